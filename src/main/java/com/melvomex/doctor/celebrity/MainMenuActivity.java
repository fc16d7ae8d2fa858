/*
 * Runs the game's main menu on AndEngine inside an XML layout that also holds an ad banner. The
 * engine first shows a loading image. A one-second timer then loads textures, audio and
 * preferences, builds the dialogs and the menu scene, and swaps scenes. Code running on the engine
 * thread reaches the UI thread through myHandler, whose message ids show a toast or one of the
 * MyDialogs. Menu state lives in static Settings fields and in Prefs, which the buttons, dialogs
 * and lifecycle callbacks read and write; the Play button hands off to patient selection and
 * finishes this activity.
 */
package com.melvomex.doctor.celebrity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.tls.dynamicads.TenlogixAds;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import store.StoreActivity;

public class MainMenuActivity extends LayoutGameActivity {
	
	
//	 Ads
    public static final int showToastId = 0;
	/**
	 * Message ids carried in myHandler's what field; the handler's switch acts on showToastId,
	 * showExitDialogId, showRatingDialogId and showdailybonusDialogId.
	 */
	public static final int InitializeChartBoostId = 1;
	public static final int showExitDialogId = 2;
	public static final int showAdsfreeDialogId = 3;
	public static final int showRatingDialogId = 4;	
	public static final int showdailybonusDialogId = 5;

	/**
	 * These dialogs are created by MakeDialogs inside the one-second populate timer, so they are
	 * null before it fires.
	 */
	public MyDialogs exitDialog;
	public MyDialogs ratingDialog;
	public MyDialogs AdsfreeDialog;
	public MyDialogs dailybonusDialog;
	
	/**
	 * Placement name passed to the ads calls that take one: onCreate, getInterestitial and
	 * getExitAd.
	 */
	String AdPlace = "MainMenu";
	
	FrameLayout adsLayout;
	ImageView adcrossingbtn;
	Handler delayHandler;
	
	 /**
	  * Starting values only: onCreateEngineOptions overwrites both with the display's pixel size,
	  * while the camera itself stays 540x960.
	  */
	 static int CAMERA_WIDTH =540;
		static int CAMERA_HEIGHT =960;
		
		boolean showzombie = false;
		int beatertile=0;
		boolean beating=false;
		

		//----------------------------------------------Menu Scene------------------------------
		BuildableBitmapTextureAtlas dotla;
        Sprite logo,star1,star2,star3,star4;
        AnimatedSprite play,stars,musicBtn,soundBtn,store,dotl,tenlogix,eyes,helpbtn,starsani,videobtn;
        
        BitmapTextureAtlas bgt;
        ITextureRegion bgtr;
        BitmapTextureAtlas textlt;
        ITextureRegion textltr;
		
        Sprite bg;
        Scene scene;
        BitmapTextureAtlas bglt;
        ITextureRegion bgltr;
        Sprite bg1,bg2;
        Scene LoadingScene;
        String path;
        
        ITextureRegion bg2tr;
        
        Sound boils, btns;
        private Sound clickSound;
        private Sound bonusSound;
		/**
		 * Counts onPause calls, so onResume can tell the first resume, when the populate timer
		 * starts the music, from later ones, when paused music must be resumed.
		 */
		int resume_counter;
        
        /**
         * Direction of the Play button's pulse; it is read and flipped in play's onManagedUpdate.
         */
        private boolean PlayGrowing;
        IEntityModifier.IEntityModifierListener listener;
        static float x;
        static float y;

		
        
//		----------------------------------------------------------------------------------------
        
        
        
        
        
