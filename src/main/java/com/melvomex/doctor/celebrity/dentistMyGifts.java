/*
 * Invisible touch zone over one gift slot on the dentist screen. On release, a locked slot costs
 * 50 coins to unlock: it updates the score text and saves the unlock by matching this object
 * against cxt.g1 through cxt.g12. If coins are short, the activity's toast is shown. On release,
 * an unlocked slot adds a dentistAddedItems sprite at its configured spot, sets Settings.has_gift,
 * runs giftsmover2 on cxt.giftr and calls the ad helper.
 */
package com.melvomex.doctor.celebrity;

import com.tls.dynamicads.TenlogixAds;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class dentistMyGifts extends Rectangle {
	
	
	

	/**
	 * These are defaults only; the constructor overwrites all four with its arguments.
	 */
	float addedx=140,addedy=400;
	int addedw=100,addedh=100;

	Sprite mLock;
	Boolean unlocked;
	private String GiftNumber;
	
	
	dentistTreatmentActivity cxt;

	public dentistMyGifts(float pX, float pY, float pWidth, float pHeight,VertexBufferObjectManager vertexBufferObjectManager, dentistTreatmentActivity mcxt,boolean locked,String gNumber,float addx1,float addy1,int addw,int addh) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		
		
		cxt=mcxt;
		// The argument named locked is stored as unlocked, so true means the gift is already
		// available.
		unlocked=locked;
		GiftNumber=gNumber;

		
		addedx=addx1;addedy=addy1;
		addedw=addw;addedh=addh;
		
		
		
		
		if(!Prefs.getunlockallgifts())
		{
		if(unlocked==false)
		{
		
			mLock=new Sprite(40, 25,cxt.LockRegion.deepCopy(),cxt.getVertexBufferObjectManager());
			this.attachChild(mLock);
		}
		}
	}
	@Override
	public void onAttached() {
		// Alpha 0 keeps the rectangle invisible while it still takes touches.
		this.setAlpha(0);
		super.onAttached();
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		pSceneTouchEvent.getAction();

		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) 
		{ if(unlocked==false) {
			if(Prefs.getCoins()< 50)	
				
			{
				cxt.MakeToast2(); 
			}
       else 
    	   {
    	   Prefs.setCoins(-50);
    	   cxt.scoretext2.setText(Prefs.getCoins()+""); 
    	   setgiftsunlocked(this);
    	   unlocked = true;
    	   // detachChildren removes the lock sprite and any other child, but mLock stays
    	   // referenced until onResume.
    	   this.detachChildren();
    	   }
			} 
			
			
			
			
			else if (unlocked==true){
				
				 // Loads "dgfx/gifts/<GiftNumber>.png" under the factory base path. For example,
				 // gift "3" loads dgfx/gifts/3.png into a new addedw by addedh atlas on each tap.
				 dentistAddedItems giftsadded = new dentistAddedItems(addedx, addedy, get_Sprite_region(addedw,addedh,"dgfx/gifts/"+GiftNumber+".png"), cxt);

				if(!giftsadded.hasParent())
				{
				
				cxt.scene.attachChild(giftsadded);
				Settings.has_gift=true;
				}
			
				cxt.giftr.registerEntityModifier(cxt.giftsmover2);
				 TenlogixAds.getInterestitial("Treatment", cxt);
			
			}
		}
	 	return true; 
}

	@Override
	public void onDetached() {
		
		// Unregisters this rectangle from the scene's touch areas, so a detached slot stops taking
		// taps.
		cxt.scene.unregisterTouchArea(this);
		super.onDetached();
	}
	
	public  void onResume()
	{
		if(mLock!=null)
				{
				mLock.detachSelf();
				mLock=null;
				}
	}
	public TextureRegion get_Sprite_region(int width,int height,String name)
	{
   BitmapTextureAtlas bgTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bgTex.load(); 
	TextureRegion texReg_Back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, cxt.getAssets(), name, 0, 0);
	return texReg_Back;
	}
	

	public void setgiftsunlocked(dentistMyGifts S)
	{

		// Matches by reference, so an object that is none of g1 through g12 saves nothing.
		if(S==cxt.g1){
			Prefs.setunlockgift1();
		}else if(S==cxt.g2)
		{Prefs.setunlockgift2();}
		else if(S==cxt.g3)
		{Prefs.setunlockgift3();}
		else if(S==cxt.g4)
		{Prefs.setunlockgift4();}
		else if(S==cxt.g5)
		{Prefs.setunlockgift5();}
		else if(S==cxt.g6)
		{Prefs.setunlockgift6();}
		else if(S==cxt.g7)
		{Prefs.setunlockgift7();}
		else if(S==cxt.g8)
		{Prefs.setunlockgift8();}
		else if(S==cxt.g9)
		{Prefs.setunlockgift9();}
		else if(S==cxt.g10)
		{Prefs.setunlockgift10();}
		else if(S==cxt.g11)
		{Prefs.setunlockgift11();}
		else if(S==cxt.g12)
		{Prefs.setunlockgift12();}
		
		
	}
	
	
}
