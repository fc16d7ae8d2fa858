/*
 * Sprite for one tooth condition on the dentist screen. It holds the tooth sprite it belongs to, a
 * condition number and an alpha flag given by the caller. Its tag is 0 while attached and 1 after
 * detach, and each update only delegates to Sprite.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class dentistDisease extends Sprite {
	
	
	Sprite tooth_Number;
	String cure,Level_Number;
	int Condition_Number;
	boolean callalpha=true;
	

	dentistTreatmentActivity cxt;
	public dentistDisease(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject, Sprite Toothno, int Disease, boolean call_alpha,dentistTreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		
		
		// This is a static setting, so later createFromAsset calls, including get_Sprite here,
		// look under "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	
		callalpha=call_alpha;
		
		Condition_Number=Disease;
	    tooth_Number=Toothno;
		
		cxt=mycxt;
		
	}

	
	@Override
	public void onAttached() {
		this.setTag(0);
		super.onAttached();
	}
	
	@Override
	public void onDetached() {
		
		this.setTag(1);
		super.onDetached();
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		
	
			super.onManagedUpdate(pSecondsElapsed);		
		
	}
	
	public  void onResume()
	{
		
	}
	
	public ITextureRegion get_Sprite(int width,int height,String name)
	{
	// Each call creates and loads a new atlas sized width by height, with the asset drawn at its
	// origin.
	BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}

}