		@Override
		protected void onCreate(final Bundle pSavedInstanceState) {
			// super.onCreate must run first because it inflates the layout named by getLayoutID();
			// the findViewById calls below depend on that layout being present.
			super.onCreate(pSavedInstanceState);
			TenlogixAds.enableAds(true, true, true, true, true, true, false, true);
			TenlogixAds.initTenlogixAds(getApplicationContext(), "Examplesoft", false, TenlogixAds.ScreenOrientation_Portrait);
			adsLayout = (FrameLayout) findViewById(R.id.adslayout);
			adcrossingbtn = (ImageView) this.findViewById(R.id.adcrossingbtn);
			// Created on the UI thread, so the delayed Runnable below can touch the views
			// directly.
			delayHandler = new Handler();
			adcrossingbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// hide the ad banner for a few seconds, then show it again
					adcrossingbtn.setVisibility(View.INVISIBLE);
					adsLayout.setVisibility(View.INVISIBLE);
					// After 3000 ms both the banner and its close button are made visible again,
					// so the close button hides the banner only for that time.
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							adcrossingbtn.setVisibility(View.VISIBLE);
							adsLayout.setVisibility(View.VISIBLE);
						}
					}, 3000);
				
				}
			});
			// Hands the banner container and close button to the ads library for the placement
			// named by AdPlace.
			TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
		}
			
			
		//-------------------------------------------Orientaion and camera ----------------		
		@Override
	    public EngineOptions onCreateEngineOptions() {
	    	DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                          displayMetrics);
            
            
            // The real screen size is published in Settings for code outside this class; nothing
            // in this class sizes sprites from it.
            CAMERA_HEIGHT = displayMetrics.heightPixels;
            Settings.CameraHeight = CAMERA_HEIGHT;
            CAMERA_WIDTH = displayMetrics.widthPixels;
            Settings.CameraWidth = CAMERA_WIDTH;
	        // The camera is always 540x960, and FillResolutionPolicy stretches it over the whole
	        // surface, so every coordinate in this file is in 540x960 units; on a 1080x1920 screen
	        // each unit covers 2 pixels.
	        final Camera camera = new ZoomCamera(0, 0, 540, 960);
	        final EngineOptions EO = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		    EO.getAudioOptions().setNeedsMusic(true);
		    EO.getAudioOptions().setNeedsSound(true);
		    
	        // A Handler made without a Looper binds to the thread running this method.
	        // Engine-thread code, such as touch handlers and the populate timer, posts ids here so
	        // that toasts and dialogs are shown on that thread instead.
	        myHandler = new Handler(){
	        	
		        @Override
				public void handleMessage(Message msg){
		        	switch(msg.what){
                     case showToastId:
                       // The text comes from the message field, which MakeToast sets just before
                       // posting this id.
                       Toast.makeText(MainMenuActivity.this, message, Toast.LENGTH_SHORT).show();
                    	 break;
                     case showExitDialogId:
                    	exitDialog.showDialog();                    	 
                    	 break;
                 
                     case showRatingDialogId:
                  	   // The rating dialog is only shown while Prefs reports no rating. Pausing
                  	   // the eyes and setting play's tag to 1 freezes the menu animation and the
                  	   // Play pulse until a dialog button sets the tag back to 0.
                  	   if (Prefs.getRating()==false){
                 		eyes.PauseAnimation();
                 		play.setTag(1);
                 		ratingDialog.showDialog();
               			}
         			
         			break;
                     case showdailybonusDialogId:
                       if (Settings.SoundsEnable)
                     	 bonusSound.play();
                       dailybonusDialog.showDialog();
                    	 break;
			
		        	}
                // Falls through to the base Handler, which does nothing further for these ids.
                super.handleMessage(msg);
				}
				
      
			};
			myHandler.sendEmptyMessage(InitializeChartBoostId);

	        
			return EO;
		    }
		
		@Override
		public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

			//	 Basic loading scene
   			if(Settings.FirstTime){
   	        	// Settings.FirstTime picks which loading image is shown. The Play button clears
   	        	// this flag, so later launches in the same process use Load.png.
   	        	path = "Load1.png";
   	        }else if(!Settings.FirstTime){
   	        	path="Load.png" ;
   	        }
   			
   			
   			/************* Loading Scene ******************/
   			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
   	     	
   	       // The atlas is the camera's size, so the loading image placed at 0,0 covers the full
   	       // screen.
   	       bglt = new BitmapTextureAtlas(this.getTextureManager(), 540, 960, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
   		  	bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this,path, 0, 0);
   		  	bglt.load();
   			
   			// Only the loading texture is loaded here; the menu assets wait for the timer in
   			// onPopulateScene.
   			pOnCreateResourcesCallback.onCreateResourcesFinished();
		}

		@Override
		public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception { 
			
			// Builds LoadingScene and its bg1 sprite, which onPopulateScene later detaches once
			// the menu scene takes over.
			LoadingScene();
			myHandler.sendEmptyMessage(InitializeChartBoostId);
			// The engine starts by displaying the loading scene; the real menu is swapped in by
			// mEngine.setScene in the timer below.
			pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);

				
		}
	
		@Override
		public void onPopulateScene(final Scene pScene,final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
			  // The heavy loading runs in this one-second timer instead of in onCreateResources,
			  // so the loading scene is already on screen while textures and audio load.
			  mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() 
		      {
		          @Override
		          public void onTimePassed(final TimerHandler pTimerHandler) 
		          {           
		              // Unregistering the handler from inside its own callback makes the timer
		              // fire only once.
		              mEngine.unregisterUpdateHandler(pTimerHandler);
		              scene = new Scene();
			  
		            // loadres must come before loadscene, because the scene's sprites use bgtr and
		            // its buttons play clickSound.
		            loadres();
		           
		              // Prefs has to be initialized before any Prefs getter runs, including the
		              // ones in attachChilds.
		              Prefs.InitializePrefs(MainMenuActivity.this);
		              // The saved music and sound choices decide the buttons' tiles and the music.
		              Settings.MusicEnable = Prefs.getMusic();
		              Settings.SoundsEnable = Prefs.getSounds();
		              // The dialogs are built before loadscene. attachChilds may post the
		              // daily-bonus id, whose handler calls dailybonusDialog.showDialog(), and the
		              // rating id below needs ratingDialog.
		              MakeDialogs();
		          
		              loadscene();
		              // The loading sprite is removed from LoadingScene once the menu scene is
		              // built.
		              bg1.detachSelf();
		          
		              mEngine.setScene(scene);  
		              
		              // Starts the endless left-right sway of the logo.
		              logomover();
		              if (Settings.MusicEnable) {
			              	try {
								bgMusic.play();
								bgMusic.setLooping(true);
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
			              }
		              
		              // Play sets this flag on touch-down and only the exit dialog clears it. If
		              // the menu is opened again later in the same process, it offers the rating
		              // dialog.
		              if(Settings.CommingFromPlay){
		              	myHandler.sendEmptyMessage(showRatingDialogId);
		              }
		            
		          }
		      }));
			  
			  pOnPopulateSceneCallback.onPopulateSceneFinished();
		}
				
		public void loadres() {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		  	   
		 	bgt = new BitmapTextureAtlas(this.getTextureManager(), 541,961, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 	bgtr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgt, this, "Menu Scene/bg.png", 0, 0);
		 	bgt.load();
		 	
		 	MusicFactory.setAssetBasePath("mfx/");
   	     	try {
   	     		// If the asset fails to load, the error is logged and bgMusic stays null. The
   	     		// lifecycle callbacks below wrap their bgMusic calls in catch-all blocks.
   	     		bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "menu.ogg");
   		  	} catch (final IOException e) {
   		  		Debug.e(e);
   		  	}
        	
            SoundFactory.setAssetBasePath("mfx/");
   		  	try {
   		   	 // Both sounds are created from mfx/, the asset base path set just above.
   		   	 clickSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
   		   	 bonusSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "not.ogg");
   		  	} catch (final IOException e) {
   		  		Debug.e(e);
   		  	}
            
		}
		
