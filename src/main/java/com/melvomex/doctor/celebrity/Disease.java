/*
 * A sprite for one patient condition that carries its condition number, the tool sprite that cures
 * it and an alpha flag. Its tag records whether it is on screen: 0 while attached and 1 once
 * detached, which other code can read through getTag.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Disease extends Sprite {
int Condition_Number;
String cure, Level_Number;
boolean callalpha=true;
TreatmentActivity cxt;
Sprite tool;
public Disease(float pX, float pY, ITextureRegion pTextureRegion,
		VertexBufferObjectManager pSpriteVertexBufferObject,int Disease, Sprite curetool, boolean call_alpha, TreatmentActivity mycxt) {
	super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	// The base path is static on the factory, so asset names here and in any later createFromAsset
	// call resolve under gfx/ until something changes it.
	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	cxt=mycxt;
	callalpha=call_alpha;
	Condition_Number=Disease;
	tool=curetool;
	cxt=mycxt;
}
@Override
 public void onAttached() {
		setTag(0);	
		super.onAttached();
	}

public void onResume(){
}
@Override
 public void onDetached() { 
	setTag(1);														
	super.onDetached();
}
@Override
protected void onManagedUpdate(float pSecondsElapsed) {
	super.onManagedUpdate(pSecondsElapsed);
}

/**
 * Follows the same loading pattern as AddedItems.get_sprite: a newly loaded atlas for each call,
 * with the region taken from 0,0.
 */
public ITextureRegion get_Sprite(int width, int height,String name ){
	
	BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(),width ,height , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();                   
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
}
}
