/*
 * Holds a tool sprite together with the data a touch handler needs: tool number, disease and power
 * values, the help sprite, a touch rectangle and the activity. It records the point it was created
 * at as its home position. Its attach and detach overrides add nothing beyond the base
 * AnimatedSprite behaviour.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//the tool which u can drag and drop to heal your teeth of candys
public class dentistTool extends AnimatedSprite {
	private ScaleModifier M2ScaleModifier;
	private ScaleModifier MScaleModifier;
	String Tool_Number;
	String Tool_power;
	int Condition_Number;
	String help="1";
	int timer;
	Sound mysound;
	dentistTreatmentActivity cxt;
	Sprite toolhelp;
	float toolx,tooly;
	public Rectangle myrect; 
	public dentistTool(float pX, float pY, ITiledTextureRegion pTextureRegion,VertexBufferObjectManager pSpriteVertexBufferObject, String Toolno,Rectangle rect, int Disease, String toolpower, Sprite myhelp, dentistTreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		toolhelp= myhelp;
		Condition_Number = Disease;
		Tool_Number = Toolno;
		myrect = rect;
		Tool_power = toolpower;
		// The home point is a copy of the creation position, so later setPosition calls leave
		// toolx and tooly unchanged.
		toolx=pX;
		tooly=pY;
		cxt = mycxt;
	}
	@Override
	public void onAttached() {

		super.onAttached();
	}
	@Override
	public void onDetached() {

		super.onDetached();
	}
	
	
	
}