public void loadscene() {
		
       
 		//------------------
 		bg = new Sprite(0, 0, bgtr, this.getVertexBufferObjectManager());
 		// The logo region is 367x204, so the pivot (183, 103) that logomover sets is about its
 		// center.
 		logo = new Sprite(80, 1, get_Sprite_region(367, 204, "Menu Scene/logo.png"), this.getVertexBufferObjectManager());
 		star1 = new Sprite(87,28, get_Sprite_region(65,52, "Menu Scene/stars.png"), this.getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
				
					// Unlike the other stars, star1 keeps its own angle. It adds 8 degrees each
					// frame and turns the opposite way to the glow; at 60 frames a second that is
					// 480 degrees a second.
					rot1+=8;
					setRotation(-rot1);
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			
			star2 = new Sprite(247,34, get_Sprite_region(65,52, "Menu Scene/stars.png"), this.getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
				
					// star2 does not spin by itself. Its angle is the glow's rot plus 6, so it
					// turns at the glow's speed and stays 6 degrees ahead.
					rot2=rot+6;
					setRotation(rot2);
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			
			star3 = new Sprite(431,62, get_Sprite_region(65,52, "Menu Scene/stars.png"), this.getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
				
					// star3 follows the glow's angle with an offset of 3 degrees.
					rot3=rot+3;
					setRotation(rot3);
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			
			star4 = new Sprite(293,124, get_Sprite_region(65,52, "Menu Scene/stars.png"), this.getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
				
					// star4 takes the glow's angle plus 1 and negates it, so it turns at the
					// glow's speed in the opposite direction.
					rot4=rot+1;
					setRotation(-rot4);
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
 		// glow owns the shared rot field. It is attached before the stars, so in each frame it
 		// advances rot before star2 to star4 read it.
 		glow = new Sprite(92,503, get_Sprite_region(352, 348, "Menu Scene/glow.png"), this.getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
				
					// The step is per frame, not per second: at 60 frames a second the glow turns
					// 180 degrees a second.
					rot+=3;
					setRotation(rot);
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			
			// Three blink frames in a single column, which attachChilds animates in a loop.
			eyes = new AnimatedSprite(230, 320, get_Animated_Sprite(101,92, "Menu Scene/blink.png", 1, 3),this.getVertexBufferObjectManager());
			stars = new AnimatedSprite(-20, 170, get_Animated_Sprite(338,316, "stars.png", 2, 2),this.getVertexBufferObjectManager());
			
			
			// Every touch action returns true, so the Play button consumes all touches on its
			// area.
			play = new AnimatedSprite(157,608, get_Animated_Sprite(400, 203,"Menu Scene/play.png", 2, 1),this.getVertexBufferObjectManager()){
			@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					FlurryAgent.logEvent("Play", true);
					// This flag is set as soon as the finger goes down, even if the press never
					// ends in an ACTION_UP on the button.
					Settings.CommingFromPlay = true;
					
                   	}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(Settings.SoundsEnable)
						clickSound.play();
					Settings.FirstTime=false;
					Intent i = new Intent(MainMenuActivity.this, PatientSelectionActivity.class);
					startActivity(i);
					// The menu finishes after launching patient selection, so back from that
					// screen does not come back to this instance.
					finish();
			        return true;
        	   }return true;
       }
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					
					 	// pulse the play button between scale 1.0 and 1.1 while no dialog is shown
					 	if(PlayScale < 1f )
				        	PlayGrowing = true;
				        else if(PlayScale > 1.1)
				        	PlayGrowing = false;
				        		
				        // Trace from PlayScale 0.9: it is below 1, so it grows by 0.01 a frame
				        // until it passes 1.1 after about 21 frames. It then shrinks until it
				        // drops below 1, grows again, and so keeps pulsing between about 1.0 and
				        // 1.1.
				        if(!PlayGrowing)
				        	PlayScale-=0.01;
				        else
				        	PlayScale+=0.01;
					 	// The scale keeps changing while the tag is 1 but is only applied when the
					 	// tag is 0, which is how an open dialog freezes the button.
					 	if(play.getTag() == 0){
				        	setScale(PlayScale);
					 	}
					super.onManagedUpdate(pSecondsElapsed);
				}
		};
			// Tile 1 is the pressed look, shown between touch-down and touch-up.
			store= new AnimatedSprite(390,757, get_Animated_Sprite(230,113, "Menu Scene/store.png", 2, 1),this.getVertexBufferObjectManager()){			
			@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					FlurryAgent.logEvent("Store", true);
					setCurrentTileIndex(1);
					
                   	}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable)
						clickSound.play();
					// The store is opened without finish(), so the menu stays on the back stack
					// behind it.
					Intent i = new Intent(MainMenuActivity.this, StoreActivity.class);
					startActivity(i);
			        return true;
				}return true;
			}
			};
		
			
			
			tenlogix= new AnimatedSprite(24,772, get_Animated_Sprite(230, 113,"Menu Scene/tlx.png", 2, 1),this.getVertexBufferObjectManager()){
			@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					FlurryAgent.logEvent("Examplesoft", true);
					setCurrentTileIndex(1);
					
                   	}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable)
						clickSound.play();
					FlurryAgent.logEvent("examplesoft", true);
					// Opens the developer listing with ACTION_VIEW. This is the only launch in the
					// class not wrapped against ActivityNotFoundException.
					String url = "https://play.google.com/store/apps/developer?id=Examplesoft+Studio";
                    // Makes the same Prefs.setRating() call as the rate buttons.
                    Prefs.setRating();                   
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					  return true;
					
			  }return true;
           }
			};
			
			musicBtn= new AnimatedSprite(137,840, get_Animated_Sprite(230, 113,"Menu Scene/musice.png", 2, 1),this.getVertexBufferObjectManager()){			
			@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					FlurryAgent.logEvent("Music Button", true);
					
                   	}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(Settings.SoundsEnable)
						clickSound.play();
					// Tile 0 means on and tile 1 means off; attachChilds uses the same mapping
					// when it restores the buttons from Settings.
					if (Settings.MusicEnable == false) {
						musicBtn.setCurrentTileIndex(0);
						Settings.MusicEnable = true;
						Prefs.setMusic(true);
						try {
							bgMusic.play();
						} catch (final Exception e) {

							e.printStackTrace();
						}
					} else {
						musicBtn.setCurrentTileIndex(1);
						Settings.MusicEnable = false;
						Prefs.setMusic(false);
						// Pause rather than stop, so turning music back on with bgMusic.play()
						// continues from the paused point.
						bgMusic.pause();

					}
					
                    return true;     	
				}return true;
			}	};
			
			soundBtn= new AnimatedSprite(289,840, get_Animated_Sprite(230, 113,"Menu Scene/sounde.png", 2, 1),this.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					}
					
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						// The click plays only when sound is being turned off, and only before
						// SoundsEnable is cleared. Turning sound on is silent.
						if (Settings.SoundsEnable==false) {
							soundBtn.setCurrentTileIndex(0);
							Settings.SoundsEnable = true;
							Prefs.setSounds(true);

						} else {
							clickSound.play();
							soundBtn.setCurrentTileIndex(1);
							Settings.SoundsEnable = false;
							Prefs.setSounds(false);
						
						}
					}
					// Returns true for every action, like the other buttons, so the touch never
					// reaches sprites beneath.
					return true;
				}
			};
			
			// Adding Entity
			
			 attachChilds();
			 // Only these five sprites get onAreaTouched; the other sprites ignore touches.
			 registerLocalTouches();
	        // Clears Settings.has_gift.
	        restsettings();
      }


