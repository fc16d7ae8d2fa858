/*
 * Builds a pop-up as a child scene over the engine's current scene. The constructor sets up a
 * layer tree in which dialogEntity holds a background layer under a buttons layer. setMyBackground
 * and the setMy...Button methods then fill those layers, and each button reports its release
 * through an OnMyDialogClickListener. showDialog lays the buttons out before attaching the scene
 * and dismissDialog removes it, so a button added after showDialog stays at 0,0 in its layer.
 * Whether layout also moves the layers depends on the shared autoPositioning preference.
 */
package com.melvomex.doctor.celebrity;

import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MyDialogs extends Scene {
Engine myCxtEngine;
AnimatedSprite positiveButton;
AnimatedSprite neutralButton;
AnimatedSprite negativeButton;
Sprite background;
BaseGameActivity myCxt;
Entity dialogEntity;
Entity bgEntity;
Entity buttonsEntity;
ArrayList<BitmapTextureAtlas> myTextures;

public MyDialogs(BaseGameActivity cxt,Engine engin
		,boolean autoPositioning
		){

	BitmapTextureAtlasTextureRegionFactory
	.setAssetBasePath("gfx/");
	
	myCxt = cxt;
	myCxtEngine = engin;
	// The flag is written only when it differs from the stored value, where a missing value counts
	// as true, so there is no commit on every construction. setButtonsPosition reads the flag back
	// later.
	if(Prefs.myPref.getBoolean("autoPositioning", true)!=autoPositioning){
		Prefs.myprefEdit.putBoolean("autoPositioning", autoPositioning).commit();	
	}
	
	myTextures = new ArrayList<BitmapTextureAtlas>();
	
    bgEntity = new Entity();
	buttonsEntity = new Entity();
	dialogEntity = new Entity();
	// bgEntity is attached to dialogEntity before buttonsEntity, so the background draws under the
	// buttons.
	dialogEntity.attachChild(bgEntity);

	this.attachChild(dialogEntity);
	dialogEntity.attachChild(buttonsEntity);

	// With no scene background, the parent scene stays visible behind the dialog. Binding on down
	// and move keeps sending a touch to the button it started on, so that button also receives the
	// matching ACTION_UP.
	setBackgroundEnabled(false);
	setTouchAreaBindingOnActionDownEnabled(true);
	setTouchAreaBindingOnActionMoveEnabled(true);

	
}
/**
 * Running count that myTexturesLoaded compares against the size of myTextures.
 */
int myTexturesCount;
/**
 * Callback for a button release, called from that button's ACTION_UP handling.
 */
public interface OnMyDialogClickListener {
	            public abstract void onMyClick();
		}   	
	/**
	 * Puts a 540x960 gray layer at 0,0 under the dialog image, which is loaded into a 541x393
	 * atlas and placed at 10,280. Both are added to bgEntity in that order, so the image draws on
	 * top.
	 */
	public void setMyBackground(int widthOfAtlas,int heightOfAtlas,String assetName,
			float widthToShow,float heightToShow){
		
		Sprite dullbg = new Sprite(0, 0,
	    		this.get_Sprite(540,960,"dialogs/bggray.png"), myCxt.getVertexBufferObjectManager());	

		background = new Sprite(0, 0,
	    		this.get_Sprite(541,393,assetName), myCxt.getVertexBufferObjectManager());	
		
	dullbg.setPosition(0, 0);
	background.setPosition(10, 280);
	
	bgEntity.setPosition(0, 0);
	bgEntity.attachChild(dullbg);
	bgEntity.attachChild(background);
	}
	
	public void setMyPositveButton(int widthOfAtlas,int heightOfAtlas,String assetName,
			final OnMyDialogClickListener listener) {

		// The 342x74 atlas is split into 2 columns and 1 row, giving two 171x74 frames: tile 0 is
		// the resting look and tile 1 the pressed look.
		positiveButton = new AnimatedSprite(0, 0,
				this.get_Animated_Sprite(342,74,assetName,2,1),
				myCxt.getVertexBufferObjectManager()){

			@Override
			public void onAttached() {
				// registerTouchArea resolves to the enclosing MyDialogs scene, so the button takes
				// touches only while it is attached to the tree.
				registerTouchArea(positiveButton);

			}

			@Override
			public void onDetached() {
				unregisterTouchArea(positiveButton);

			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Touches act only while the dialog layer has a parent. ACTION_DOWN shows the
				// pressed frame, and ACTION_UP restores frame 0 and then fires the listener.
				// Returning true consumes every event, including the ones ignored here.
				if(dialogEntity.hasParent()){

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					
				} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					listener.onMyClick();
									}
				}
				return true;
			}
		};


		buttonsEntity.attachChild(positiveButton);

	}

	/**
	 * Built the same way as the positive button; it differs only in the field it registers and the
	 * listener it calls.
	 */
	public void setMyNegativeButton(int widthOfAtlas,int heightOfAtlas,String assetName,
			final OnMyDialogClickListener listener) {

		negativeButton = new AnimatedSprite(0, 0,
				this.get_Animated_Sprite(342,74,assetName,2,1),
				myCxt.getVertexBufferObjectManager()){

			@Override
			public void onAttached() {
				registerTouchArea(negativeButton);

			}

			@Override
			public void onDetached() {
				unregisterTouchArea(negativeButton);

			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				if(dialogEntity.hasParent()){

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					
				} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					listener.onMyClick();
									}
				}
				return true;
			}
		};

		buttonsEntity.attachChild(negativeButton);

	}

	public void setMyNeutralButton(int cols,int rows, String assetName,
			final OnMyDialogClickListener listener) {

		neutralButton = new AnimatedSprite(0, 0,
				this.get_Animated_Sprite(342,74,assetName,2,1),
				myCxt.getVertexBufferObjectManager()){

			@Override
			public void onAttached() {
				registerTouchArea(neutralButton);

			}

			@Override
			public void onDetached() {
				unregisterTouchArea(neutralButton);

			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				if(dialogEntity.hasParent()){

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					// Unlike the other two buttons, this one fires its listener before restoring
					// frame 0.
					listener.onMyClick();
					setCurrentTileIndex(0);
				}
				}
				return true;
			}
		};

		buttonsEntity.attachChild(neutralButton);

	}

	/**
	 * Moves background and buttons together, since both layers are children of dialogEntity.
	 */
	public void setDialogLayerPosition(float positonX, float positionY) {
		dialogEntity.setPosition(positonX, positionY);
	}

	public void setBackgroundLayerPosition(float positonX, float positionY) {
		bgEntity.setPosition(0,0);
	}

	public void setButtonsLayerPosition(float positonX, float positionY) {
		// Copies background's own position, which is 10,280 after setMyBackground, so button
		// coordinates become offsets from the dialog image's top-left corner.
		buttonsEntity.setPosition(background);
	}

	public void showDialog() {
		setButtonsPosition();
		// The flags turn modal draw and modal update off and modal touch on. The parent scene
		// keeps drawing and updating, but it gets no touches while the dialog is shown.
		myCxtEngine.getScene().setChildScene(this, false, false, true);
	}

	public void dismissDialog() {
		// Clears whatever child scene the current scene holds, not only this dialog.
		myCxtEngine.getScene().clearChildScene();
	}
	/**
	 * Each call creates and loads its own atlas and splits the asset into col by rows equal tiles,
	 * starting at 0,0.
	 */
	public TiledTextureRegion get_Animated_Sprite(int width, int height,String name, int col, int rows){
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(myCxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();                   
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex, myCxt, name, 0, 0, col, rows);
	}	  
	public ITextureRegion get_Sprite(int width, int height,String name ){
		
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(myCxt.getTextureManager(),width ,height , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();                   
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, myCxt, name, 0, 0);
	}
	public void setButtonsPosition() {
		if(Prefs.myPref.getBoolean("autoPositioning", true)){
			
			// These are the offsets that centre the image on the camera. For example, a camera
			// height of 720 and the 393-high image give bgPointY = (720 - 393) / 2 = 163.5.
			float bgPointX =((Settings.CameraWidth-background.getWidthScaled())/2);
			float bgPointY =((Settings.CameraHeight-background.getHeightScaled())/2);
			Log.i("Avery","bg height "+background.getHeightScaled()+ " camera Height "+Settings.CameraHeight+" bgPoint Y "+bgPointY );
			setBackgroundLayerPosition(bgPointX-30,bgPointY);
			setButtonsLayerPosition(bgEntity.getX(),bgEntity.getY()+(background.getHeightScaled()*0.75f));
	
		}
		// The x positions are fixed for each button count, and y is 300 inside buttonsEntity. With
		// 171-wide frames, two buttons span 75–246 and 285–456, and three span 0–171, 175–346 and
		// 356–527. Any other count, including zero, leaves the positions unchanged.
		float f,sumOfWidthOfChild=0;
		if (buttonsEntity.getChildCount() == 1) {
			buttonsEntity.getChildByIndex(0).setPosition(180, 300);
		
		}
		else if (buttonsEntity.getChildCount() == 2) {
			// The casts rely on every child of buttonsEntity being an AnimatedSprite, which holds
			// for children added by the setMy...Button methods.
			sumOfWidthOfChild+=((AnimatedSprite) buttonsEntity.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild+=(background.getWidthScaled()*0.02f);
			f=sumOfWidthOfChild+((AnimatedSprite) buttonsEntity.getChildByIndex(1)).getWidthScaled();

			buttonsEntity.getChildByIndex(0).setPosition(75, 300);
			buttonsEntity.getChildByIndex(1).setPosition(285, 300);

		}else if (buttonsEntity.getChildCount() == 3) {
			sumOfWidthOfChild+=((AnimatedSprite) buttonsEntity.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild+=(background.getWidthScaled()*0.001f);
			sumOfWidthOfChild+=((AnimatedSprite) buttonsEntity.getChildByIndex(1)).getWidthScaled();
			sumOfWidthOfChild+=((AnimatedSprite) buttonsEntity.getChildByIndex(2)).getWidthScaled();
			
			f=(background.getWidthScaled()-sumOfWidthOfChild)/2;

			buttonsEntity.getChildByIndex(0).setPosition(0, 300);
			buttonsEntity.getChildByIndex(1).setPosition(175, 300);
			buttonsEntity.getChildByIndex(2).setPosition(356, 300);

		}
	
	}
	
	/**
	 * Increments myTexturesCount for each atlas already on the GPU and returns true only when that
	 * count equals the list size. The first atlas not yet loaded resets the count to zero and
	 * returns false.
	 */
	public boolean myTexturesLoaded(){
		
		for (int i = 0; i < myTextures.size(); i++) {
			if(!myTextures.get(i).isLoadedToHardware()){
		
				myTexturesCount=0;
				return false;
			}
			else{
			myTexturesCount++;
			}
		}
		if(myTexturesCount==myTextures.size()){
			return true;
		}
		else{
			return false;
		}
	
	}


	
}
