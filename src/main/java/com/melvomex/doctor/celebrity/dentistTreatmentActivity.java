/*
 * Runs one dentist treatment round as an AndEngine game screen inside an Android layout that also
 * holds an ad banner. Setup follows the engine's callbacks: onCreateEngineOptions fixes a 540x960
 * camera and a main-thread Handler, onCreateResources loads audio and the two gift-panel
 * modifiers, onCreateScene shows a loading image, and a one-second timer in onPopulateScene calls
 * loadres, loadscene and AttachChilds before switching to the built scene. Progress lives in
 * entity tags: next's per-frame update waits until all fourteen teeth, breathin and blister carry
 * tag 1, then opens the gift panel once. Closing that panel through giftsmover2 calls next(),
 * whose tap runs getrating to show the score and store coins. rope, lightbtn, next and grow all
 * step the shared itemScale field for their pulsing.
 */
package com.melvomex.doctor.celebrity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.tls.dynamicads.TenlogixAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import store.StoreActivity;

/**
 * Most of the game rules sit in anonymous sprite subclasses built in loadscene, whose
 * onManagedUpdate runs every engine frame and whose onAreaTouched runs only while that sprite is
 * registered as a touch area.
 */
public class dentistTreatmentActivity extends LayoutGameActivity {
	
	/**
	 * Rotation in degrees for the score-screen glow; it grows by 3 each frame while glow's tag is
	 * 0, so at 60 frames per second the glow turns 180 degrees a second.
	 */
	float rot=1;
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	/**
	 * Start as 540x960 but are overwritten with the real display pixels in onCreateEngineOptions;
	 * the camera itself stays 540x960, so every position in this class is in that fixed space.
	 */
	static int CAMERA_WIDTH = 540, CAMERA_HEIGHT = 960;
	Handler delayHandler;
	/**
	 * Placement name handed to the ad helper in onCreate.
	 */
	String AdPlace = "Treatment";
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr;
	ITextureRegion LockRegion;
	static float x = 0, y = 0;
	/**
	 * firstx holds the x of the last ACTION_DOWN on desk1; swipe direction on the desk is measured
	 * against it.
	 */
	float fx = 0, fy = 0, sx = 0, sy = 0, cx = 0, cy = 0, firstx = 0;
	boolean phair = false;
	int move = 0;
	Sound dipsound, click;
	public Sound starsse, painw, painm, helpse, barse, donese, deskse,
			thankw, thankm, glitter, giftse,
			lightse;
	Sound ouchw, ouchm, mouthw, mouthm;
	/**
	 * Message codes for myHandler: 0 shows a Toast with message, 2 shows the exit dialog, 100 asks
	 * for an interstitial, and 1 and 200 fall into empty branches.
	 */
	public final static int showToastId = 0;
	/**
	 * Read by myHandler only when it handles showToastId, so a second MakeToast2 call before that
	 * replaces the text of the first.
	 */
	private String message;
	public final static int showExitDialogId = 2;
	public MyDialogs exitDialog;
	/**
	 * Score is rewritten by every getscore call; getrating relies on the value left by its last
	 * call.
	 */
	int Score1 = 0, Score2 = 0, Score3 = 0, total = 0, Score = 0;
	CharSequence scoreChar1, scoreChar2, scoreChar3;
	boolean mixing = false;
	/**
	 * Defaults used when geteyesx or geteyesy find no branch for the patient number.
	 */
	int eyesx = 150, eyesy = 270;
	Settings cxt;

