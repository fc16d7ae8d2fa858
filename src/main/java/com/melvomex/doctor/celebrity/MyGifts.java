/*
 * An invisible touch zone for one gift slot. A locked slot shows a lock sprite, and a tap with at
 * least 50 coins buys the slot and persists the unlock. A tap on an unlocked slot places the gift
 * image on the treatment scene with a star animation, sounds, a change to the patient's eyes and
 * an ad request. Shared state lives on the TreatmentActivity passed in and in Prefs.
 */
package com.melvomex.doctor.celebrity;

import com.tls.dynamicads.TenlogixAds;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MyGifts extends Rectangle{
	/**
	 * Position and size of the placed gift image; the constructor overwrites these defaults.
	 */
	float addedx=140,addedy=400;
	int addedw=100,addedh=100;
private String GiftNumber;
Sprite mLock;
TreatmentActivity cxt;
Boolean unlocked;
public MyGifts(float pX, float pY, float pWidth,float pHeight, VertexBufferObjectManager pSpriteVertexBufferObject, TreatmentActivity mcxt,boolean locked, String gNumber,float addx1,float addy1,int addw,int addh)
{
	super(pX, pY, pWidth,pHeight, pSpriteVertexBufferObject);
	cxt=mcxt;
	// The argument named locked is stored as unlocked, so passing true means the slot is already
	// open.
	unlocked=locked;
	GiftNumber=gNumber;
	addedx=addx1;
	addedy=addy1;
	addedw=addw;
	addedh=addh;
	// The lock sprite appears only when neither the unlock-all preference nor this slot's flag is
	// set. deepCopy gives this slot its own region object.
	if(!Prefs.getunlockallgifts())
	{
		if(!unlocked)
		{
			mLock = new Sprite(40, 25, cxt.LockRegion.deepCopy(), cxt.getVertexBufferObjectManager());
			
			
			this.attachChild(mLock);	
		}
	}
	
}

@Override
 public void onAttached() {
	// Zero alpha hides the rectangle's own fill, so only its children, such as the lock, are
	// visible.
	this.setAlpha(0);
	super.onAttached();
}

@Override
public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
		float pTouchAreaLocalY) {
	pSceneTouchEvent.getAction();


	// Only a release acts; every event is consumed by the final return true.
	if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
	{
		if(!unlocked)
		{
			
			// Below 50 coins a toast is shown. Otherwise the score label is refreshed from Prefs,
			// the unlock is persisted and detachChildren removes the lock. The buying tap does not
			// place the gift; a later tap does.
			if(Prefs.getCoins()<50)
			{
				cxt.MakeToast2();
			}
			else
			{
				
				Prefs.setCoins(-50);
				cxt.scoretext2.setText(""+Prefs.getCoins());
				setgiftsunlocked(this);
				
				unlocked=true;
				detachChildren();
			}
		}
		else
		{	
			if(unlocked)
			{
				
				// A new AddedItems with a new atlas is built on each tap. A new sprite has no
				// parent, so the attach branch runs every time and adds another gift sprite to the
				// scene.
				AddedItems giftsadded=new AddedItems(addedx, addedy, this.get_Sprite_region(addedw, addedh,"dgfx/gifts/"+GiftNumber+".png"), cxt);
			
				if(!giftsadded.hasParent())
				{
					cxt.scene.attachChild(giftsadded);
					Settings.has_gift=true;
					// The shared stars sprite moves onto this gift only when it has no parent;
					// otherwise it stays where it was.
					if(!cxt.stars.hasParent())
					giftsadded.attachChild(cxt.stars);	
				
				
				cxt.stars.setVisible(true);
				// Runs 3 loops at 220 ms per frame. When sounds are on, the start plays thankw for
				// patients 1, 3 and 7, thankm for 2, 4, 5, 6 and 8, and then glitter. The finish
				// hides the stars.
				cxt.stars.animate(220, 3, new AnimatedSprite.IAnimationListener() {
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						if(Settings.SoundsEnable){
							try{
								if(Settings.PatientNumber=="1" || Settings.PatientNumber=="3" || Settings.PatientNumber=="7" ){
									cxt.thankw.play();

								}if(Settings.PatientNumber=="2" || Settings.PatientNumber=="4" || Settings.PatientNumber=="5" || Settings.PatientNumber=="6" || Settings.PatientNumber=="8" ){
									cxt.thankm.play();

								}
								
							cxt.glitter.play();}
							catch(SoundReleasedException e){
								e.printStackTrace();
						}
							
						}}
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						cxt.stars.setVisible(false);
						
					}
				});
			}
			
		// Runs on every unlocked tap: the eye and sclera frames switch to tile 7, giftsmover2 is
		// registered on giftr and an interstitial ad is requested.
		cxt.patient.ceyes.setCurrentTileIndex(7);
	
				cxt.patient.sclera.setCurrentTileIndex(7);
			
			
			cxt.patient.ceyes.setCurrentTileIndex(7);
			cxt.giftr.registerEntityModifier(cxt.giftsmover2);
			TenlogixAds.getInterestitial("Treatment",cxt);
			}
		}
	}

	return true;
}
@Override
public void onDetached() {
	// Removes this slot from the scene's touch areas so it no longer receives taps once detached.
	cxt.scene.unregisterTouchArea(this);
	super.onDetached();
	
}

/**
 * Drops the lock sprite and its reference, if one is still held.
 */
public void onResume(){
	 
	if(mLock!=null){
		mLock.detachSelf();
		mLock = null;
	}
}
public TextureRegion get_Sprite_region(int width, int height,String name)
{
	BitmapTextureAtlas bgTex = new BitmapTextureAtlas(cxt.getTextureManager(), width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bgTex.load();

	
	// The asset path resolves against the factory's static base path, which Disease and MyDialogs
	// set to gfx/.
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,cxt.getAssets(), name, 0, 0);
	
}
 

/**
 * Matches the slot by identity against the activity's twelve gift fields and persists that slot's
 * unlock. A slot that matches none persists nothing.
 */
public void setgiftsunlocked(MyGifts S)
{
	if(S==cxt.g1)
	{
		Prefs.setunlockgift1();
	}
	else if(S==cxt.g2)
	{
		Prefs.setunlockgift2();
		
	}
	else if(S==cxt.g3)
	{
		Prefs.setunlockgift3();
	}
	else if(S==cxt.g4)
	{
		Prefs.setunlockgift4();
	}
	else if(S==cxt.g5)
	{
		Prefs.setunlockgift5();
	}
	else if(S==cxt.g6)
	{
		Prefs.setunlockgift6();
	}
	else if(S==cxt.g7)
	{
		Prefs.setunlockgift7();
	}
	else if(S==cxt.g8)
	{
		Prefs.setunlockgift8();
	}
	else if(S==cxt.g9)
	{
		Prefs.setunlockgift9();
	}
	else if(S==cxt.g10)
	{
		Prefs.setunlockgift10();
	}
	else if(S==cxt.g11)
	{
		Prefs.setunlockgift11();
	}
	else if(S==cxt.g12)
	{
		Prefs.setunlockgift12();
	}

}
}