public void attachChilds() {
	
	
		        // Attach order is draw order: bg is drawn first and the four stars last, on top of
		        // everything.
		        scene.attachChild(bg);	  
				scene.attachChild(logo);
				scene.attachChild(glow);
				scene.attachChild(eyes);
				// 520 ms per frame over the three blink frames, repeating forever.
				eyes.animate(520, true);
				scene.attachChild(play);
				scene.attachChild(soundBtn);
				scene.attachChild(musicBtn);
				scene.attachChild(store);
				scene.attachChild(tenlogix);
				scene.attachChild(star1);
				scene.attachChild(star2);
				scene.attachChild(star3);
				scene.attachChild(star4);
				// Resets the patient flags each time the menu is built.
				resetsettings();
				
				
				// The date is formatted in the device's default time zone. A stored value that
				// differs from today, such as yesterday's, triggers one daily-bonus dialog and
				// saves today, so the bonus appears once per calendar day.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd"); 
				 Date date = new Date();
				 String ActualDate = dateFormat.format(date);
				 if (!Prefs.getDate().equalsIgnoreCase(ActualDate)) {
						Prefs.setDate(ActualDate);
						myHandler.sendEmptyMessage(showdailybonusDialogId);
					}
					// Asks the ads library for an interstitial for the MainMenu placement every
					// time the menu scene is built.
					TenlogixAds.getInterestitial(AdPlace, this);
				 // Syncs the button tiles with the flags that onPopulateScene read from Prefs,
				 // using 0 for on and 1 for off.
				 if (Settings.SoundsEnable) {	            
		                soundBtn.setCurrentTileIndex(0);
		            } else if (!Settings.SoundsEnable) {
		            	soundBtn.setCurrentTileIndex(1);
		            }
				 if (Settings.MusicEnable) {	            
		                musicBtn.setCurrentTileIndex(0);
		            } else if (!Settings.MusicEnable) {
		            	musicBtn.setCurrentTileIndex(1);
		            }
				 // Tag 0 enables the Play pulse; play's tag must be set before its first update
				 // reads it.
				 play.setTag(0);
				 // The glow pivot (176, 174) is exactly half of its 352x348 region. The star
				 // pivots are near the middle of their 65x52 regions.
				 star1.setRotationCenter(30, 25);
				 star2.setRotationCenter(30, 25);
				 star3.setRotationCenter(30, 25);
				 star4.setRotationCenter(30, 25);
				 glow.setRotationCenter(176, 174);
			}


