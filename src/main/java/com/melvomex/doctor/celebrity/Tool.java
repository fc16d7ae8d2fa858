/*
 * Defines a tool as an animated sprite that also carries a tool number, a condition number, a
 * rectangle and a help sprite, all fixed at construction, along with the TreatmentActivity that
 * owns it. get_Sprite lets the tool load extra images through that activity's texture manager.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Tool extends AnimatedSprite
{
	String help = "1";
	String Tool_power;
	Sprite toolhelp;
	 
	int Condition_Number;
	String Tool_Number;
	public Rectangle myrect;
TreatmentActivity cxt;
float toolx,tooly;
	int timer;
	Sound mysound; 

	  private ScaleModifier MScaleModifier,M2ScaleModifier;

	public Tool(float pX, float pY,
			ITiledTextureRegion pTextureRegion,

			VertexBufferObjectManager pSpriteVertexBufferObject, String Toolno,
			Rectangle rect, int Disease,Sprite myhelp , TreatmentActivity mycxt
	 ) {
		
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
			// This setting is static, so it changes the base path for every later asset load
			// through this factory, not just this tool's.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			toolhelp=myhelp; 
			Condition_Number = Disease;
			Tool_Number = Toolno;
			myrect = rect;
			// Keeps the construction position apart from the sprite's live position, which changes
			// whenever the sprite is moved.
			toolx=pX;
			tooly=pY;
			cxt=mycxt;
					
		}
		
	@Override
	public void onAttached() {
		super.onAttached();
	}
	
	@Override
	public void onDetached() {
		super.onDetached();
	}
	public ITextureRegion get_Sprite(int width, int height, String name) {
		// Each call builds and loads a new atlas sized to the requested image, so width and height
		// must cover that image.
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}
	}
