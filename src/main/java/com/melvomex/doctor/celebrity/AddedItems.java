/*
 * A sprite that MyGifts places on the scene when an unlocked gift slot is tapped. It keeps the
 * activity so it can reach the texture manager and assets, and get_sprite builds a texture region
 * on request.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class AddedItems extends Sprite {
String whatIAm,MyName;
TreatmentActivity cxt;
public AddedItems(float pX, float pY,
		ITextureRegion pTextureRegion, TreatmentActivity mcxt) {
	super(pX, pY,  pTextureRegion, mcxt.getVertexBufferObjectManager());
	cxt=mcxt;
	
}
@Override
public void onAttached() {
super.onAttached();
}
@Override
public void onDetached() {
super.onDetached();
}
/**
 * Each call creates and loads a new atlas of width by height, then cuts the asset out from its
 * top-left corner, so the image must fit within those bounds.
 */
public ITextureRegion get_sprite(int width, int height,String name ){
	
	BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(),width ,height , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();                   
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
}

}