public void registerLocalTouches(){
	scene.registerTouchArea(play);
	scene.registerTouchArea(store);
	scene.registerTouchArea(tenlogix);
	scene.registerTouchArea(musicBtn);
	scene.registerTouchArea(soundBtn);
	
}

public void LoadingScene(){
	// A fresh Scene each call, holding only the full-screen loading sprite bg1.
	LoadingScene = new Scene();
	bg1 = new Sprite(0, 0, bgltr, this.getVertexBufferObjectManager());
	 
    LoadingScene.attachChild(bg1);
   
}

public void resetsettings(){
	// Starts a new game state: every symptom flag is cleared except has_cut, which is set to true,
	// and the background number goes back to 1.
	Settings.has_fever=false;
	Settings.has_sorethroat=false;
	Settings.has_scratch=false;
	Settings.has_redeyes=false;
	Settings.has_runnynose=false;
	Settings.has_pimple=false;
	Settings.has_shivering=false;
	Settings.has_bruise= false;
	Settings.has_swelling= false;
	Settings.has_headswelling= false;
	Settings.has_cut =true;
	Settings.bgno = 1;
}





@Override protected void onResume() {
	
	// Skipped on the first resume, because the populate timer starts the music. Later resumes
	// continue the track paused in onPause, and the catch covers a bgMusic that is still null or
	// released.
	if(resume_counter>0){
	  try {
		  if (Settings.MusicEnable) {
               bgMusic.resume();
               bgMusic.setLooping(true);
      }
       } catch (Exception e) {
              Log.d("Error", "Error in    " + e);
       }}
  super.onResume();
  TenlogixAds.onResume(this);
}

