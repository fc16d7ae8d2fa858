/*
 * Selectable tile for one celebrity patient. A locked tile shows a lock sprite. When tapped, it
 * spends 500 coins to unlock and save that patient, or opens the store if coins are short. An
 * unlocked tile, when tapped, plays a click, resets the celebrities through the activity and
 * slides its own celebrity in. When the slide ends, a one-second timer calls cxt.next().
 * Settings.PatientNumber is set from this tile so that later treatment code can choose per-patient
 * sounds.
 */
package com.melvomex.doctor.celebrity;

import android.content.Intent;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

import store.StoreActivity;

public class celebrityPatient extends Sprite {

	Sprite celeb,mLock;
	String patient_Number;
	PatientSelectionActivity cxt;
	boolean unlocked;
	 MoveXModifier celebmover;
	public celebrityPatient(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,PatientSelectionActivity mycxt,String patient,Sprite mycleb,boolean lock) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		celeb=mycleb;
		patient_Number=patient;
		cxt=mycxt;
		// The constructor argument lock is stored as unlocked, so passing true means the patient
		// is already available.
		unlocked=lock;
		if(!Prefs.getunlockallpatients())
		{
		if(unlocked==false)
		{
			mLock=new Sprite(119, 125,cxt.LockRegion.deepCopy(),pSpriteVertexBufferObject);
			this.attachChild(mLock);
		}
		}

	
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	{
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) 
		{ 
			// Both branches sit inside the ACTION_DOWN check. A successful purchase only unlocks
			// the tile, and the celebrity appears on the next tap.
			if(unlocked==false)
			{
				if(Prefs.getCoins()>= 500)
				{
				
					Prefs.setCoins(-500);
					unlocked=true;
					if(mLock.hasParent())
					this.detachChild(mLock);
					
					if(patient_Number=="3")
						Prefs.setpatient3();
					else if(patient_Number=="4")
						Prefs.setpatient4();
					else if(patient_Number=="5")
						Prefs.setpatient5();
					else if(patient_Number=="6")
						Prefs.setpatient6();
					else if(patient_Number=="7")
						Prefs.setpatient7();
					else if(patient_Number=="8")
						Prefs.setpatient8();
				
				
				}
				else if(Prefs.getCoins() < 500)
				{
					this.cxt.MakeToast("You must have 500 coins to treat this celebrity, Get More Coins!!!");
					cxt.startActivity(new Intent(cxt, StoreActivity.class));
				}
			
		}
		
			else if(unlocked == true )
			{
				if(Settings.SoundsEnable)
				{
				try {
					cxt.click.play();
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
				}
				cxt.glow.setVisible(true);
				cxt.resetceleb();
				displayclebrity();
			
			}
	}
		// Returns true for every action, so the tile consumes moves and releases as well as the
		// handled press.
		return true;
	}
	
	public void displayclebrity()
	{

		
		 // Slides the celebrity from x = 540 to x = 188 over 1.2 seconds.
		 MoveXModifier S=new MoveXModifier(1.2f, 540, 188,new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem) {
					
					// All eight celebrity sprites are sent back to the start point (540, 197)
					// before this one is shown, so any celebrity moved earlier returns to the
					// slide's start.
					cxt.cleb1.setPosition(540, 197);
					cxt.cleb2.setPosition(540, 197);
					cxt.cleb3.setPosition(540, 197);
					cxt.cleb4.setPosition(540, 197);
					cxt.cleb5.setPosition(540, 197);
					cxt.cleb6.setPosition(540, 197);
					cxt.cleb7.setPosition(540, 197);
					cxt.cleb8.setPosition(540, 197);
					
					cxt.question.setVisible(false);
					celeb.setVisible(true);
					 Settings.PatientNumber=patient_Number;		
				}
				
				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem) {
					
					
					// A non-repeating one-second timer, kept in cxt.mytimer, delays cxt.next()
					// until the celebrity has settled.
					cxt.scene.registerUpdateHandler(cxt.mytimer = new TimerHandler(1, false, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							cxt.next();
						}
					}));
				}
			});
	celeb.registerEntityModifier(S);
				

	}
	
	@Override
	public void onAttached() {
		super.onAttached();
	}
	
	@Override
	public void onDetached() {
		super.onDetached();
	}
	
	public  void onResume()
	{
		// Removes the lock sprite whenever one exists, regardless of the unlocked flag.
		if(mLock!=null)
		{
		mLock.detachSelf();
		mLock=null;
		}
	}
	
	
}
