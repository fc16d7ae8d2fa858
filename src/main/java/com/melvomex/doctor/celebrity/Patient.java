/*
 * Draws one patient's head as a sprite carrying face-part children: a mask, sclera, lips, eyes and
 * a looping blink, all loaded from asset files named after Settings.PatientNumber. Touching the
 * head shows a pained face while pressed. When sounds are on, it also plays one of three cries,
 * chosen by the counter cxt.patienttap. That counter is shared with the activity and advances
 * 1→2→3→1.
 */
package com.melvomex.doctor.celebrity;

import android.view.MotionEvent;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Patient extends Sprite 
{
	TreatmentActivity cxt;
	redeyes myredeyes;
	String patient_Number;
	boolean hair = false;
	AnimatedSprite sclera;
	public AnimatedSprite ceyes;
	public AnimatedSprite cblink;
	public AnimatedSprite lips;
	Sprite mask;
	/**
	 * The face assets are chosen by Settings.PatientNumber, not by the patient argument, which is
	 * only stored in patient_Number.
	 */
	public Patient(float pX, float pY, ITextureRegion pTextureRegion,VertexBufferObjectManager pSpriteVertexBufferObject, boolean has_hair,String patient,TreatmentActivity mycxt) 
	{
		super(pX, pY, pTextureRegion , pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		hair = has_hair;
		patient_Number = patient;
		cxt = mycxt;
		// The last two numbers of each region call are the tile columns and rows; for example, the
		// sclera sheet is 342 by 199 split into 2 by 4 tiles.
		sclera = new AnimatedSprite(137, 240,mycxt.get_animatedSprite_region(342, 199,"exp/sclera/" + Settings.PatientNumber + ".png" ,2,4), this.getVertexBufferObjectManager());
		ceyes = new AnimatedSprite(130, 211, mycxt.get_animatedSprite_region(380, 339, "exp/Eyes/" + Settings.PatientNumber + ".png" , 2, 4), this.getVertexBufferObjectManager());
		cblink = new AnimatedSprite(136,240, mycxt.get_animatedSprite_region(177, 149,"exp/Eyes/" + Settings.PatientNumber  + "b.png", 1, 3), this.getVertexBufferObjectManager());
		lips = new AnimatedSprite( 167, 346,mycxt.get_animatedSprite_region(528, 243, "exp/Lips/" + Settings.PatientNumber + ".png" , 4, 2), this.getVertexBufferObjectManager());
		mask = new Sprite(66, 95, mycxt.get_Sprite_region(316,385, "patient/mask/" + Settings.PatientNumber + ".png"), this.getVertexBufferObjectManager());
				
		// Attach order sets draw order, so the mask is drawn first and cblink last, on top of the
		// eyes.
		this.attachChild(mask);
		this.attachChild(sclera);
		this.attachChild(lips);
		lips.setCurrentTileIndex(1);
		this.attachChild(ceyes);
		ceyes.setCurrentTileIndex(1);
		
		sclera.setCurrentTileIndex(1);
		this.attachChild(cblink);
		// The blink loops forever, showing each of its 3 frames for 420 ms.
		cblink.animate(420,true);
		
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
	if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			if(Settings.SoundsEnable)
			{
				try
				{
					
					// Patients "1", "3" and "7" use one sound set and "2", "4", "5", "6" and "8"
					// use the other. Any other patient number, or a patienttap value outside 1 to
					// 3, plays nothing and leaves the counter as it is.
					if(Settings.PatientNumber == "1" || Settings.PatientNumber == "3"|| Settings.PatientNumber == "7")
					{
						if( cxt.patienttap ==1 )
						{
							cxt.ouchw.play();
							cxt.patienttap = 2;
						}
						else if(cxt.patienttap == 2)
						{
							cxt.cryw.play();
							cxt.patienttap = 3;
						}
						else if( cxt.patienttap ==3)
						{
							cxt.hurtsw.play();
							cxt.patienttap = 1;
						}
						
					}
					if(Settings.PatientNumber == "2" || Settings.PatientNumber == "4"|| Settings.PatientNumber == "5" || Settings.PatientNumber == "6"|| Settings.PatientNumber == "8")
					{
						if( cxt.patienttap ==1 )
						{
							cxt.ouchm.play();
							cxt.patienttap = 2;
						}
						else if(cxt.patienttap == 2)
						{
							cxt.crym.play();
							cxt.patienttap = 3;
						}
						else if( cxt.patienttap ==3)
						{
							cxt.hurtsm.play();
							cxt.patienttap = 1;
						}				
					}

				}
				catch (SoundReleasedException e)
				{
					// A released sound only logs a stack trace; the face change below still
					// happens.
					e.printStackTrace();
				}
				
			}
			// Tile 6 on the eyes and sclera with tile 2 on the lips is the pained look. ACTION_UP
			// restores 1, 1 and 0, the same resting tiles MyToolRect uses.
			ceyes.setCurrentTileIndex(6);
			sclera.setCurrentTileIndex(6);
			 lips.setCurrentTileIndex(2);
		}
			if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
			 {
					ceyes.setCurrentTileIndex(1);
					sclera.setCurrentTileIndex(1);
					lips.setCurrentTileIndex(0);
			 }
		return true;
	}
	@Override
	public void onAttached()
	{
		super.onAttached();
	}
	@Override 
	public void onDetached()
	{
		super.onDetached();
	}
	public void onResume()
	{
		
	}
}