@Override protected void onPause() {
	// Counted before the music check, so even a pause with music off makes the next resume count
	// as a later one.
	resume_counter++;
  try {
	  if (Settings.MusicEnable) {
            bgMusic.pause();
   }
    } catch (Exception e) {
           Log.d("Error", "Error in    " + e);
    }
  super.onPause();
  TenlogixAds.onPause(this);
}

@Override
public void onStart() {
	// Flurry's session is tied to onStart and onStop, so one session covers each visible period of
	// the menu.
	FlurryAgent.onStartSession(this, Settings.FlurryID);
	FlurryAgent.setUseHttps(true);
	FlurryAgent.onPageView();
	super.onStart();
}

@Override
public void onStop() {
	FlurryAgent.onEndSession(this);
	super.onStop();
}

private String message;
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    // The back key is consumed: it asks for the exit ad and brings up the exit dialog instead of
    // closing the activity. Every other key returns false, so it is left unconsumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
       // Set on back press but not read anywhere in this class.
       dialogpresent = true;
       TenlogixAds.getExitAd(AdPlace, this);
       try {
           // hasParent() is true while the dialog is attached, so repeated back presses do not
           // show it twice. Before MakeDialogs runs, exitDialog is null and the empty catch
           // swallows the error, so back then only requests the exit ad.
           if (!exitDialog.hasParent())
               myHandler.sendEmptyMessage(showExitDialogId);
       } catch (Exception e) {
       }
        result = true;

    } else {
        result = false;
    }
    return result;
}

public void MakeToast(String Msg) {
	 // The text goes through a field, not the message itself. If two calls come before the handler
	 // runs, both toasts show the later text.
	 message = Msg;
	 myHandler.sendEmptyMessage(showToastId);
}

