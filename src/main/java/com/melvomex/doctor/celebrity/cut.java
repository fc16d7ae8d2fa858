/*
 * Cut sprite that fades while cxt.r10 overlaps it. On first contact it plays a patient-specific
 * pain sound. It then fades a little each update while the patient's lips and eyes show frame 1.
 * Once faded far enough, it hides and restores frame 0. Its tag is 0 while attached and 1 after
 * detach or healing.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class cut extends Sprite {

	
	String cure;
	TreatmentActivity cxt;
	Rectangle toolrect;
	public cut(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,Rectangle tool,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt=mycxt;

		toolrect=tool;
		cxt=mycxt;
		this.setAlpha(1.0f);
		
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
		
		
		if(cxt.r10.collidesWith(this))
		{	
			
			// r10's tag latches the sound: it is set to 1 after the first play. Patients "1", "3"
			// and "7" get ouchw; patients "2", "4", "5", "6" and "8" get ouchm.
			if(cxt.r10.getTag()==0)
			{
				if(Settings.SoundsEnable)
				{
				try {
					if(Settings.PatientNumber=="1"||Settings.PatientNumber=="3"||Settings.PatientNumber=="7")
						cxt.ouchw.play();
					if(Settings.PatientNumber=="2"||Settings.PatientNumber=="4"||Settings.PatientNumber=="5"||Settings.PatientNumber=="6"||Settings.PatientNumber=="8")	
					cxt.ouchm.play();
					
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
				}
				cxt.r10.setTag(1);
			}
			
			if(this.getAlpha()>0.4)
			{
				// The fade is per update, not per second. Starting from 1.0, it takes about 60
				// updates of 0.01 to reach the 0.4 threshold.
				this.setAlpha(this.getAlpha()-0.01f);
			cxt.patient.lips.setCurrentTileIndex(1);	
			cxt.patient.ceyes.setCurrentTileIndex(1);
		
			}
			
			// This is checked in the same update, so the sprite hides on the frame the fade
			// crosses 0.4. While the overlap continues, this branch reruns and keeps lips and eyes
			// at frame 0.
			if(this.getAlpha()<=0.4)
			{
				this.setVisible(false);
				
				
			
				this.setTag(1);
				cxt.patient.lips.setCurrentTileIndex(0);	
				cxt.patient.ceyes.setCurrentTileIndex(0);
				this.setTag(1);
			}
			
		}
			super.onManagedUpdate(pSecondsElapsed);
		
	}
	
	public  void onResume()
	{
		
	}
	
	public ITextureRegion get_Sprite(int width,int height,String name)
	{
	BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}

}
