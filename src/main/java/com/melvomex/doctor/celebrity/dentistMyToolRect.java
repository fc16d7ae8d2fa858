/*
 * Turns a rectangle into the touch handle for one dentist tool. A press lifts the tool sprite
 * chosen by Tool_Number into the scene, plays sounds and slides in the help sprite. A drag keeps
 * the sprite centred under the finger, and a release puts it back at its home point in the
 * toolbox. The activity supplies the sprites, sounds, patient and scene, and the patient's eye and
 * blink sprites are switched to match each phase.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class dentistMyToolRect extends Rectangle {
	private ScaleModifier M2ScaleModifier;
	private ScaleModifier MScaleModifier;
	String Tool_Number;
	String Tool_power;
	int Condition_Number;
	String help="1";
	int timer;
	Sound mysound;
	dentistTreatmentActivity cxt;
	Sprite toolhelp;
	float toolx,tooly;
	public Rectangle myrect; 
	/**
	 * posx and posy are the tool's home point in the toolbox, restored on every release, while pX
	 * and pY only place this touch rectangle. The factory's asset base path is global, so setting
	 * it here makes get_Sprite names relative to gfx/.
	 */
	public dentistMyToolRect(float pX, float pY, float pWidth, float pHeight, float posx, float posy,VertexBufferObjectManager vertexBufferObjectManager, String Toolno,Rectangle rect, int Disease, String toolpower, Sprite myhelp, dentistTreatmentActivity mycxt) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		toolhelp= myhelp;
		Condition_Number = Disease;
		Tool_Number = Toolno;
		myrect = rect;
		Tool_power = toolpower;
		toolx=posx;
		tooly=posy;
		cxt = mycxt;
	}
	@Override
	public void onAttached() {

		super.onAttached();
	}
	@Override
	public void onDetached() {

		super.onDetached();
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if(Settings.SoundsEnable)cxt.helpse.play();
			// Tools "4" and "6" get only the help sound, and the same test on release skips
			// pausing them.
			if(Settings.SoundsEnable && Tool_Number != "4" && Tool_Number != "6")
				try {
					getsound().play();
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
			
			cxt.patient.ceyes.setCurrentTileIndex(1);
			// The sprite is detached from the toolbox first because an entity that already has a
			// parent cannot be attached again.
			selectedtool().detachSelf();
			selectedtool().setPosition(pTouchAreaLocalX, 790f);
			cxt.scene.attachChild(selectedtool());
			selectedtool().setCurrentTileIndex(1);
			displayhelp();
			cxt.patient.ceyes.setCurrentTileIndex(1);
			cxt.patient.cblink.setCurrentTileIndex(0);
			cxt.patient.cblink.PauseAnimation();
			displayhelp();
			
		}
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			// Offsetting by half the scaled size centres the sprite on the finger: a sprite 100
			// wide, touched at scene x 400, is placed at x 350.
			selectedtool().setPosition(pSceneTouchEvent.getX()-selectedtool().getWidthScaled()/2, pSceneTouchEvent.getY()-selectedtool().getHeightScaled()/2); 
			cxt.patient.ceyes.setCurrentTileIndex(2);
			cxt.patient.cblink.setCurrentTileIndex(0);
			cxt.patient.cblink.PauseAnimation();
			
		}
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if(Settings.SoundsEnable && Tool_Number != "4" && Tool_Number != "6"){
				try {
					getsound().pause();
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
			}
			// Release reverses the press: the sprite returns to the toolbox at toolx, tooly on
			// tile 0, the help is hidden at once and blinking resumes.
			selectedtool().detachSelf();
			cxt.toolbox.attachChild(selectedtool());
			selectedtool().setPosition(toolx, tooly);
			selectedtool().setCurrentTileIndex(0);
			toolhelp.setVisible(false);
			cxt.patient.ceyes.setCurrentTileIndex(0);
			cxt.patient.cblink.ResumeAnimation();
			
		}
		return true;
	}
	
	public void onResume(){
		
	}
	
	
	public void displayhelp(){
		// Slides the help from x 550 to 370 over 1.5 seconds, then a one-shot one-second timer
		// kept on the activity calls hidehelp.
		MoveXModifier S = new MoveXModifier(1.5f, 550, 370, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				toolhelp.setVisible(true);
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				//after animation finished i call a call back to call hidehelp()
				cxt.scene.registerUpdateHandler(cxt.mytimer = new TimerHandler(1f, false, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						cxt.scene.unregisterUpdateHandler(pTimerHandler);
						hidehelp();
					}
				}));
				
			}
		});
		toolhelp.registerEntityModifier(S);
		
	}
	
	public void hidehelp(){
		// Slides the help back over 3.5 seconds, so a full show, wait and hide cycle lasts 6
		// seconds, and the help stays visible afterwards.
		MoveXModifier S2 = new MoveXModifier(3.5f, 370, 550, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
		});
		toolhelp.registerEntityModifier(S2);
		
	}
	
	
	/**
	 * Builds an atlas exactly width by height and cuts the asset from its top-left corner, so the
	 * image must fit those sizes.
	 */
	public ITextureRegion get_Sprite(int width,int height, String name){
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(),width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex,cxt,name, 0, 0);
	}
	public Music getsound(){
		// Tool numbers "1" to "8" each pick a sound, and any other value keeps the brush sound.
		Music s=cxt.brushse;
		if(Tool_Number == "1")s = cxt.brushse;
		else if(Tool_Number == "2")s = cxt.plaquese;
		else if(Tool_Number == "3")s = cxt.fillingse;
		else if(Tool_Number == "4")s = cxt.injectionse;
		else if(Tool_Number == "5")s = cxt.mirrorse;
		else if(Tool_Number == "6")s = cxt.teethse;
		else if(Tool_Number == "7")s = cxt.freshnerse;
		else if(Tool_Number == "8")s = cxt.candyremoverse;
		return s;
	}
	public AnimatedSprite selectedtool(){
		// "5" has no branch here, so "5" and any unknown number resolve to tool1.
		AnimatedSprite t = cxt.tool1;
		if(Tool_Number == "1")t = cxt.tool1;
		else if(Tool_Number == "2")t = cxt.tool2;
		else if(Tool_Number == "3")t = cxt.tool3;
		else if(Tool_Number == "4")t = cxt.tool4;
		else if(Tool_Number == "6")t = cxt.tool6;
		else if(Tool_Number == "7")t = cxt.tool7;
		else if(Tool_Number == "8")t = cxt.tool8;
		return t;
	}
}