public void MakeDialogs() {

	// Every button here is created with the same 1, 2 pair of arguments; the rating and bonus
	// dialogs pass 2, 1.
	exitDialog = new MyDialogs(this, mEngine, true);
	exitDialog.setMyBackground(541, 393, "dialogs/exitbg.png", 541,395);
	MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
		@Override
		public void onMyClick() {
			
			// Leaving via Yes clears CommingFromPlay, so the next menu launch in this process does
			// not offer the rating dialog.
			Settings.CommingFromPlay = false;
			finish();
		}
	};
	exitDialog.setMyPositveButton(1, 2, "dialogs/yes.png", onPositiveButtonClick);
	MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
		@Override
		public void onMyClick() {
			// Not now undoes the freeze: eyes animate again, the Play pulse resumes with tag 0,
			// and the music restarts if it is enabled.
			exitDialog.dismissDialog();
			eyes.ResumeAnimation();
			play.setTag(0);
			try {
				 if (Settings.MusicEnable) {
                       bgMusic.play();
            }
             } catch (Exception e) {
                    e.printStackTrace();
             }
		  
		}
	};
	exitDialog.setMyNegativeButton(1, 2, "dialogs/notnow.png", onNegativeButtonClick);
	MyDialogs.OnMyDialogClickListener onNeutralButtonClick = new MyDialogs.OnMyDialogClickListener() {
		@Override
		public void onMyClick() {
			FlurryAgent.logEvent("Rateus", true);
    		 final String appPackageName = getPackageName();
    		 String url = "market://details?id=" + appPackageName;
    		 Prefs.setRating();
    		
    		 Intent i = new Intent(Intent.ACTION_VIEW);
    		 
    		 i.setData(Uri.parse(url));
    		 try {
    			 startActivity(i);
    		 } catch (ActivityNotFoundException e) {
    			 e.printStackTrace();
    		 }
    		 Settings.CommingFromPlay = false;
    		 finish();
    		 
		  
		}
	};
	exitDialog.setMyNeutralButton(1, 2, "dialogs/rate.png", onNeutralButtonClick);

	ratingDialog = new MyDialogs(this, mEngine, true);
	ratingDialog.setMyBackground(541, 395, "dialogs/ratebg.png", 540,395);
	MyDialogs.OnMyDialogClickListener onRatingPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
		@Override
		public void onMyClick() {

			// This Not now button plays the music before resuming the animation, the reverse of
			// the exit dialog's order; both end with the same state.
			ratingDialog.dismissDialog();
			
			try {
                if (Settings.MusicEnable) {
                  bgMusic.play();
              }
             } catch (Exception e) {
                   e.printStackTrace();
              }
			eyes.ResumeAnimation();
			play.setTag(0);
		}
	};
	ratingDialog.setMyPositveButton(2, 1, "dialogs/notnow.png", onRatingPositiveButtonClick);
	MyDialogs.OnMyDialogClickListener onRatingNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
		@Override
		public void onMyClick() {
			 // The feedback screen opens on top, and the dialog is dismissed behind it.
			 startActivity(new Intent(MainMenuActivity.this,Feedback.class));
			
			ratingDialog.dismissDialog();
			eyes.ResumeAnimation();
			play.setTag(0);
		}
	};
	ratingDialog.setMyNegativeButton(2, 1, "dialogs/bug.png", onRatingNegativeButtonClick);
	MyDialogs.OnMyDialogClickListener onRatingNeutralButtonClick = new MyDialogs.OnMyDialogClickListener() {
		@Override
		public void onMyClick() {
			FlurryAgent.logEvent("Rateus", true);
    		 final String appPackageName = getPackageName();
    		 String url = "market://details?id=" + appPackageName;
    		 // Unlike the exit dialog's rate button, this one records the rating only when a Wi-Fi
    		 // or mobile network is connected. Offline, the rating dialog stays eligible for the
    		 // next visit from play.
    		 if (isInternetOn()) {
                 Prefs.setRating();
    		 }
    		 Intent i = new Intent(Intent.ACTION_VIEW);
    		 
    		 i.setData(Uri.parse(url));
    		 try {
    			 startActivity(i);
    		 } catch (ActivityNotFoundException e) {
    			 e.printStackTrace();
    		 }
			ratingDialog.dismissDialog();
			eyes.ResumeAnimation();
			play.setTag(0);
		}
	};
	ratingDialog.setMyNeutralButton(2, 1, "dialogs/likeit.png", onRatingNeutralButtonClick);
	
	
	dailybonusDialog = new MyDialogs(this, mEngine, true);
	dailybonusDialog.setMyBackground(541, 393, "dialogs/dailybonusbg.png",541, 393);
	MyDialogs.OnMyDialogClickListener onBonusPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
		@Override
		public void onMyClick() {
			// Passes 20 to Prefs.setCoins, then restores the menu animation and the Play pulse.
			Prefs.setCoins(20);
			dailybonusDialog.dismissDialog();
			eyes.ResumeAnimation();
			play.setTag(0);
		}
	};
	dailybonusDialog.setMyPositveButton(2, 1, "dialogs/ok.png", onBonusPositiveButtonClick);

}

/**
 * rot is advanced by the glow each frame and read by star2 to star4; rot1 belongs to star1 alone.
 */