	Handler myHandler;
	/**
	 * mytimer is the three-second one-shot timer started in AttachChilds that reveals the patient
	 * and enables touches.
	 */
	TimerHandler mytimer,boiltimer;
	/**
	 * Parent of all tools; swiping on desk1 rotates it around (305, 280) so a different tool faces
	 * the mouth.
	 */
	public IEntity toolbox;
	Vibrator myvibrator;
	// Textures
	Sprite desk0, desk1, sucker, water, xray, hair;
	Sprite mouth, text, text1, text2, bg, bgl, bg2, cross;
	BitmapTextureAtlas textlt;
	ITextureRegion bg2tr, textltr;
	Sprite finalpatient, mugshot, scorebg, glow, arrow, textl;
	Sprite gift1, gift2, rope, candym;
	Rectangle r11, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, giftr, prevcatr,nextcatr;
	AnimatedSprite up,next,nextbtn,breathin, breathout, blister, fill, suck, ok, freshner,sparkle,stars,tasksbtn;
	AnimatedSprite coins,getmore,dotl,Rate,Wallpaper,FbWall,Share;
	AnimatedSprite Lamp, lightbtn, sprinkler;
	int beatertile=0,nexttap=0,uptap=0;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;
	Text scoretext1, scoretext2, scoretext3, totaltext;
	dentistTool tool1, tool2, tool3, tool4, tool5, tool6, tool7, tool8,
			tool9, tool10;
	Sprite toolhelp1, toolhelp2, toolhelp3, toolhelp4, toolhelp5, toolhelp6,
			toolhelp7, toolhelp8;
	/**
	 * Filled with the seven created tools in the order tool1 to tool4, then tool6 to tool8.
	 */
	ArrayList<dentistTool> mytools;
	reddentistTooth redt1, redt2, redt3, redt4, redt5, redt6, redt7, redt8,
			redt9, redt10, redt11, redt12, redt13, redt14;
	// music
	Font scorefont,totalfont;
	Music bgMusic, waterse, suckse, plaquese, brushse, fillingse, mirrorse,
			teethse, candyremoverse, freshnerse, injectionse;
	dentistTooth t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14;
	/**
	 * Counts onPause calls, so onResume resumes music only after a real pause and not on the first
	 * start, when onCreateScene starts it.
	 */
	int resume_counter;
	Scene LoadingScene, scene;
	dentistMyToolRect r1t, r6t, r7t, r2t, r3t, r8t, r4t;
	/**
	 * The fourteen dentistTooth objects in t1 to t14 order; redTeeth holds their red overlays in
	 * the same order.
	 */
	ArrayList<dentistTooth> mTeeth;
	ArrayList<reddentistTooth> redTeeth;
	dentistPatient patient;
	dentistMyGifts g1, g2, g3,g4,g5,g6,g7,g8,g9,g10,g11,g12;
	Entity giftbox;
	/**
	 * giftsmover drops the gift panel into view and giftsmover2 lifts it away; both are built in
	 * onCreateResources and started from touch handlers.
	 */
	MoveYModifier toothyModifier, giftsmover, giftsmover2;
	IEntityModifier.IEntityModifierListener listener;
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The layout named by getLayoutID is installed during super.onCreate, so the view lookups
		// below only work after this call.
		super.onCreate(pSavedInstanceState);

		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		delayHandler = new Handler();
		// The close button hides both itself and the banner with INVISIBLE, keeping their layout
		// space, and a posted runnable shows them again 3000 ms later.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(adcrossingbtn.INVISIBLE);
				adsLayout.setVisibility(adcrossingbtn.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						adcrossingbtn.setVisibility(adcrossingbtn.VISIBLE);
						adsLayout.setVisibility(adcrossingbtn.VISIBLE);
					}
				}, 3000);
			}
		});

		// Hands the ad helper the banner container, placement name and close button so it can fill
		// and manage them.
		TenlogixAds.onCreate(this, adsLayout, AdPlace,adcrossingbtn);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The real display size is stored for other screens through Settings, while the camera
		// below stays 540x960 and FillResolutionPolicy stretches it to fill the display.
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		CAMERA_HEIGHT = metrics.heightPixels;
		CAMERA_WIDTH = metrics.widthPixels;
		Settings.CameraHeight=CAMERA_HEIGHT;
		Settings.CameraWidth=CAMERA_WIDTH;

		Camera camera = new ZoomCamera(0, 0, 540, 960);

		// The first argument requests full screen; orientation is locked to portrait.
		final EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);

		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		myvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// This runs during onCreate on the main thread, so the handler is bound to the main looper
		// and lets code on the engine's update thread show Toasts, the exit dialog and the
		// interstitial.
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == showToastId) {
					Toast t = Toast.makeText(dentistTreatmentActivity.this,
							message, Toast.LENGTH_SHORT);
					t.show();
				} else if (msg.what == 1) {
				} else if (msg.what == 200) {
				} else if (msg.what == showExitDialogId) {
					exitDialog.showDialog();
				}
				 else if (msg.what == 100) {
					 TenlogixAds.getInterestitial("crosspromo",
					 dentistTreatmentActivity.this);
				 }
			}
		};

		myHandler.sendEmptyMessage(200);

		return EO;

	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

		// ------------------loading------------------------------------
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// A 540x960 atlas holds only Load.png and is loaded at once so the loading image is ready
		// before any scene exists.
		this.bglt = new BitmapTextureAtlas(this.getTextureManager(), 540, 960,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bglt, this, "Load.png", 0, 0);
	
		this.LockRegion = get_Sprite_region(66,75,"lock2.png");
		bglt.load();
				
		// *************************************************************************************
		// ----------Load shared resources-------------------------------------------------------
		// *************************************************************************************
		FontFactory.setAssetBasePath("fonts/");
		// Audio paths below are relative to mfx/, so dmfx/gp.ogg loads from mfx/dmfx/gp.ogg while
		// ouchm.ogg and ouchw.ogg load from mfx/ itself.
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");

		try {
			// Tool sounds are created as Music because they loop while a tool is held and are
			// paused on release; one-shot effects are Sound objects.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/gp.ogg");			
			waterse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/10.ogg");
			suckse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/9.ogg");
			plaquese = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/2.ogg");			
			brushse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/1.ogg");
			fillingse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/3.ogg");		
			mirrorse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/5.ogg");				
			candyremoverse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/8.ogg");	
			freshnerse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/7.ogg");
			injectionse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/4.ogg");			
			teethse = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dmfx/6.ogg");			
			click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/click.ogg");			
			lightse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/lamp.ogg");	
			deskse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/desk.ogg");
			donese = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/done.ogg");	
			giftse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/not.ogg");	
			starsse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/stars.ogg");					
			glitter = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/glitter.ogg");	
			barse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/bar.ogg");	
			helpse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/plate.ogg");	
			thankm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/thankm.ogg");	
			thankw = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/thankw.ogg");	
			painm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/hurt.ogg");	
			painw = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/hurtw.ogg");	
			ouchm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ouchm.ogg");	
			ouchw = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ouchw.ogg");	
			mouthm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/mouthm.ogg");	
			mouthw= SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dmfx/mouthw.ogg");				
			// Looping keeps a tool's sound going for as long as the finger stays down; the touch
			// handlers pause it on ACTION_UP.
			waterse.setLooping(true);
			suckse.setLooping(true);
			plaquese.setLooping(true);			
			brushse.setLooping(true);	
			fillingse.setLooping(true);	
			mirrorse.setLooping(true);	
			waterse.setLooping(true);
			candyremoverse.setLooping(true);
			freshnerse.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		
		
		// Moves the gift panel from y -940 to y -40 over 1.5 seconds; the rope's ACTION_UP
		// registers it on giftr.
		giftsmover = new MoveYModifier(1.5f, -940, -40,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

						if (Settings.SoundsEnable) {
							barse.play();
						}
           // Removing the rope as a touch area stops a second tap from restarting the drop while
           // it runs.
           scene.unregisterTouchArea(rope);
				
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Water and sucker were re-registered when the panel was built; once it
						// covers the screen they are switched off and only the first gift page and
						// the page arrows take touches.
						scene.unregisterTouchArea(water);
						scene.unregisterTouchArea(sucker);
						up.setCurrentTileIndex(0);
						// Only g1 to g6 are registered because the gift1 page is attached last and
						// so drawn on top; prevcatr and nextcatr swap the registered set when
						// pages change.
						scene.registerTouchArea(g1);
						scene.registerTouchArea(g2);
						scene.registerTouchArea(g3);
						scene.registerTouchArea(g4);
						scene.registerTouchArea(g5);
						scene.registerTouchArea(g6);
						scene.registerTouchArea(nextcatr);
						scene.registerTouchArea(prevcatr);
						up.setVisible(false);

					}
				});
		// Lifts the panel from y -40 back to y -940 in 0.6 seconds; started by tapping up.
		giftsmover2 = new MoveYModifier(.6f, -40, -940,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (Settings.SoundsEnable) {
							barse.play();
						}
						// Every touch area is dropped so nothing is tappable until next()
						// registers the done button when this lift finishes.
						scene.clearTouchAreas();
						mouth.setVisible(false);
						patient.setVisible(false);
						finalpatient.setVisible(true);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						// Sparkle loops at 420 ms per frame over the finished patient, and next()
						// then shows and registers the done button.
						scene.attachChild(sparkle);
						sparkle.animate(420, true);
						next();

					}
				});
		
		// The engine waits for this callback before calling onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}

	

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {


		// Music starts before the game scene exists, so it already plays over the loading image.
		if (Settings.MusicEnable) {
			try {


				bgMusic.play();
				bgMusic.setLooping(true);



			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}


		// The loading scene holds only Load.png and is the first scene shown; onPopulateScene
		// later swaps it for the game scene.
		LoadingScene();
		pOnCreateSceneCallback.onCreateSceneFinished(this.LoadingScene);
		
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		

		// A one-shot one-second timer builds the real scene on the update thread after the loading
		// image has appeared.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {

			public void onTimePassed(final TimerHandler pTimerHandler) {
				scene = new Scene();
				// Binding on down and move keeps delivering a touch to the area it started on even
				// when the finger leaves it, which the sucker and water drags and the desk swipe
				// depend on.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				scene.setTouchAreaBindingOnActionMoveEnabled(true);
				// Areas are tested front to back, so the entity drawn on top gets a touch first.
				scene.setOnAreaTouchTraversalFrontToBack();
				// loadres must run before loadscene, which uses its fonts, background number,
				// light-button position and blisterx.
				loadres();
				// Prefs are set up before loadscene, which reads tool power, coins and gift unlock
				// flags from them.
				Prefs.InitializePrefs(dentistTreatmentActivity.this);
				MakeDialogs();
				loadscene();
				// The loading image is detached so the loading scene holds nothing once the game
				// scene is set.
				bgl.detachSelf();
				mEngine.setScene(scene);

				Prefs.setFirstTime();
			

			}
		}));
	
		// Population is reported done at once; the timer above does the actual building later.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public void loadres() {
		// 42-point yellow font on a 128x128 atlas, used by scoretext2 to show the coin count on
		// the gift panel.
		scorefont = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 128, 128, this.getAssets(),
				"dentistfont.ttf", 42f, true, Color.YELLOW);
		scorefont.load();
		// large yellow font for the final score
		totalfont = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 128, 128, this.getAssets(),
				"dentistfont.ttf", 100f, true, Color.YELLOW);
		totalfont.load();
	
		// A random index 0 to 5 picks the background file dgfx/bg/<n>.png used in loadscene.
		Settings.backgroundNumber = Integer.toString(generate_bg());
		// Tooth count from generate_totalteeth, from 5 to 13, stored for other classes in
		// Settings.
		Settings.no_ofteeth = generate_totalteeth();
		geteyesx();
		geteyesy();
		getblisterposition();

		
			
		// Places the light button for tool power 1, 2 or 3, with 1 and 3 sharing (20, 70); if no
		// branch matches both stay 0.
		if(Settings.toolpower == "1") {	
			lightonx=20;
			lightony=70;
		}else if(Settings.toolpower == "2") {
			lightonx=0;
			lightony=20;
		}else if(Settings.toolpower == "3") {
			lightonx=20;
			lightony=70;
		}
	}
	float lightonx;
	float lightony;
	
	/**
	 * One scale value shared by the rope, light button, done button and grow handlers; each active
	 * one steps it once per frame, so two active pulses move it twice as fast. Example: rising
	 * from 1.0 by 0.004 a step, it passes 1.08 after about 21 steps and then starts to shrink.
	 */
	private float itemScale = 1.0f;
	private boolean itemGrowing;

	public void loadscene() {

		// toolbox sits at (-40, 725) so the tools fan out above the desk, and turns around local
		// (305, 280).
		toolbox = new Entity();
		// giftr starts at y -937, above the camera; giftsmover later moves it to -40 so its
		// 920-pixel height covers the screen.
		giftr = new Rectangle(0, -937, 540, 920,
				this.getVertexBufferObjectManager());
		toolbox.setPosition(-40, 725);
		toolbox.setRotationCenter(305, 280);

		bg = new Sprite(0, 0, get_Sprite_region(540, 960, "dgfx/bg/"
				+ Settings.backgroundNumber + ".png"),
				this.getVertexBufferObjectManager());
		mouth = new Sprite(178, 445, get_Sprite_region(170, 159,
				"dgfx/mouth.png"), this.getVertexBufferObjectManager());
		scorebg = new Sprite(0, 0, get_Sprite_region(540, 960,
				"dgfx/complete/bg.png"), this.getVertexBufferObjectManager());
		// The glow spins only while its tag is 0; the back key sets it to 1 and the dialog's
		// negative button back to 0.
		glow = new Sprite(140, 429, get_Sprite_region(352, 348,
				"dgfx/complete/glow.png"), this.getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Tag 0 is set in getrating when the glow is attached.
				if (glow.getTag() == 0) {

					rot = rot + 3;
					glow.setRotation(rot);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		redTeeth = new ArrayList<reddentistTooth>();
		mugshot = new Sprite(112, 188, get_Sprite_region(290, 311,
				"dgfx/complete/" + Settings.PatientNumber + ".png"),
				this.getVertexBufferObjectManager());
		// Four stacked coin images in one column; getrating picks one with get_cointile.
		coins=new AnimatedSprite(80, 460, get_animatedSprite_region(418,464,"dgfx/complete/coins.png",1,4),
				(this.getVertexBufferObjectManager()));
		finalpatient = new Sprite(0, 0, get_Sprite_region(540, 893,
				"dgfx/patient/fchar/" + Settings.PatientNumber + ".png"),
				this.getVertexBufferObjectManager());
		// Done button of the score screen: down shows the pressed tile and clicks, up clears
		// has_gift, opens FinalActivity and finishes this activity.
		ok = new AnimatedSprite(230, 845, get_animatedSprite_region(296, 197,
				"dgfx/complete/ok.png", 2, 1),
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					ok.setCurrentTileIndex(1);
					if (Settings.SoundsEnable) {
						click.play();
					}

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ok.setCurrentTileIndex(0);
					// Resetting has_gift here means the 15-point gift bonus in getscore applies to
					// one round only.
					Settings.has_gift = false;
					Intent i = new Intent(dentistTreatmentActivity.this,
							FinalActivity.class);
					startActivity(i);
					finish();
				}

				return true;
			}
		};
		// Opens the store without finishing, so leaving the store comes back to this score screen.
		getmore = new AnimatedSprite(380, 728, get_animatedSprite_region(222,113,"dgfx/complete/upgrade.png",2,1),
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				
					
					if (Settings.SoundsEnable) {
						click.play();
					}

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				
					Intent i = new Intent(dentistTreatmentActivity.this,
							StoreActivity.class);
					startActivity(i);
                    
				}

				return true;
			}
		};
	
		
		arrow = new Sprite(85, 25, get_Sprite_region(198, 102,
				"dgfx/arrow.png"), this.getVertexBufferObjectManager());
		// up is attached to giftr, so it moves with the panel; tapping it starts giftsmover2 to
		// lift the panel away.
		up = new AnimatedSprite(220, 930, get_animatedSprite_region(204, 102,
				"dgfx/up.png", 2, 1), this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						click.play();
					}

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					
					
					// The modifier is registered on giftr, so the gift pages, rope and up move
					// together.
					giftr.registerEntityModifier(giftsmover2);
					
				}

				return true;
			}
		};
		
	
		sparkle = new AnimatedSprite(196, 442, get_animatedSprite_region(338, 316,
				"dgfx/sparkle.png", 2, 2), this.getVertexBufferObjectManager());
		
		
			stars = new AnimatedSprite(-42, 0, get_animatedSprite_region(338, 316,
					"dgfx/stars.png", 2, 2), this.getVertexBufferObjectManager());
		
		
		// Text objects hold at most five characters, so the coin count shown here and the score in
		// scoretext3 must stay within five digits.
		scoretext2 = new Text(382, 144, scorefont, "0", 5,
				this.getVertexBufferObjectManager());
		scoretext3 = new Text(140, 584, totalfont, "0", 5,
				this.getVertexBufferObjectManager());

		// giftbox
		gift1 = new Sprite(0, 0, get_Sprite_region(540, 1019, "dgfx/gift1.png"),
				this.getVertexBufferObjectManager());
		gift2 = new Sprite(0, 0, get_Sprite_region(540, 1019, "dgfx/gift2.png"),
				this.getVertexBufferObjectManager());
		// Mirrors its visibility into its tag every frame, 1 while shown and 0 while hidden, so
		// other code can read whether the x-ray is up from the tag.
		xray = new Sprite(-72, -72, get_Sprite_region(316, 290,
				"dgfx/redteeth/xray.png"), this.getVertexBufferObjectManager()) {
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (this.isVisible()) {
					this.setTag(1);
				} else if (!this.isVisible()) {
					this.setTag(0);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// As a child of giftr at local y 969, the rope shows at scene y 32 while the panel hangs
		// at -937.
		rope = new Sprite(0, 969, get_Sprite_region(97, 502, "dgfx/rope.png"),
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						click.play();
					}

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					giftr.registerEntityModifier(giftsmover);
					// Tag 1 freezes the rope's pulse at whatever scale it has reached.
					rope.setTag(1);
				}

				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// Shared pulse: itemScale bounces between 1.0 and 1.08 in steps of 0.004, applied
				// to the rope only while its tag is 0.
				if (itemScale < 1.0) {
					itemGrowing = true;

				} else if (itemScale > 1.08) {
					itemGrowing = false;

				}

				if (!itemGrowing)
					itemScale -= 0.004;
				else
					itemScale += 0.004;
				if(rope.getTag()==0){
				
				this.setScale(itemScale);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Holding this button shows the x-ray over the mouth; releasing hides it again.
		tasksbtn = new AnimatedSprite(400, 260, get_animatedSprite_region(332,169,"dgfx/tasks.png",2,1),
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
		
					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					xray.setVisible(true);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				
						xray.setVisible(false);
				}

				return true;
			}
		};
		// Lamp image depends on tool power and shows its second tile from the start.
		Lamp = new AnimatedSprite(0, 0,
				get_animatedSprite_region(954,524,"dgfx/tools/"+ Settings.toolpower +"/11.png",2,1),
			
				this.getVertexBufferObjectManager());
		Lamp.setCurrentTileIndex(1);
		// Positioned at lightonx and lightony chosen in loadres.
		lightbtn = new AnimatedSprite(lightonx, lightony, get_animatedSprite_region(210,103,"dgfx/tools/"+ Settings.toolpower +"/btn.png",2,1), this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}
				return true;
			}
			
			// Pulses between 1.0 and 1.1 while its tag is 0; the done button's completion check
			// sets the tag to 1 when the gift panel opens.
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				if (itemScale < 1.0) {
	                itemGrowing = true;

	            } else if (itemScale > 1.1) {
	                itemGrowing = false;

	            }

	            if (!itemGrowing)
	                itemScale -= 0.004;
	            else
	                itemScale += 0.004;
	            if(getTag()==0){
	            this.setScale(itemScale);
	            }
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
	
     // Freshener spray attached to tool7; it checks every frame whether tool7's tip rectangle r7
     // overlaps r11 on the patient.
     freshner= new AnimatedSprite(210, -40, get_animatedSprite_region(126,384,"dgfx/tools/fresh.png",1,3),
  				this.getVertexBufferObjectManager()) {
		  				protected void onManagedUpdate(float pSecondsElapsed) {
		  					// r11 is a fixed 110x98 zone on the patient, and r7 moves with tool7
		  					// as the toolbox turns.
		  					if(r11.collidesWith(r7))
		  					{
		  						freshner.setVisible(true);
		  						// breathin's tag 0 means bad breath is still untreated; setting it
		  						// to 1 hides both breath sprites and counts toward the completion
		  						// check, and stops this branch from restarting the animation.
		  						if(breathin.getTag()==0)
		  						{
		  							freshner.animate(120,true, new AnimatedSprite.IAnimationListener(){

										@Override
										public void onAnimationStarted(
												AnimatedSprite pAnimatedSprite,
												int pInitialLoopCount) {
											
										}

										@Override
										public void onAnimationLoopFinished(
												AnimatedSprite pAnimatedSprite,
												int pRemainingLoopCount,
												int pInitialLoopCount) {
											
										}

										@Override
										public void onAnimationFrameChanged(
												AnimatedSprite pAnimatedSprite,
												int pOldFrameIndex,
												int pNewFrameIndex) {
										
										}

										@Override
										public void onAnimationFinished(
												AnimatedSprite pAnimatedSprite) {
											
										}});
		  							
		  							breathin.setVisible(false);
									breathout.setVisible(false);
									breathin.setTag(1);
		  						}
		  					}
		  					
		  					super.onManagedUpdate(pSecondsElapsed);
		  				}
		  			};
		  			
		
		
		
		// Water level in the mouth shown with four tiles, 0 to 3, stepped by collide_Counter,
		// which counts frames of overlap with the water tip r10 or the sucker tip r9.
		fill = new AnimatedSprite(-3, 66, get_animatedSprite_region(344,169,"dgfx/fill.png",2,2), this.getVertexBufferObjectManager()) {
			private int myCurrentTile = 0, collide_Counter;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
			
				// Every 20 frames under the water tip raises the tile by one up to 3. Example:
				// starting from tile 0, 60 frames of overlap reach tile 3.
				if (this.collidesWith(r10)) {
					fill.setVisible(true);
					collide_Counter++;
					sprinkler.setVisible(true);

					// Tag 0 means the sprinkler is not yet animating; water's ACTION_UP sets it
					// back to 0 so the next spray restarts it.
					if (fill.getTag() == 0) {
						sprinkler.animate(120, true);
						fill.setTag(1);

					}
					if (collide_Counter % 20 == 0 && myCurrentTile < 3) {
						myCurrentTile++;
						if (myCurrentTile > 3) {
							myCurrentTile = 3;
						}
						if (myCurrentTile < 4) {
							fill.setCurrentTileIndex(myCurrentTile);
							collide_Counter = 0;
						}

					}

				} else if (this.collidesWith(r9)) {
					
					// Every 20 frames under the sucker tip lowers the tile by one; from tile 3 it
					// takes 60 frames to reach tile 0, where the fill is hidden. Going below 0
					// resets the tile to 0.
					collide_Counter++;
					if (collide_Counter % 20 == 0) {
						myCurrentTile--;
						if (myCurrentTile >= 0 && myCurrentTile <= 3) {

							if (myCurrentTile < 1) {

								fill.setVisible(false);
							}
							fill.setCurrentTileIndex(myCurrentTile);
							collide_Counter = 0;
						} else {
							myCurrentTile = 0;
						}

					}
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// Done button for the treatment: a tap runs getrating to move to the score screen.
		next = new AnimatedSprite(300, 870, get_animatedSprite_region(386,89,"dgfx/done.png",2,1),
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					next.setCurrentTileIndex(1);
					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					// Unregistering and detaching on down keeps the button from being pressed a
					// second time.
					scene.unregisterTouchArea(next);
					next.detachSelf();

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					// Logs an analytics event before the score screen is built.
					FlurryAgent.logEvent("Next Clicked");
					next.setCurrentTileIndex(0);
					getrating();
				}

				return true;
			}
			// Also polls game progress each frame; being attached to the scene from AttachChilds,
			// it is updated even while hidden.
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
			
					if (itemScale < 1.0) {
						itemGrowing = true;

					} else if (itemScale > 1.08) {
						itemGrowing = false;

					}

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;
				// Pulses only while the tag is 0; the back key sets it to 1 to freeze the scale.
				if(next.getTag()==0){	
		            this.setScale(itemScale);
                }
					// all treatment done: show the gift panel once
					if(t1.getTag()==1&&t2.getTag()==1&&t3.getTag()==1&&t4.getTag()==1&&t5.getTag()==1&&t6.getTag()==1&&t7.getTag()==1&&t8.getTag()==1&&t9.getTag()==1&&t10.getTag()==1&&t11.getTag()==1&&t12.getTag()==1&&t13.getTag()==1&&t14.getTag()==1&&breathin.getTag()==1&&blister.getTag()==1&&giftr.getTag()==0)
					{if(giftr.getTag()==0){
						
						if(Settings.SoundsEnable){
							starsse.play();
						}
					}	
					// Tag 1 on giftr makes this block run only once.
					giftr.setTag(1);
					lightbtn.setTag(1);
						arrow.setVisible(false);	
						// All touches are dropped and only water and sucker re-registered while
						// the panel is built; gift squares are registered by giftsmover when the
						// drop ends.
						scene.clearTouchAreas();	
					    toolbox.detachSelf();
					    scene.registerTouchArea(water);
						scene.registerTouchArea(sucker);
						
						// giftr is a transparent container at alpha 0, so only the gift pages
						// attached to it are seen.
						scene.attachChild(giftr);
						giftr.setAlpha(0);
						giftr.attachChild(gift2);
						gift2.attachChild(g7);
						gift2.attachChild(g8);
						gift2.attachChild(g9);
						gift2.attachChild(g10);
						gift2.attachChild(g11);
						gift2.attachChild(g12);
						// gift1 is attached after gift2 and so is drawn on top, making it the
						// first page seen.
						giftr.attachChild(gift1);
						gift1.attachChild(g1);
						gift1.attachChild(g2);
						gift1.attachChild(g3);
						gift1.attachChild(g4);
						gift1.attachChild(g5);
						gift1.attachChild(g6);
						
						giftr.attachChild(rope);
						giftr.attachChild(nextcatr);
						nextcatr.setVisible(false);
						giftr.attachChild(prevcatr);
						prevcatr.setVisible(false);
						scoretext2.setText(""+Prefs.getCoins());
						giftr.attachChild(scoretext2);
						giftr.attachChild(up);
						up.setCurrentTileIndex(1);		
						// The rope is the only touch area that opens the panel; tapping it starts
						// giftsmover.
						scene.registerTouchArea(rope);
						if(up.getTag()==0){
							
							rope.setTag(1);
						}
					
					}

		
				super.onManagedUpdate(pSecondsElapsed);
			}
		
		};

		// Three-frame spray attached to the water tool so it follows the drag.
		sprinkler = new AnimatedSprite(350, -100, get_animatedSprite_region(390,128,"dgfx/tools/water.png",3,1),
			
				this.getVertexBufferObjectManager());

		// Suction tool whose image depends on tool power; its child r9 is the tip the fill checks
		// against.
		sucker = new Sprite(420, 445, get_Sprite_region(512, 512, "dgfx/tools/"
				+ Prefs.getToolsPower() + "/9.png"),
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						suckse.play();
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					// The sucker follows the finger, offset by a third of its scaled size, only
					// while its x is between 130 and 420; outside that band each move event shifts
					// it 5 px right. Example: at x 128 one event puts it at 133 and following
					// resumes.
					if (sucker.getX() >= 130 && sucker.getX() <= 420) {

						sucker.setPosition(pSceneTouchEvent.getX()
								- (sucker.getWidthScaled() / 3),
								pSceneTouchEvent.getY()
										- (sucker.getHeightScaled() / 3));
					} else {
						sucker.setX(sucker.getX() + 5);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					if (Settings.SoundsEnable) {
						// Pausing the looped Music lets the next play call continue the same
						// track.
						suckse.pause();
					}
					// Release snaps the sucker back to its resting spot.
					sucker.setPosition(420, 460);

				}

				return true;
			}
		};
		// Water tool starts at x -378, mostly off the left edge; its child r10 is the tip that
		// fills the mouth.
		water = new Sprite(-378, 440, get_Sprite_region(512, 512,
				"dgfx/tools/" + Prefs.getToolsPower() + "/10.png"),
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						waterse.play();
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					// Follows the finger only while x is between -378 and -90, offset by width/1.3
					// and half its height; otherwise each move event shifts it 5 px left.
					if (water.getX() >= -378 && water.getX() <= -90) {

						water.setPosition(pSceneTouchEvent.getX()
								- (water.getWidthScaled() / 1.3f),
								pSceneTouchEvent.getY()
										- (water.getHeightScaled() / 2));
					} else {
						water.setX(water.getX() - 5);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					if (Settings.SoundsEnable) {
						waterse.pause();
					}
				
					water.setPosition(-378, 440);
					sprinkler.setVisible(false);
					// Resetting fill's tag makes the sprinkler start animating again on the next
					// spray.
					fill.setTag(0);

				}

				return true;
			}
		};
		

		desk0 = new Sprite(0, 670, get_Sprite_region(540, 298,
				"dgfx/desk0.png"), this.getVertexBufferObjectManager());
		// Swiping across this desk strip turns the toolbox.
		desk1 = new Sprite(100, 840, get_Sprite_region(380, 123,
				"dgfx/mydesk.png"), this.getVertexBufferObjectManager()) {				
					
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					firstx = pSceneTouchEvent.getX();

				}
				// swiping across the desk rotates the toolbox
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					// Once the finger is more than 10 px from where it went down, every move event
					// turns the toolbox 3 degrees, negative for leftward and positive for
					// rightward; firstx stays fixed, so a long swipe keeps turning.
					if (Math.abs(firstx - pSceneTouchEvent.getX()) > 10) {
						
						if(firstx>pSceneTouchEvent.getX()){
							toolbox.setRotation(toolbox.getRotation() - 3);
						}
						else if(firstx<pSceneTouchEvent.getX()){
							toolbox.setRotation(toolbox.getRotation() + 3);
						}

					}

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}

				return true;
			}
		};

		// Patient sprite for Settings.PatientNumber; the mouth, teeth and r11 are attached to it
		// later.
		patient = new dentistPatient(0, 0, this.get_Sprite_region(540, 893,
				"dgfx/patient/" + Settings.PatientNumber + "/"
						+ Settings.PatientNumber + ".png"), this
				.getVertexBufferObjectManager(), phair, "1", this);

		breathin = new AnimatedSprite(150, 450, get_animatedSprite_region(456,396,"dgfx/disease/breath in.png",2,2),
			
				this.getVertexBufferObjectManager());

		// Blister placed at blisterx from getblisterposition; tool4's tip r4 removes it.
		blister = new AnimatedSprite(blisterx, 452, get_animatedSprite_region(40,16,"dgfx/disease/blister.png",2,1),
				this.getVertexBufferObjectManager()) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				// The hit test runs every frame, even while hidden; tag 0 means untreated, so
				// sounds play only on the first hit, and tag 1 counts toward the completion check.
				if (this.collidesWith(r4)) {
					if (Settings.SoundsEnable&&blister.getTag()==0) {
						try {
							injectionse.play();
							// Patients 1, 3 and 7 play ouchw, patients 2, 4, 5, 6 and 8 play
							// ouchm, and any other number plays neither.
							if (Settings.PatientNumber == "1"
									|| Settings.PatientNumber == "3"
									|| Settings.PatientNumber == "7") {
								ouchw.play();
							}
							if (Settings.PatientNumber == "2"
									|| Settings.PatientNumber == "4"
									|| Settings.PatientNumber == "5"
									|| Settings.PatientNumber == "6"
									|| Settings.PatientNumber == "8") {
								ouchm.play();
							}

						} catch (MusicReleasedException e) {
							e.printStackTrace();
						}
					}
					blister.setVisible(false);
					blister.setTag(1);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		breathout = new AnimatedSprite(150, 450, get_animatedSprite_region(456,396,"dgfx/disease/breath out.png",2,2),
				this.getVertexBufferObjectManager());
		// Help images start at x 550, just past the 540-pixel right edge.
		toolhelp1=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/1h.png"),this.getVertexBufferObjectManager());	
		toolhelp2=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/2h.png"),this.getVertexBufferObjectManager());	
		toolhelp3=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/3h.png"),this.getVertexBufferObjectManager());	
		toolhelp4=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/4h.png"),this.getVertexBufferObjectManager());	
		toolhelp5=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/5h.png"),this.getVertexBufferObjectManager());	
		toolhelp6=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/6h.png"),this.getVertexBufferObjectManager());	
		toolhelp7=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/7h.png"),this.getVertexBufferObjectManager());	
		toolhelp8=new Sprite(550,110,get_Sprite_region(169,174,"dgfx/tools/help/8h.png"),this.getVertexBufferObjectManager());
		

		// Teeth use mouth-relative positions along the upper row at y 21 and a lower arc; the same
		// positions are reused for the red overlays.
		mTeeth = new ArrayList<dentistTooth>();

		// creating teeth
		t1 = new dentistTooth(22, 21, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/0.png"), this.getVertexBufferObjectManager(), "0",
				4, this);

		t2 = new dentistTooth(38, 21, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/1.png"), this.getVertexBufferObjectManager(), "1",
				1, this);
		t3 = new dentistTooth(58, 21, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/2.png"), this.getVertexBufferObjectManager(), "2",
				2, this);
		t4 = new dentistTooth(82, 21, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/3.png"), this.getVertexBufferObjectManager(), "3",
				0, this);
		t5 = new dentistTooth(105, 21, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/4.png"), this.getVertexBufferObjectManager(), "4",
				1, this);
		t6 = new dentistTooth(124, 21, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/5.png"), this.getVertexBufferObjectManager(), "5",
				4, this);
		t7 = new dentistTooth(9, 88, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/6.png"), this.getVertexBufferObjectManager(), "6",
				4, this);
		t8 = new dentistTooth(27, 107, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/7.png"), this.getVertexBufferObjectManager(), "7",
				0, this);
		t9 = new dentistTooth(43, 120, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/8.png"), this.getVertexBufferObjectManager(), "8",
				2, this);
		t10 = new dentistTooth(62, 121, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/9.png"), this.getVertexBufferObjectManager(), "9",
				0, this);
		t11 = new dentistTooth(80, 123, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/10.png"), this.getVertexBufferObjectManager(), "10",
				3, this);
		t12 = new dentistTooth(101, 120, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/11.png"), this.getVertexBufferObjectManager(), "11",
				0, this);
		t13 = new dentistTooth(115, 108, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/12.png"), this.getVertexBufferObjectManager(), "12",
				2, this);
		t14 = new dentistTooth(130, 82, this.get_thumbSprite_region(40, 35,
				"dgfx/teeth/13.png"), this.getVertexBufferObjectManager(), "13",
				3, this);

	
		r1t = new dentistMyToolRect(40,40,100,230,35,10, this.getVertexBufferObjectManager(),"1", r1, 2, Prefs.getToolsPower(),toolhelp1,this);
		r2t = new dentistMyToolRect(75,35,105,230,195,-30, this.getVertexBufferObjectManager(),"2", r2, 2, Prefs.getToolsPower(),toolhelp2,this);
		r3t = new dentistMyToolRect(30,20,130,250,350,20, this.getVertexBufferObjectManager(),"3", r3, 1, Prefs.getToolsPower(),toolhelp3,this);
		r4t = new dentistMyToolRect(20,115,225,65,360,160, this.getVertexBufferObjectManager(),"4", r4, 6, Prefs.getToolsPower(),toolhelp4,this);
		r6t = new dentistMyToolRect(80,75,130,170,190,325, this.getVertexBufferObjectManager(),"6", r6, 0, Prefs.getToolsPower(),toolhelp6,this);
		r7t = new dentistMyToolRect(60,10,86,235,15,315, this.getVertexBufferObjectManager(),"7", r7, 5, Prefs.getToolsPower(),toolhelp7,this);
		r8t = new dentistMyToolRect(0, 100, 250, 80, -10, 170, this.getVertexBufferObjectManager(),"8", r8, 4, Prefs.getToolsPower(),toolhelp8,this);
		
		
		redt1 = new reddentistTooth(22, 21, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/0.png"), this
				.getVertexBufferObjectManager(), "0", this);

		redt2 = new reddentistTooth(38, 21, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/1.png"), this
				.getVertexBufferObjectManager(), "1", this);
		redt3 = new reddentistTooth(58, 21, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/2.png"), this
				.getVertexBufferObjectManager(), "2", this);
		redt4 = new reddentistTooth(82, 21, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/3.png"), this
				.getVertexBufferObjectManager(), "3", this);
		redt5 = new reddentistTooth(105, 21, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/4.png"), this
				.getVertexBufferObjectManager(), "4", this);
		redt6 = new reddentistTooth(124, 21, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/5.png"), this
				.getVertexBufferObjectManager(), "5", this);
		redt7 = new reddentistTooth(9, 88, this.get_thumbSprite_region(40, 35,
				"dgfx/redteeth/6.png"), this.getVertexBufferObjectManager(),
				"6", this);
		redt8 = new reddentistTooth(27, 107, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/7.png"), this
				.getVertexBufferObjectManager(), "7", this);
		redt9 = new reddentistTooth(43, 120, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/8.png"), this
				.getVertexBufferObjectManager(), "8", this);
		redt10 = new reddentistTooth(62, 121, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/9.png"), this
				.getVertexBufferObjectManager(), "9", this);
		redt11 = new reddentistTooth(80, 123, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/10.png"), this
				.getVertexBufferObjectManager(), "10", this);
		redt12 = new reddentistTooth(101, 120, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/11.png"), this
				.getVertexBufferObjectManager(), "11", this);
		redt13 = new reddentistTooth(115, 108, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/12.png"), this
				.getVertexBufferObjectManager(), "12", this);
		redt14 = new reddentistTooth(130, 82, this.get_thumbSprite_region(40,
				35, "dgfx/redteeth/13.png"), this
				.getVertexBufferObjectManager(), "13", this);

		// List order follows t1 to t14, not the attach order used in AttachChilds.
		mTeeth.add(t1);
		mTeeth.add(t2);
		mTeeth.add(t3);
		mTeeth.add(t4);
		mTeeth.add(t5);
		mTeeth.add(t6);
		mTeeth.add(t7);
		mTeeth.add(t8);
		mTeeth.add(t9);
		mTeeth.add(t10);
		mTeeth.add(t11);
		mTeeth.add(t12);
		mTeeth.add(t13);
		mTeeth.add(t14);
		redTeeth.add(redt1);
		redTeeth.add(redt2);
		redTeeth.add(redt3);
		redTeeth.add(redt4);
		redTeeth.add(redt5);
		redTeeth.add(redt6);
		redTeeth.add(redt7);
		redTeeth.add(redt8);
		redTeeth.add(redt9);
		redTeeth.add(redt10);
		redTeeth.add(redt11);
		redTeeth.add(redt12);
		redTeeth.add(redt13);
		redTeeth.add(redt14);

	
		// creating rects
		r1 = new Rectangle(160, 25, 69, 57, this.getVertexBufferObjectManager());
		// Hit rectangles in their parents' local space: r1 to r8 go on tools, r9 on the sucker,
		// r10 on the water tool and r11 on the patient.
		r2 = new Rectangle(15, 20, 81, 103, this.getVertexBufferObjectManager());
		r3 = new Rectangle(38, 32, 25, 25, this.getVertexBufferObjectManager());
		r4 = new Rectangle(235, 12, 13, 14, this.getVertexBufferObjectManager());
		r5 = new Rectangle(148, 0, 83, 65, this.getVertexBufferObjectManager());
		r6 = new Rectangle(110, 10, 30, 30, this.getVertexBufferObjectManager());
		r7 = new Rectangle(165, 8, 65, 65, this.getVertexBufferObjectManager());
		r8 = new Rectangle(33, 20, 31, 31, this.getVertexBufferObjectManager());
		r9 = new Rectangle(45, 10, 54, 44, this.getVertexBufferObjectManager());
		r10 = new Rectangle(390, 0, 40, 40,
				this.getVertexBufferObjectManager());
		// r11 marks the patient's mouth zone the freshener must reach.
		r11 = new Rectangle(225, 460, 110, 98,
				this.getVertexBufferObjectManager());
	
		// Page arrows at the bottom of the gift panel; prevcatr acts only while the second page is
		// showing.
		prevcatr = new Rectangle(98, 908, 92, 97, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Switching back shows gift1 and swaps touch registration from g7–g12 to g1–g6, so
				// only the visible page's gifts respond.
				if (gift2.isVisible()) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

						if (Settings.SoundsEnable) {
							 click.play();
						}

					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						gift2.setVisible(false);
                        gift1.setVisible(true);
                        scene.unregisterTouchArea(g7);
    					scene.unregisterTouchArea(g8);
    					scene.unregisterTouchArea(g9);
    					scene.unregisterTouchArea(g10);
    					scene.unregisterTouchArea(g11);
    					scene.unregisterTouchArea(g12);
                        scene.registerTouchArea(g1);
            			scene.registerTouchArea(g2);
            			scene.registerTouchArea(g3);
            			scene.registerTouchArea(g4);
            			scene.registerTouchArea(g5);
            			scene.registerTouchArea(g6);
					}
				}
				return true;
			}
		};
		// Acts only while the first page is showing, swapping touch registration from g1–g6 to
		// g7–g12.
		nextcatr = new Rectangle(366, 907, 92, 97,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (gift1.isVisible()) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

						if (Settings.SoundsEnable) {
							 click.play();
						}

					}

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
						gift1.setVisible(false);
						// Page tags follow which page is visible: gift1 0 and gift2 1 after this
						// switch.
						gift1.setTag(0);
						gift2.setTag(1);
					 gift2.setVisible(true);

						scene.unregisterTouchArea(g1);
						scene.unregisterTouchArea(g2);
						scene.unregisterTouchArea(g3);
						scene.unregisterTouchArea(g4);
						scene.unregisterTouchArea(g5);
						scene.unregisterTouchArea(g6);
						scene.registerTouchArea(g7);
						scene.registerTouchArea(g8);
						scene.registerTouchArea(g9);
						scene.registerTouchArea(g10);
						scene.registerTouchArea(g11);
						scene.registerTouchArea(g12);
				
					}
				}
				return true;
			}
		};

		// gift1 stuff
		g1 = new dentistMyGifts(80, 319, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift1(), "1", 177, 685,187,196);

		// Each gift square gets its grid position, its unlock flag read from Prefs and its number;
		// the first page lies on a 2x3 grid at x 80 and 300, y 319, 539 and 749.
		g2 = new dentistMyGifts(300, 319, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift2(), "2", 222, 645,100,191);

		g3 = new dentistMyGifts(80, 539, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift3(), "3", 172, 701,201,186);
		g4 = new dentistMyGifts(300, 539, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift4(), "4", 170, 680,201,186);
		g5 = new dentistMyGifts(80, 749, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift5(), "5", 170, 706,201,186);
		g6 = new dentistMyGifts(300, 749, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift6(), "6", 170, 680,201,186);
		
		// Second page gifts reuse the same grid, with g8 shifted to (310, 310).
		g7 = new dentistMyGifts(80, 319, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift7(), "7", 107, 557,327,351);
		g8 = new dentistMyGifts(310, 310, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift8(), "8", 177, 749,201,186);
		g9 = new dentistMyGifts(80, 539, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift9(), "9", 183, 685,201,186);
		g10 = new dentistMyGifts(300, 539, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift10(), "10", 115, 557,327,351);
		g11 = new dentistMyGifts(80, 749, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift11(), "11", 178, 721,201,186);
		g12 = new dentistMyGifts(300, 749, 150, 150,
				this.getVertexBufferObjectManager(), this,
				Prefs.getunlockgift12(), "12", 175, 724,201,186);
		
		mytools = new ArrayList<dentistTool>();
		// my custom tool class

		tool1 = new dentistTool(35, 10, get_animatedSprite_region(514,301,"dgfx/tools/"+ Settings.toolpower +"/1.png",2,1),
				this.getVertexBufferObjectManager(), "1", r1, 2,
				Prefs.getToolsPower(),toolhelp1,this);

		tool2 = new dentistTool(195, -30,  get_animatedSprite_region(514,301,"dgfx/tools/"+ Settings.toolpower +"/2.png",2,1),
				this.getVertexBufferObjectManager(), "2", r2, 2,
				Prefs.getToolsPower(),toolhelp2,this);
	

		tool3 = new dentistTool(350, 20, get_animatedSprite_region(514,302,"dgfx/tools/"+ Settings.toolpower +"/3.png",2,1),
				this.getVertexBufferObjectManager(), "3", r3, 1,
				Prefs.getToolsPower(),toolhelp3,this);

		tool4 = new dentistTool(360, 160, get_animatedSprite_region(514,301,"dgfx/tools/"+ Settings.toolpower +"/4.png",2,1),
				this.getVertexBufferObjectManager(), "4", r4, 6,
				Prefs.getToolsPower(),toolhelp4,this);
		
		

		tool6 = new dentistTool(190, 325, get_animatedSprite_region(514,301,"dgfx/tools/"+ Settings.toolpower +"/6.png",2,1),
				this.getVertexBufferObjectManager(), "6", r6, 0,
				Prefs.getToolsPower(),toolhelp6,this);

		tool7 = new dentistTool(15, 315, get_animatedSprite_region(514,301,"dgfx/tools/"+ Settings.toolpower +"/7.png",2,1),
				this.getVertexBufferObjectManager(), "7", r7, 5,
				Prefs.getToolsPower(),toolhelp7,this);

		tool8 = new dentistTool(-10, 170, get_animatedSprite_region(514,301,"dgfx/tools/"+ Settings.toolpower +"/8.png",2,1),
				this.getVertexBufferObjectManager(), "8", r8, 4,
				Prefs.getToolsPower(),toolhelp8,this);
		

		// Only seven tools are created and listed.
		mytools.add(tool1);
		mytools.add(tool2);
		mytools.add(tool3);
		mytools.add(tool4);
		mytools.add(tool6);
		mytools.add(tool7);
		mytools.add(tool8);
		
		// Runs last because attaching needs every entity built above.
		AttachChilds();
	}

	public void AttachChilds() {

		// Draw order follows attach order: background, patient, blister, lamp, tools, desk,
		// toolbox, desk front, help images, tasks button and done button, each drawn over the
		// earlier ones.
		scene.attachChild(bg);
	
		// finalpatient shows first while patient is hidden; the three-second timer swaps them.
		scene.attachChild(patient);
		scene.attachChild(finalpatient);
		patient.setVisible(false);
		patient.attachChild(mouth);
		mouth.setVisible(false);
		// Attaching fill before the teeth draws the water underneath them.
		mouth.attachChild(fill);
		fill.setVisible(false);
		// Teeth are attached in a different order from their numbers, which sets how neighbouring
		// teeth overlap.
		mouth.attachChild(t1);
		mouth.attachChild(t2);
		mouth.attachChild(t3);
		mouth.attachChild(t6);
		mouth.attachChild(t5);
		mouth.attachChild(t4);
		mouth.attachChild(t7);
		mouth.attachChild(t8);
		mouth.attachChild(t9);
		mouth.attachChild(t10);
		mouth.attachChild(t14);
		mouth.attachChild(t13);
		mouth.attachChild(t12);
		mouth.attachChild(t11);
		// The blister animates from the start while hidden, so it is already moving when the timer
		// shows it.
		scene.attachChild(blister);
	
			blister.animate(120, true);
			blister.setVisible(false);
		
		scene.attachChild(Lamp);
		scene.attachChild(lightbtn);	
		scene.attachChild(sucker);
		// Hidden rectangles still take part in collidesWith tests, so r9 works as an invisible
		// zone that moves with the sucker.
		sucker.attachChild(r9);
		r9.setVisible(false);
		
		scene.attachChild(water);
		// r10 and the sprinkler are children of the water tool so they move with it.
		water.attachChild(r10);
		r10.setVisible(false);
		water.attachChild(sprinkler);
		sprinkler.setVisible(false);

		scene.attachChild(desk0);
		// toolbox is attached after desk0 and before desk1, so the tools are drawn between the two
		// desk layers.
		scene.attachChild(toolbox);

		toolbox.attachChild(tool1);
		tool1.attachChild(r1);
		r1.setVisible(false);
		toolbox.attachChild(tool2);
		tool2.attachChild(r2);
		r2.setVisible(false);
		toolbox.attachChild(tool3);
		tool3.attachChild(r3);
		r3.setVisible(false);
		toolbox.attachChild(tool4);
		tool4.attachChild(r4);
		r4.setVisible(false);
		
		toolbox.attachChild(tool6);
		tool6.attachChild(r6);
		r6.setVisible(false);
		toolbox.attachChild(tool7);
		tool7.attachChild(r7);
		 tool7.attachChild(freshner);
		freshner.setVisible(false);
		freshner.animate(120,true);
		r7.setVisible(false);
		toolbox.attachChild(tool8);
		tool8.attachChild(r8);
		r8.setVisible(false);

	
		// These rectangles are the tools' touch zones, registered in registertouch; some are
		// turned to match their tool's angle.
		tool1.attachChild(r1t);
		r1t.setRotation(-50);
		r1t.setVisible(false);
		tool2.attachChild(r2t);
		r2t.setVisible(false);
		
		tool3.attachChild(r3t);
		r3t.setRotation(50);
		r3t.setVisible(false);
		tool4.attachChild(r4t);
		r4t.setVisible(false);
		tool6.attachChild(r6t);
		r6t.setVisible(false);
		tool7.attachChild(r7t);
		r7t.setVisible(false);
		r7t.setRotation(50);
		r7t.setVisible(false);
		tool8.attachChild(r8t);
		r8t.setVisible(false);
		scene.attachChild(desk1);
		desk1.attachChild(arrow);
		// r11 is added to the patient so it stays fixed over the mouth.
		patient.attachChild(r11);
		r11.setVisible(false);
		// xray goes above the teeth and below the red teeth, so turning it on leaves the red
		// overlays visible on top.
		mouth.attachChild(xray);
		xray.setVisible(false);
		mouth.attachChild(redt1);
		mouth.attachChild(redt2);
		mouth.attachChild(redt3);
		mouth.attachChild(redt4);
		mouth.attachChild(redt5);
		mouth.attachChild(redt6);
		mouth.attachChild(redt7);
		mouth.attachChild(redt8);
		mouth.attachChild(redt9);
		mouth.attachChild(redt10);
		mouth.attachChild(redt14);
		mouth.attachChild(redt13);
		mouth.attachChild(redt12);
		mouth.attachChild(redt11);
		// Help images are kept hidden and attached above the tools.
		scene.attachChild(toolhelp1);
		toolhelp1.setVisible(false);
		scene.attachChild(toolhelp2);
		toolhelp2.setVisible(false);
		scene.attachChild(toolhelp3);
		toolhelp3.setVisible(false);
		scene.attachChild(toolhelp4);
		toolhelp4.setVisible(false);
		scene.attachChild(toolhelp5);
		toolhelp5.setVisible(false);
		scene.attachChild(toolhelp6);
		toolhelp6.setVisible(false);
		scene.attachChild(toolhelp7);
		toolhelp7.setVisible(false);
		scene.attachChild(toolhelp8);
		toolhelp8.setVisible(false);
		scene.attachChild(tasksbtn);
		
	
		// Attached hidden, yet still updated each frame, which drives the progress polling in its
		// onManagedUpdate.
		scene.attachChild(next);
		next.setVisible(false);
		
		// The update checks compare these tags with 0 and 1, so they are given a known start value
		// here.
		blister.setTag(0);
		breathin.setTag(0);
		fill.setTag(0);

		next.setTag(0);
		giftr.setTag(0);
		gift1.setTag(0);
		gift2.setTag(0);
		rope.setTag(0);
		lightbtn.setTag(0);
		

		// A three-second one-shot timer keeps the opening finalpatient image on screen before the
		// treatment starts.
		mEngine.registerUpdateHandler(mytimer = new TimerHandler(3f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Swaps the opening image for the treatable patient.
						patient.setVisible(true);
						finalpatient.setVisible(false);
						if (Settings.SoundsEnable) {
							// Patients 1, 3 and 7 play mouthw, patients 2, 4, 5, 6 and 8 play
							// mouthm, and any other number plays neither.
							if (Settings.PatientNumber == "1"
									|| Settings.PatientNumber == "3"
									|| Settings.PatientNumber == "7") {
								mouthw.play();
							}
							if (Settings.PatientNumber == "2"
									|| Settings.PatientNumber == "4"
									|| Settings.PatientNumber == "5"
									|| Settings.PatientNumber == "6"
									|| Settings.PatientNumber == "8") {
								mouthm.play();
							}
						}
						blister.setVisible(true);
						mouth.setVisible(true);
						// Breath sprites are attached on top of everything added earlier.
						scene.attachChild(breathout);
						scene.attachChild(breathin);
						breathin.setVisible(false);
						// Tools, water, sucker, desk and buttons become touchable only here, so
						// nothing responds during the first three seconds.
						registertouch();
						// Breath-out loops at 220 ms per frame over the patient until the
						// freshener hides it.
						breathout.animate(220, true, new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
							}

							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount,
									int pInitialLoopCount) {
							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {

							}

							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								breathin.setVisible(false);
								breathout.setVisible(true);
								breathout.animate(220, true,
										new AnimatedSprite.IAnimationListener() {

											@Override
											public void onAnimationStarted(
													AnimatedSprite pAnimatedSprite,
													int pInitialLoopCount) {

											}

											@Override
											public void onAnimationLoopFinished(
													AnimatedSprite pAnimatedSprite,
													int pRemainingLoopCount,
													int pInitialLoopCount) {

											}

											@Override
											public void onAnimationFrameChanged(
													AnimatedSprite pAnimatedSprite,
													int pOldFrameIndex,
													int pNewFrameIndex) {

											}

											@Override
											public void onAnimationFinished(
													AnimatedSprite pAnimatedSprite) {

												breathin.setVisible(true);
												breathout.setVisible(false);

											}
										});
							}
						});

					}
				}));

	}

	

	/**
	 * Registers the controls for the treatment phase; the done button and gift squares are
	 * registered elsewhere.
	 */
	public void registertouch() {
		scene.registerTouchArea(lightbtn);
		scene.registerTouchArea(tasksbtn);
		scene.registerTouchArea(water);
		scene.registerTouchArea(sucker);
		scene.registerTouchArea(r1t);
		scene.registerTouchArea(r2t);
		scene.registerTouchArea(r3t);
		scene.registerTouchArea(r4t);
	
		scene.registerTouchArea(r6t);
		scene.registerTouchArea(r7t);
		scene.registerTouchArea(r8t);
		scene.registerTouchArea(desk1);

	}

	/**
	 * Reuses the Load.png image already shown at start for the loading scene background.
	 */
	public void LoadingScene() {
		this.LoadingScene = new Scene();
		this.bgl = new Sprite(0, 0,get_Sprite_region(540, 960, "Load.png"),
				this.getVertexBufferObjectManager());
		this.LoadingScene.attachChild(this.bgl);
	}

	
	@Override
	protected void onResume() {
		// resume_counter is 0 on the first start, so music is resumed only after an earlier
		// onPause.
		if (resume_counter > 0) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.resume();
					bgMusic.setLooping(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onResume();
		TenlogixAds.onResume(this);

	}

	@Override
	protected void onPause() {
		// Counted before pausing so the next onResume knows music needs resuming.
		resume_counter++;
		try {
			if (Settings.MusicEnable) {
				bgMusic.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onPause();

		TenlogixAds.onPause(this);

	}

	@Override
	public void onStart() {
		// Starts an analytics session and page view each time the activity becomes visible; onStop
		// ends it.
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

	@Override
	protected int getLayoutID() {
		// Layout containing the ad views and the render surface named by getRenderSurfaceViewID.
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pauses music, freezes the done button's pulse and the glow's spin through their
		// tags, and asks the main thread to show the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// next or glow may not exist yet if the scene is still loading, so each step is
			// guarded separately and a failure in one does not skip the others.
			try{
				if (next.isVisible()) {
					next.setTag(1);
				}
				}catch(Exception e){
				e.printStackTrace();
				}
			try{
				if (glow.isVisible()) {
					glow.setTag(1);
				}
				}catch(Exception e){
				e.printStackTrace();
				}
			
			// The dialog is requested only when it is not already attached; back is then consumed
			// with true.
			try {
				if (!exitDialog.hasParent()) {
					myHandler.sendEmptyMessage(showExitDialogId);
				}
				return true;
			} catch (Exception e) {
			}
	
		}
		// Reached when the key is not back or when showing the dialog throws, leaving the key to
		// the system.
		return false;
	}
	
	public void MakeToast2() {
		
		// Fixed text for the not-enough-coins case, shown through the handler on the main thread.
		message = "You dont have sufficient coins to give gifts, Treat more patients to earn coins";
		myHandler.sendEmptyMessage(showToastId);
	}
	
	/**
	 * Same path with any text given by the caller.
	 */
	public void MakeToast2(String msg) {
		
		message = msg;
		myHandler.sendEmptyMessage(showToastId);
	}
	
	/**
	 * Shows and enables the done button; giftsmover2 calls it when the gift panel has lifted away.
	 */
	public void next() {
	
		next.setVisible(true);
	
		scene.registerTouchArea(next);
		
	}
	/**
	 * Reverses next(), hiding the done button and removing its touch area.
	 */
	public void hidenext() {
		
		next.setVisible(false);
		
		scene.unregisterTouchArea(next);
		
	}
	
	public void MakeDialogs() {

		// Exit dialog built once per scene build and shown through myHandler from onKeyDown.
		exitDialog = new MyDialogs(this, this.mEngine, true);
		exitDialog.setMyBackground(540, 395, "dialogs/mainmenubg.png", 512,
				512);

		// Yes leaves for the main menu and finishes this activity.
		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {
				Intent i = new Intent(dentistTreatmentActivity.this,
						MainMenuActivity.class);
				startActivity(i);
				finish();
			}
		};
		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png",
				onPositiveButtonClick);

		// Not now resumes music, sets the done button and glow tags back to 0 so they pulse and
		// spin again, and closes the dialog.
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {
				try {
					if (Settings.MusicEnable) {
						bgMusic.resume();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try{
				if (next.isVisible()) {
					next.setTag(0);
				}
				}catch(Exception e){
				e.printStackTrace();
				}
				try{
				if (glow.isVisible()) {
					glow.setTag(0);
				}
				}catch(Exception e){
				e.printStackTrace();
				}
	
				exitDialog.dismissDialog();
			}

		};
		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png",
				onNegativeButtonClick);


	}

	
    /**
     * Pulses any sprite between 1.0 and 1.08 in steps of 0.003 a frame, sharing itemScale with the
     * other pulsing sprites.
     */
    public void grow(final Sprite item){
		
		// The handler goes on the scene current at the time of the call and stays there; each call
		// adds another.
		this.mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (itemScale < 1.0) {
	                itemGrowing = true;

	            } else if (itemScale > 1.08) {
	                itemGrowing = false;

	            }

	            if (!itemGrowing)
	                itemScale -= 0.003;
	            else
	                itemScale += 0.003;

	            item.setScale(itemScale);
			
			}
		});
		

	}
	
	/**
	 * Gives each image its own atlas sized exactly to it and loads it at once; DEFAULT options
	 * keep teeth unfiltered, unlike the bilinear atlases of the other helpers. Paths resolve under
	 * the gfx/ base path set in onCreateResources.
	 */
	public TextureRegion get_thumbSprite_region(int width, int height,
			String name) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				this.getTextureManager(), width, height,
				TextureOptions.DEFAULT);

		bgTex.load();

		TextureRegion tr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTex, this.getAssets(), name, 0,
						0);

		return tr;

	}

	/**
	 * Same as the thumbnail helper but with bilinear filtering and premultiplied alpha; width and
	 * height must cover the image, since it is placed at (0, 0).
	 */
	public TextureRegion get_Sprite_region(int width, int height, String name) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				this.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bgTex.load();

		TextureRegion tr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTex, this.getAssets(), name, 0,
						0);

		return tr;

	}

	/**
	 * Splits one image into col by row equal tiles for an AnimatedSprite; for example 2 by 1 gives
	 * a normal and a pressed button frame.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width, int height,
			String name, int col, int row) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				this.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bgTex.load();

		TiledTextureRegion ttr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bgTex, this.getAssets(),
						name, 0, 0, col, row);

		return ttr;
	}

	/**
	 * Returns 0 to 4.
	 */
	public int generate_disease() {
		Random rand = new Random();
		int randomdisease = rand.nextInt(5);

		return randomdisease;
	}

	/**
	 * Returns 0 to 13, one index per tooth.
	 */
	public int generate_teethno() {
		Random rand = new Random();
		int randomtooth = rand.nextInt(14);

		return randomtooth;
	}

	/**
	 * Results below 5 get 6 added, so the count lies between 5 and 13. Example: a draw of 3
	 * becomes 9, while 7 stays 7.
	 */
	public int generate_totalteeth() {
		Random rand = new Random();
		int randomtotaltooth = rand.nextInt(14);
		if (randomtotaltooth < 5) {
			randomtotaltooth = (randomtotaltooth + 8 - 2);
		}
		return randomtotaltooth;
	}

	

	int blisterx;

	/**
	 * Maps the fill tile to its opposite: 0 to 3, 1 to 2, 2 to 1, 3 to 0; any other index gives 0.
	 */
	public int getsucktile() {
		int tile = 0;
		if (fill.getCurrentTileIndex() == 0) {
			tile = 3;
		} else if (fill.getCurrentTileIndex() == 1) {
			tile = 2;
		} else if (fill.getCurrentTileIndex() == 2) {
			tile = 1;
		} else if (fill.getCurrentTileIndex() == 3) {
			tile = 0;
		}
		return tile;
	}

	/**
	 * Same opposite mapping from the suck tile's index.
	 */
	public int setfilltile() {
		int tiles = 0;
		if (suck.getCurrentTileIndex() == 0) {
			tiles = 3;
		} else if (suck.getCurrentTileIndex() == 1) {
			tiles = 2;
		} else if (suck.getCurrentTileIndex() == 2) {
			tiles = 1;
		} else if (suck.getCurrentTileIndex() == 3) {
			tiles = 0;
		}
		return tiles;
	}

	/**
	 * Index 0 gives x 218, 1 gives 300 and 2 gives 250; since generate_blisterposition returns
	 * only 0 or 1, blisterx ends up 218 or 300.
	 */
	public void getblisterposition() {
		int myx = generate_blisterposition();
		if (myx == 0) {
			blisterx = 218;
		} else if (myx == 1) {
			blisterx = 300;
		} else if (myx == 2) {
			blisterx = 250;
		}

	}

	/**
	 * nextInt(2) yields 0 or 1.
	 */
	public int generate_blisterposition() {
		Random rand = new Random();
		int randomblister = rand.nextInt(2);
		return randomblister;
	}

	/**
	 * Returns 0 to 5, matching background files 0.png to 5.png.
	 */
	public int generate_bg() {
		Random rand = new Random();
		int randombg = rand.nextInt(6);
		return randombg;
	}

	/**
	 * Patients 5 and 2 get 150, 4 gets 180, 3, 1 and 0 get 170, and 6 gets 140; other numbers keep
	 * the current value.
	 */
	public void geteyesx() {
		if (Settings.PatientNumber == "5" || Settings.PatientNumber == "2") {
			eyesx = 150;
		} else if (Settings.PatientNumber == "4") {
			eyesx = 180;
		} else if (Settings.PatientNumber == "3"
				|| Settings.PatientNumber == "1"
				|| Settings.PatientNumber == "0") {

			eyesx = 170;

		} else if (Settings.PatientNumber == "6") {
			eyesx = 140;
		}

	}

	/**
	 * Patients 0, 1, 3 and 4 get 290, 2 and 5 get 275, and 6 gets 230; other numbers keep the
	 * current value.
	 */
	public void geteyesy() {
		if (Settings.PatientNumber == "0" || Settings.PatientNumber == "1"
				|| Settings.PatientNumber == "3" || Settings.PatientNumber == "4") {

			eyesy = 290;

		} else if (Settings.PatientNumber == "2"
				|| Settings.PatientNumber == "5") {
			eyesy = 275;

		} else if (Settings.PatientNumber == "6") {
			eyesy = 230;
		}

	}

	/**
	 * Base 25, plus 10 for patients 4 to 8, plus 15 when has_gift is set, so scores range from 25
	 * to 50. Example: patient 7 with a gift scores 25 + 10 + 15 = 50.
	 */
	public int getscore() {

		Score = 25;
		if (Settings.PatientNumber == "4" || Settings.PatientNumber == "5"
				|| Settings.PatientNumber == "6") {
			Score = Score + 10;
		}
		if (Settings.PatientNumber == "7" || Settings.PatientNumber == "8") {
			Score = Score + 10;
		}
		// The gift bonus depends on has_gift, which the ok button clears before leaving.
		if (Settings.has_gift) {
			Score = Score + 15;
		}

		return Score;
	}

	/**
	 * Each comparison calls getscore again, which also rewrites Score. Up to 20 is tile 0, 21 to
	 * 40 tile 1, 41 to 60 tile 2 and 61 to 80 tile 3.
	 */
	public int get_cointile() {
		int tile = 0;
		// Example: patient 4 without a gift scores 35, which fails the first test and passes the
		// second, giving tile 1.
		if (getscore() < 21) {
			tile = 0;
		} else if (getscore() < 41) {
			tile = 1;
		}
		else if (getscore() < 61) {
			tile = 2;
		}
		else if (getscore() < 81) {
			tile = 3;
		}
		

		return tile;
	}

	/**
	 * Builds the score screen over the game: done sound, no touches, gift panel removed, then
	 * glow, patient picture, coin image, score and buttons on scorebg.
	 */
	public void getrating() {
			
		if (Settings.SoundsEnable) {
			donese.play();

		}
		// Clearing all touch areas first leaves only ok and getmore active once they are
		// registered below.
		scene.clearTouchAreas();
		scene.detachChild(giftr);
		scene.attachChild(scorebg);
		scorebg.attachChild(glow);
		glow.setTag(0);
		// (176, 174) is the middle of the 352x348 glow, so it spins in place.
		glow.setRotationCenter(176, 174);
		scorebg.attachChild(mugshot);
		scorebg.attachChild(coins);
		// Tile from get_cointile; with scores of 25 to 50 only tiles 1 and 2 appear.
		coins.setCurrentTileIndex(get_cointile());
		scoretext3.setText(""+getscore());
		// Score holds the value from the getscore call on the line above, so this must come after
		// it.
		Prefs.setCoins(Score);
		scorebg.attachChild(scoretext3);
		
		scorebg.attachChild(getmore);
		getmore.animate(320,true);
		
		scorebg.attachChild(ok);
	
		scene.registerTouchArea(ok);
		scene.registerTouchArea(getmore);
		
		// Code 100 makes myHandler request an interstitial on the main thread.
		myHandler.sendEmptyMessage(100);
	}

}
