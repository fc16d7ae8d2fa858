/*
 * Gift item placed on the dentist scene. Attaching it starts the shared cxt.stars animation with
 * thank-you and glitter sounds, and the stars are hidden when the animation finishes. get_sprite
 * builds a texture region from an asset of the given size.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class dentistAddedItems extends Sprite {

	
	
	String MyName,whatIAm;
	
	dentistTreatmentActivity cxt;
	
	public dentistAddedItems(float pX, float pY, ITextureRegion pTextureRegion, dentistTreatmentActivity mcxt) {
		super(pX, pY, pTextureRegion, mcxt.getVertexBufferObjectManager());
		cxt=mcxt;
		 
	}
	
	
	@Override
	public void onAttached() {
		
		// cxt.stars is one shared sprite, so it is parented to this item only if it has no parent.
		// If it is still attached elsewhere, it animates there.
		if(!cxt.stars.hasParent())
		{
		this.attachChild(cxt.stars);
		}
		
		// Runs at 220 ms per frame with a loop count of 3.
		cxt.stars.animate(220,3,new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
				if(Settings.SoundsEnable)
				{
				try {
					// Patients "1", "3" and "7" get thankw; patients "2", "4", "5", "6" and "8"
					// get thankm. Glitter plays for any patient whenever sounds are enabled.
					if(Settings.PatientNumber=="1"||Settings.PatientNumber=="3"||Settings.PatientNumber=="7")
				    cxt.thankw.play();
					if(Settings.PatientNumber=="2"||Settings.PatientNumber=="4"||Settings.PatientNumber=="5"||Settings.PatientNumber=="6"||Settings.PatientNumber=="8")	
					cxt.thankm.play();
					
					cxt.glitter.play();
					
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
				}
				
			}
			
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				
				
				cxt.stars.setVisible(false);	
				
			}
		});
		
		
	
		
		super.onAttached();
	}
	
	@Override
	public void onDetached() {
		
		super.onDetached();
	}

	public ITextureRegion get_sprite(int width,int height,String name)
	{
	// Asset names resolve against the base path last set on the static factory.
	BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}
	
}