public float rot=1,rot1=1,rot2=1,rot3=1,rot4=1;
boolean dialogpresent = false;

@Override
protected int getLayoutID() {
	// The inflated layout must contain the render surface below plus the adslayout and
	// adcrossingbtn views that onCreate looks up.
	return R.layout.topads;
}

@Override
protected int getRenderSurfaceViewID() {
	// The engine draws into this view inside the layout returned above.
	return R.id.xmllayoutRenderSurfaceView;
}

String toastString ="";
/**
 * Shows toastString; any exception from building or showing the toast is ignored.
 */
private void showToast() {
	try {
		Toast.makeText(this, toastString, 3).show();
	} catch (Exception ignore) {
	}
}
Handler myHandler;        
public void logomover(){
	// Two modifiers ping-pong: this one swings the logo from -3 to +3 degrees over 2 seconds, and
	// on finishing it registers the reverse one, which registers this one again. The logo keeps
	// rocking by ±3 degrees for as long as it is on screen.
	logoRotationModifier = new RotationModifier(2f, -3, 3,
			new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier,
						IEntity pItem) {
					

					logo.setRotationCenter(183f,
							103);
					// On start, each modifier detaches and resets its partner, so the partner
					// replays from its first angle when it is registered again.
					logo.unregisterEntityModifier(logo2RotationModifier);
					logo2RotationModifier.reset();
				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier,
						IEntity pItem) {

                    logo.registerEntityModifier(logo2RotationModifier);
				}

			});

	logo2RotationModifier = new RotationModifier(2f, 3, -3,
			new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier,
						IEntity pItem) {
					

					logo.setRotationCenter(183f,
							103);
					logo.unregisterEntityModifier(logoRotationModifier);
					logoRotationModifier.reset();
				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier,
						IEntity pItem) {
                    logo.registerEntityModifier(logoRotationModifier);
				}

			});
    logo.registerEntityModifier(logoRotationModifier);
}

//----------------------Variables ----------------
private RotationModifier logoRotationModifier;
private RotationModifier logo2RotationModifier;
/**
 * Each call makes a separate atlas exactly the image's size and splits it into col by rows tiles.
 * For example, play.png at 400x203 with 2 and 1 gives two 200x203 tiles, used as indices 0 and 1.
 */
public TiledTextureRegion get_Animated_Sprite(int width, int height, String name, int col,int rows ) {
	BitmapTextureAtlas bigTex = new BitmapTextureAtlas(this.getTextureManager(), width, height,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();	
	
	return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex, this, name, 0, 0, col,rows);
	
}

public ITextureRegion get_Sprite_region(int width, int height, String name) {
	BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(), width, height,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bgTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this, name, 0, 0);
	
}

public ITextureRegion get_Sprite_region_default(int width, int height, String name) {
	// Same as get_Sprite_region but with plain BILINEAR, without premultiplied alpha.
	BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(), width, height,  TextureOptions.BILINEAR);
	bgTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this, name, 0, 0);
	
}


public boolean isInternetOn() {
	boolean haveConnectedWifi = false;
   	boolean haveConnectedMobile = false;
   		 

    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    // Every network entry is scanned; only entries named WIFI or MOBILE count, and either being
    // connected makes the result true.
    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
    for (NetworkInfo ni : netInfo) {
        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
            if (ni.isConnected())
             haveConnectedWifi = true;
        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
             haveConnectedMobile = true;
    }
    return haveConnectedWifi || haveConnectedMobile;
   }


/**
 * Starts below 1, so the first frames grow the Play button toward full size.
 */
private float PlayScale=0.9f;
public void restsettings() {
	// Clears the gift flag each time the menu scene is built.
	Settings.has_gift=false;
}

public int btntap;
Sprite glow;
TimerHandler mytimer;
public int final_y;

Music bgMusic;
/**
 * Linear scan of every installed application; stops at the first package name that matches
 * exactly.
 */
public boolean packageExists(String targetPackage) {
    boolean exists = false;
    PackageManager pm=getPackageManager();
    List<ApplicationInfo> packages = pm.getInstalledApplications(0);
	for (ApplicationInfo packageInfo : packages) {
	    if(packageInfo.packageName.equals(targetPackage))
	    {
	    	exists = true;
	    	break;
	    }
	}
    return exists;
}

}
