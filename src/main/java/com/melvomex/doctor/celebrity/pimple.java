/*
 * Fades a pimple sprite away while it overlaps the activity's r1 rectangle. During the fade the
 * patient shows a pained face, which is restored once the pimple is gone. Its tag is the treated
 * flag: 0 when attached, and 1 once faded or detached.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class pimple extends Sprite {
	TreatmentActivity cxt;
	String cure ;
	Rectangle toolrect;
	public pimple (float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, Rectangle tool, TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt =  mycxt;
		toolrect = tool;
		cxt = mycxt;
		this.setAlpha(1f);
		
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(collidesWith(cxt.r1)){
				// r1's tag becomes 1 on the first contact made while sounds are enabled.
				if(cxt.r1.getTag()==0 && Settings.SoundsEnable){
					cxt.r1.setTag(1);
					
				}
				// Contact lowers the alpha by 0.01 per frame, so a fresh pimple at 1.0 needs about
				// 60 frames to reach 0.4.
				if(getAlpha()>0.4 ){
					this.setAlpha(getAlpha()-0.01f);
					cxt.patient.ceyes.setCurrentTileIndex(2);
					cxt.patient.lips.setCurrentTileIndex(2);
				}
				// From here on the eyes and lips go back to tile 0 on every frame of contact,
				// because the alpha stays at or below 0.4.
				if(getAlpha()<=0.4){
					cxt.patient.ceyes.setCurrentTileIndex(0);
					cxt.patient.lips.setCurrentTileIndex(0);
					this.setVisible(false);
					setTag(1);
				}
				
			
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	@Override
	public void onAttached() {
		setTag(0);// not treated yet (0)
		super.onAttached();
	}
	@Override
	public void onDetached() {
		// Detaching marks the pimple treated, so one taken out of the scene counts the same as one
		// faded away.
		setTag(1);
		super.onDetached();
	}
	public void onResume(){
		
	}
	/**
	 * Loads the named asset from gfx/ into its own atlas of exactly width by height.
	 */
	public ITextureRegion get_Sprite(int width,int height, String name){
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(),width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex,cxt,name, 0, 0);
	}
}
