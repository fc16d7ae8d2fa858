/*
 * Runs one patient-treatment round as an AndEngine game activity. A loading scene appears first,
 * and one second later a timer builds the real scene: it loads textures, sounds and fonts, picks
 * six different random ailments from ten, puts them on the patient and lists each as a row on the
 * task board. Play goes through draggable tools whose invisible child rectangles test each frame
 * for contact with the lips, eyes, head or heart, then run animations, sounds and slide-in choice
 * bars. Progress lives in sprite tags used as once-only flags and in static Settings has_ flags,
 * which the hidden next button's per-frame update watches to unveil a gift panel and then the
 * score screen. Toasts, the exit dialog and interstitials raised from engine code are posted to a
 * main-thread Handler.
 */
package com.melvomex.doctor.celebrity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import org.andengine.entity.modifier.AlphaModifier;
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
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import store.StoreActivity;

public class TreatmentActivity extends LayoutGameActivity {
	/**
	 * Message codes understood by myHandler: showToastId shows the text held in message,
	 * showExitDialogId opens exitDialog, and 100 asks the ads library for an interstitial.
	 */
	public final static int showExitDialogId = 2;
	public final static int showToastId = 0;
	static float x, y;
	/**
	 * Set to the device's pixel size in onCreateEngineOptions, but the engine camera is built with
	 * a literal 540x960, so every position in this class is in that 540x960 space and
	 * FillResolutionPolicy stretches it to the screen.
	 */
	static int CAMERA_WIDTH = 540;
	static int CAMERA_HEIGHT = 960;
	private String FilePathTemp, fileName;
	private boolean HeartGrowing, isSdCardAvailable, itemGrowing;
	Scene scene, LoadingScene;
	ITextureRegion LockRegion, bg2tr, bgltr, textltr;
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	Handler delayHandler, myHandler;
	Sprite arrow, bg, bg2, bgl, board, candym, desk, gift1, gift2, glow,
			heart, mugshot, rope, scorebg, sphygamanometer1, sphygamanometer2,
			stethoscope, text, text1, text2, textl, toolbox;
	public Sprite fracture, headbandagebar, injectionbar, plasterbar,
			sunnplastbar, tabletbar, xscan;
	Sprite toolhelp1, toolhelp2, toolhelp3, toolhelp4, toolhelp5, toolhelp6,
			toolhelp7, toolhelp8, toolhelp9, toolhelp10, toolhelp11,
			toolhelp12, toolhelp13;
	Rectangle barrect, coinbox, giftr, liprect, nextcatr, prevcatr, r1, r2,
			r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, tr1, tr2,
			tr3, tr4, tr5, tr6, tr7, tr8;
	MyToolRect r1t, r2t, r3t, r4t, r5t, r6t, r7t, r8t, r9t, r10t, r11t, r12t,
			r13t;
	BitmapTextureAtlas bglt, textlt;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;
	AnimatedSprite blink, bp1, bp2, bp3, coins, dropper, getmore, injection,
			lightbtn, next, nextbtn, nextg, ok, pinch, prevg, spoon, stars,
			tasksbtn, thermometer, xray;
	Music bgMusic, brushse, candyremoverse, fillingse, freshnerse, heartbeat,
			mirrorse, plaquese, suckse, teethse, waterse;
	Sound bandagese, barse, bpse, camera, completese, cottonballse, cough,
			crym, cryw, deskse, donese, dropperse, giftse, glitter, helpse,
			hurtsm, hurtsw, icepackse, inhalerse, injectionse, lightse, mouth,
			mouths, nose, ouchm, ouchw, starsse, sunnyplastse, syrupse,
			tabletse, thankm, thankw, thermometerse;
	public Sound click;
	int blisterx;
	TimerHandler boiltimer, mytimer;
	bruise bruise;
	cut cut1, cut2;
	Settings cxt;
	public MyDialogs exitDialog;
	MyGifts g1, g2, g3, g4, g5, g6, g7, g8, g9, g10, g11, g12;
	Entity giftbox;
	MoveYModifier giftsmover, giftsmover2, toothyModifier;
	public Thumbnails hb1, hb2, hb3, hb4, hb5, hb6, ib1, ib2, ib3, ib4, ib5,
			ib6, pb1, pb2, pb3, pb4, pb5, pb6, sp1, sp2, sp3, sp4, sp5, sp6,
			tb1, tb2, tb3, tb4, tb5, tb6;
	headswelling headswelling;
	float lightonx, lightony;
	IEntityModifier.IEntityModifierListener listener;
	/**
	 * Read by myHandler when the toast message is handled, not when it is sent, so two quick
	 * MakeToast2 calls show the later text twice.
	 */
	private String message;
	/**
	 * Ailment numbers 0..9 already placed on the patient; adddiseases checks it to reject repeats,
	 * so each number is displayed at most once per round.
	 */
	ArrayList<Integer> mydiseases;
	fever myfever;
	shivering myshivering;
	sorethroat mysorethroat;
	/**
	 * Task board rows tr2..tr8, in order, from which attachtask hands out a free row to each new
	 * task sprite; tr1 is left out because it always holds the cut task t1.
	 */
	ArrayList<Rectangle> mytasks;
	ArrayList<Tool> mytools;
	Vibrator myvibrator;
	Patient patient;
	pimple pimple1, pimple2, pimple3, pimple4, pimple5, pimple6;
	redeyes redeyes;
	/**
	 * Counts onPause calls, so onResume can tell a real return from the first resume, before which
	 * the music was started by onCreateScene rather than paused.
	 */
	int resume_counter;
	runnynose runnynose;
	CharSequence scoreChar1, scoreChar2, scoreChar3;
	Font scorefont, totalfont;
	Text scoretext1, scoretext2, scoretext3, totaltext;
	scratch scratch1, scratch2, scratch3;
	swelling swelling;
	tasks t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11;
	Tool tool1, tool2, tool3, tool4, tool5, tool6, tool7, tool8, tool9,
			tool10, tool11, tool12, tool13;
	float x1, y1, x2, y2, x3, y3;
	String AdPlace = "Treatment";
	/**
	 * rot accumulates the glow sprite's rotation in degrees, 3 per frame; firstx keeps the x of
	 * the last touch-down on the arrow for the toolbox swipe.
	 */
	float rot = 1, rot1 = 1, fx = 0, fy = 0, sx = 0, sy = 0, cx = 0, cy = 0,
			firstx = 0;
	boolean phair = false;
	int move = 0, patienttap = 1, Score1 = 0, Score2 = 0, Score3 = 0,
			total = 0;
	/**
	 * Written by every getscore call; getrating stores it with Prefs.setCoins right after getscore
	 * has refreshed it, so that call order matters.
	 */
	int Score = 0;
	boolean mixing = false;
	int eyesx = 150, eyesy = 270, cx1 = 300, cy1 = 576;
	public Sprite currentscratch = scratch1;
	/**
	 * Current pulse scale of the heart sprite; its per-frame update steps it by 0.01 between about
	 * 1.0 and 1.2 and applies it only while the heart's tag is 1.
	 */
	private float HeartScale = 0.9f;
	int beatertile = 0, nexttap = 0, uptap = 0;
	/**
	 * One pulse scale shared by rope, next and every grow() handler; each of them that updates in
	 * a frame steps it once, so the pulse runs faster the more of them are active.
	 */
	private float itemScale = 1;

	@SuppressLint("HandlerLeak") @Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		delayHandler = new Handler();
		// Closing hides the ad and its button together, then a delayed task on the main thread
		// shows both again after 3000 ms; each tap posts its own delayed task.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {
					public void run() {
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);
					}
				}, 3000);

			}
		});
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Reads the real display size in pixels; it is stored for other screens via Settings but
		// does not change the 540x960 camera below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		CAMERA_HEIGHT = metrics.heightPixels;
		CAMERA_WIDTH = metrics.widthPixels;
		
		Settings.CameraHeight = metrics.heightPixels;
		Settings.CameraWidth = metrics.widthPixels;
		Camera camera = new ZoomCamera(0, 0, 540, 960);
		// Portrait only, full screen, with the fixed camera stretched to fill the surface; music
		// and sound support must be switched on here before MusicFactory and SoundFactory can load
		// anything.
		EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// Created in onCreateEngineOptions, which runs during onCreate on the main thread, so the
		// handler is bound to the UI looper and engine-thread code can show toasts and dialogs
		// through it.
		myHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Codes 1 and 200 fall into empty branches; only the toast, exit dialog and
				// interstitial codes act.
				if (msg.what == showToastId) {
					Toast.makeText(TreatmentActivity.this, message,
							Toast.LENGTH_SHORT).show();
				} else if (msg.what == 1) {

				}

				else if (msg.what == 200) {

				}

				else if (msg.what == showExitDialogId) {
					exitDialog.showDialog();
				}

				else if (msg.what == 100) {
					// Sent by getrating once the score screen is built, so the interstitial is
					// requested on the main thread.
					TenlogixAds.getInterestitial("crosspromo1",
							TreatmentActivity.this);
				}

			}
		};

		myHandler.sendEmptyMessage(200);

		return EO;

	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Only the loading picture is loaded here, into one 540x960 atlas sized to the image; the
		// game's own textures are loaded later in loadscene, behind the loading scene.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		bglt = new BitmapTextureAtlas(getTextureManager(), 540, 960,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt,
				this, "Load.png", 0, 0);
		// get_Sprite_region builds and loads its own atlas, so LockRegion is ready independently
		// of bglt.load below.
		LockRegion = get_Sprite_region(66, 75, "lock2.png");
		bglt.load();

		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// Only the two Music assets are guarded; a failing Sound load throws out of this method,
		// which the signature allows.
		try {

			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this,
					"dmfx/gp.ogg");

			heartbeat = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this,
					"heartbeat.ogg");
			// The heartbeat loops while the stethoscope rests on the heart and is paused, not
			// stopped, on release, so the next contact resumes it.
			heartbeat.setLooping(true);

		} catch (final IOException e) {
			Debug.e(e);
		}

		lightse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"light.ogg");
		deskse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"desk.ogg");
		donese = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"done.ogg");
		giftse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"not.ogg");
		starsse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"stars.ogg");
		glitter = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"glitter.ogg");
		barse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"bar.ogg");
helpse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"plate.ogg");
cough = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"cough.ogg");
click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
		"click.ogg");


injectionse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
				this, "1.ogg");
		sunnyplastse = SoundFactory.createSoundFromAsset(
				mEngine.getSoundManager(), this, "2.ogg");

		tabletse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
				this, "5.ogg");
		syrupse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
				this, "8.ogg");
		// glitter and lightse are each loaded twice; the field keeps the second Sound object.
		glitter = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
				this, "glitter.ogg");

		icepackse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
				this, "6.ogg");

		inhalerse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
				this, "11.ogg");

		dropperse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
				this, "3.ogg");

		thermometerse = SoundFactory.createSoundFromAsset(
				mEngine.getSoundManager(), this, "4.ogg");

		camera = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"cameras.ogg");
		lightse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"light.ogg");

		hurtsm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"hurtsm.ogg");
		hurtsw = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"hurtsw.ogg");

		crym = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"crym.ogg");
		cryw = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"cryw.ogg");

		nose = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"nose.ogg");

		bpse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"bp.ogg");
completese = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
		"not.ogg");
mouths = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
		"mouth.ogg");


		ouchm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"ouchm.ogg");
		ouchw = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"ouchw.ogg");

		thankm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"dmfx/thankm.ogg");
		thankw = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
				"dmfx/thankw.ogg");

		// Slides the gift panel giftr from y -940 to -40 in 1.5 s; started when the rope is
		// released, and the rope is unregistered at the start so another pull cannot restart it
		// mid-move.
		giftsmover = new MoveYModifier(1.5f, -940, -40,
				new IEntityModifier.IEntityModifierListener() {

			
					// Only after the slide ends do the six first-page gifts, the page arrows and
					// the coin counter become touchable, so taps during the motion are ignored.
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						scene.registerTouchArea(g1);
						scene.registerTouchArea(g2);
						scene.registerTouchArea(g3);
						scene.registerTouchArea(g4);
						scene.registerTouchArea(g5);
						scene.registerTouchArea(g6);
						scene.registerTouchArea(nextcatr);
						scene.registerTouchArea(prevcatr);

						coinbox.setVisible(true);
					}

					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (Settings.SoundsEnable)
							
							barse.play();
						
						scene.unregisterTouchArea(rope);

					}
				});

		// Reverse slide, from -40 back up to -940 in 0.6 s; on start it hides the coin counter and
		// drops every touch area, and on finish next() shows and registers the done button.
		giftsmover2 = new MoveYModifier(0.6f, -40, -940,
				new IEntityModifier.IEntityModifierListener() {

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						next();
					

					}

					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
						if (Settings.SoundsEnable)
							barse.play();
						
						coinbox.setVisible(false);
						scene.clearTouchAreas();

					}
				});

		// Must be the last step: AndEngine moves on to onCreateScene only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		
		// Music begins while the loading scene is still showing; onResume skips its first call for
		// this reason.
		if (Settings.MusicEnable) {
			try {
				bgMusic.play();
				bgMusic.setLooping(true);
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}
		
		LoadingScene();
		 
		// The engine displays LoadingScene first; the game scene replaces it in onPopulateScene's
		// timer.
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// Two-argument TimerHandler does not auto-reset, so the scene is built once, one second
		// after population, while the loading picture stays on screen.
		mEngine.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {

						scene = new Scene();
						// Binding on down and move keeps delivering move and up events to the
						// sprite that got the down, even after the finger leaves it or the area is
						// unregistered; the stethoscope drag, the arrow swipe and the next
						// button's up event rely on this.
						scene.setTouchAreaBindingOnActionDownEnabled(true);
						scene.setTouchAreaBindingOnActionMoveEnabled(true);
						// Front-to-back means the most recently attached sprite under the finger
						// gets the touch first, matching the draw order set in AttachChilds.
						scene.setOnAreaTouchTraversalFrontToBack();

						// Order matters: loadres resets the ailment flags, Prefs must be ready
						// before loadscene reads the unlock getters, and MakeDialogs must exist
						// before the back key can post showExitDialogId.
						loadres();
						Prefs.InitializePrefs(TreatmentActivity.this);
						MakeDialogs();

						loadscene();

						// The loading sprite is detached before the switch; LoadingScene is left
						// empty afterwards.
						bgl.detachSelf();
						mEngine.setScene(scene);

						Prefs.setFirstTime();

					}
				}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	/**
	 * Loads the two score fonts, clears the ailment flags and draws the round's random background
	 * and scratch positions; it must run before loadscene, whose disease setup sets the flags
	 * again.
	 */
	public void loadres() {

		FontFactory.setAssetBasePath("fonts/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		scorefont = FontFactory.createFromAsset(getFontManager(),
				getTextureManager(), 128, 128, getAssets(),
				"dentistfont.ttf", 100, true, Color.YELLOW.getARGBPackedInt());
		scorefont.load();

		totalfont = FontFactory.createFromAsset(getFontManager(),
				getTextureManager(), 128, 128, getAssets(),
				"dentistfont.ttf", 38, true, Color.WHITE.getARGBPackedInt());
		totalfont.load();
		
		// Must precede adddiseases so flags from a previous round are gone; has_cut is the only
		// flag set true here.
		resetsettings();

		// generate_bg returns 0..5, stored as text for code that builds the background name.
		Settings.backgroundNumber = Integer.toString(generate_bg());
		generate_cutposition();
		getscratchx1();
		getscratchx2();
		getscratchx3();

	}

	/**
	 * Creates every sprite, bar, tool and collision rectangle of the round, then AttachChilds
	 * builds the scene tree; this needs scene to exist and runs on the engine's update thread
	 * inside the timer.
	 */
	public void loadscene() {
		// The 6 is only the initial capacity; the list starts empty and adddiseases fills it.
		mydiseases = new ArrayList<>(generate_totaltasks());

		bg = new Sprite(0, 0, get_Sprite_region(540, 960, "bg/bg.png"),
				getVertexBufferObjectManager());

		// The gift panel, 540x920, starts just above the screen at y -920; its children are
		// attached only when all ailments are treated, and its touch handler swallows every event
		// so nothing behind the panel reacts.
		giftr = new Rectangle(0, -920, 540, 920, getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}
				return true;

			}
		};

		scorebg = new Sprite(0, 0, get_Sprite_region(540, 960,
				"dgfx/complete/bg.png"), getVertexBufferObjectManager());

		// Spins 3 degrees per frame around the center set in getrating while its tag is 0; it runs
		// once getrating attaches it to scorebg.
		glow = new Sprite(140, 429, get_Sprite_region(352, 348,
				"dgfx/complete/glow.png"), getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				if(glow.getTag()==0)
				{
				rot+=3;
				glow.setRotation(rot);
				}
					
				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		// The mugshot, patient picture and red-eye texture are chosen by Settings.PatientNumber,
		// so that value must be set before this activity starts.
		mugshot = new Sprite(112, 188, get_Sprite_region(290, 311,
				"dgfx/complete/" + Settings.PatientNumber + ".png"),
				getVertexBufferObjectManager());

		// Four coin pictures stacked in a 1x4 grid; getrating picks one with get_cointile.
		coins = new AnimatedSprite(80, 460, get_animatedSprite_region(
				418, 464, "dgfx/complete/coins.png", 1, 4),
				getVertexBufferObjectManager());

		// Score screen button: the down event shows the pressed tile, the up event clears has_gift
		// and replaces this activity with FinalActivity.
		ok = new AnimatedSprite(230, 845, get_animatedSprite_region(296, 197,
				"dgfx/complete/ok.png", 2, 1), getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					

					setCurrentTileIndex(1);

					if (Settings.SoundsEnable)

						click.play();
					
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					Settings.has_gift = false;
					Intent i = new Intent(TreatmentActivity.this,
							FinalActivity.class);
					startActivity(i);
					finish();

				}
				return true;
			}
		};
		
		// Opens the store on release without finishing this activity, so the score screen is still
		// there on return.
		getmore = new AnimatedSprite(380, 728, get_animatedSprite_region(
				222, 113, "dgfx/complete/upgrade.png", 2, 1),
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
					if (Settings.SoundsEnable)

						click.play();

					
	
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

Intent i = new Intent(TreatmentActivity.this,
		StoreActivity.class);
startActivity(i);
				}
				return true;
			}
		};
		
		patient = new Patient(37, 36,
				get_Sprite_region(468, 825, "patient/" + Settings.PatientNumber
						+ "/patient.png"), getVertexBufferObjectManager(), phair, "1",
				this);

		stars = new AnimatedSprite(-42, 0, get_animatedSprite_region(
				338, 316, "dgfx/stars.png", 2, 2),
				getVertexBufferObjectManager());

		swelling = new swelling(26, 618, get_thumbSprite_region(49, 77,
				"diseases/swelling.png"), getVertexBufferObjectManager(), r10,
				this);

		bruise = new bruise(393, 624, get_thumbSprite_region(56, 82,
				"diseases/bruise.png"), getVertexBufferObjectManager(), r10,
				this);

		scoretext2 = new Text(5, -5, totalfont, "0", 5,
				getVertexBufferObjectManager());

		scoretext3 = new Text(140, 584, scorefont, "0", 5,
				getVertexBufferObjectManager());

		// Each choice bar starts at y -940 with only its bottom edge visible; a MoveYModifier
		// brings it to y -40 when its tool meets the ailment, and its touch handler swallows every
		// event to block the scene behind it.
		sunnplastbar = new Sprite(0, -940, get_Sprite_region(540, 1019,
				"bars/sunnyplast/sunnyplast.png"),
				getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				return true;
			}
		};
		
		gift1 = new Sprite (0, 0, get_Sprite_region(540, 1019,
				"dgfx/gift1.png"), getVertexBufferObjectManager());
		
		gift2 = new Sprite (0, 0, get_Sprite_region(540, 1019,
				"dgfx/gift2.png"), getVertexBufferObjectManager());

		tabletbar = new Sprite(0, -940, get_Sprite_region(540, 1019,
				"bars/tablets/tablets.png"), getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}

				return true;
			}
		};

		headbandagebar = new Sprite(0, -940, get_Sprite_region(540, 1019,
				"bars/bandage/bandage.png"), getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}

				return true;
			}
		};

		plasterbar = new Sprite(0, -940, get_Sprite_region(540, 1019,
				"bars/plaster/plaster.png"), getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}

				return true;
			}
		};

		injectionbar = new Sprite(0, -940, get_Sprite_region(540, 1019,
				"bars/injections/injection.png"),
				getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}

				return true;
			}
		};
		
		// In each six-thumbnail bar the first two are always passed true, and the other four get
		// their state from the matching Prefs unlock getter.
		sp1 = new Thumbnails(65, 253, get_Sprite_region(164, 141,
				"bars/sunnyplast/1.png"), 1, true,"sunnyplast",this);
		
		sp2 = new Thumbnails(324, 253, get_Sprite_region(164, 141,
				"bars/sunnyplast/2.png"), 2, true,"sunnyplast",this);
		
		sp3 = new Thumbnails(65, 480, get_Sprite_region(164, 141,
				"bars/sunnyplast/3.png"), 3, Prefs.getunlocksunnyplast3(),"sunnyplast",this);
		
		sp4 = new Thumbnails(324, 480, get_Sprite_region(164, 141,
				"bars/sunnyplast/4.png"), 4, Prefs.getunlocksunnyplast4(),"sunnyplast",this);
		
		sp5 = new Thumbnails(65, 695, get_Sprite_region(164, 141,
				"bars/sunnyplast/5.png"), 5, Prefs.getunlocksunnyplast5(),"sunnyplast",this);
		
		sp6 = new Thumbnails(324, 695, get_Sprite_region(164, 141,
				"bars/sunnyplast/6.png"), 6, Prefs.getunlocksunnyplast6(),"sunnyplast",this);
		
		tb1 = new Thumbnails(73, 265, get_Sprite_region(147, 137,
				"bars/tablets/1.png"), 1, true,"tablets",this);
		
		tb2 = new Thumbnails(320, 265, get_Sprite_region(147, 137,
				"bars/tablets/2.png"), 2, true,"tablets",this);
		
		tb3 = new Thumbnails(73, 477, get_Sprite_region(147, 137,
				"bars/tablets/3.png"), 3, Prefs.getunlocktablet3(),"tablets",this);
		
		tb4 = new Thumbnails(320, 477, get_Sprite_region(147, 137,
				"bars/tablets/4.png"), 4, Prefs.getunlocktablet4(),"tablets",this);
		
		tb5 = new Thumbnails(73, 701, get_Sprite_region(147, 137,
				"bars/tablets/5.png"), 5, Prefs.getunlocktablet5(),"tablets",this);
		
		tb6 = new Thumbnails(320, 701, get_Sprite_region(147, 137,
				"bars/tablets/6.png"), 6, Prefs.getunlocktablet6(),"tablets",this);
		
		hb1 = new Thumbnails(62, 292, get_Sprite_region(168, 110,
				"bars/bandage/1.png"), 1, true,"bandage",this);
		
		hb2 = new Thumbnails(306, 292, get_Sprite_region(168, 110,
				"bars/bandage/2.png"), 2, true,"bandage",this);
		
		hb3 = new Thumbnails(62, 503, get_Sprite_region(168, 110,
				"bars/bandage/3.png"), 3, Prefs.getunlockheadbandage3(),"bandage",this);
		
		hb4 = new Thumbnails(306, 503, get_Sprite_region(168, 110,
				"bars/bandage/4.png"), 4, Prefs.getunlockheadbandage4(),"bandage",this);
		
		hb5 = new Thumbnails(62, 711, get_Sprite_region(168, 110,
				"bars/bandage/5.png"), 5, Prefs.getunlockheadbandage5(),"bandage",this);
		
		hb6 = new Thumbnails(306, 711, get_Sprite_region(168, 110,
				"bars/bandage/6.png"), 6, Prefs.getunlockheadbandage6(),"bandage",this);
		

		pb1 = new Thumbnails(84, 247, get_Sprite_region(123, 149,
				"bars/plaster/1.png"), 1, true,"plaster",this);
		
		pb2 = new Thumbnails(332, 247, get_Sprite_region(123, 149,
				"bars/plaster/2.png"), 2, true,"plaster",this);
		
		pb3 = new Thumbnails(84, 467, get_Sprite_region(123, 149,
				"bars/plaster/3.png"), 3, Prefs.getunlockplaster3(),"plaster",this);
		
		pb4 = new Thumbnails(332, 467, get_Sprite_region(123, 149,
				"bars/plaster/4.png"), 4, Prefs.getunlockplaster4(),"plaster",this);
		
		pb5 = new Thumbnails(84, 690, get_Sprite_region(123, 149,
				"bars/plaster/5.png"), 5, Prefs.getunlockplaster5(),"plaster",this);
		
		pb6 = new Thumbnails(332, 690, get_Sprite_region(123, 149,
				"bars/plaster/6.png"), 6, Prefs.getunlockplaster6(),"plaster",this);

		ib1 = new Thumbnails(49, 236, get_Sprite_region(197, 171,
				"bars/injections/1.png"), 1, true,"injection",this);
		
		ib2 = new Thumbnails(332, 236, get_Sprite_region(197, 171,
				"bars/injections/2.png"), 2, true,"injection",this);
		
		ib3 = new Thumbnails(49, 462, get_Sprite_region(197, 171,
				"bars/injections/3.png"), 3, Prefs.getunlockinjection3(),"injection",this);
		
		ib4 = new Thumbnails(313, 462, get_Sprite_region(197, 171,
				"bars/injections/4.png"), 4, Prefs.getunlockinjection4(),"injection",this);
		
		ib5 = new Thumbnails(49, 690, get_Sprite_region(197, 171,
				"bars/injections/5.png"), 5, Prefs.getunlockinjection5(),"injection",this);
		
		ib6 = new Thumbnails(313, 690, get_Sprite_region(197, 171,
				"bars/injections/6.png"), 6, Prefs.getunlockinjection6(),"injection",this);


		// Eight invisible task rows on the board, 204x42 each and 60 px apart from y 261 to 681;
		// tasks sprites hang on them, and a row's tag 1 marks it as taken.
		tr1 = new Rectangle(167, 261, 204, 42, getVertexBufferObjectManager());

		tr2 = new Rectangle(167, 321, 204, 42, getVertexBufferObjectManager());

		tr3 = new Rectangle(167, 381, 204, 42, getVertexBufferObjectManager());

		tr4 = new Rectangle(167, 441, 204, 42, getVertexBufferObjectManager());

		tr5 = new Rectangle(167, 501, 204, 42, getVertexBufferObjectManager());

		tr6 = new Rectangle(167, 561, 204, 42, getVertexBufferObjectManager());

		tr7 = new Rectangle(167, 621, 204, 42, getVertexBufferObjectManager());

		tr8 = new Rectangle(167, 681, 204, 42, getVertexBufferObjectManager());

		// Two stacked pictures of the blood-pressure meter at the same spot: the first with the
		// hidden r14 touch zone, the second with the pump bp1..bp3; bp() and r14's release switch
		// between them.
		sphygamanometer1 = new Sprite(-29, 386, get_Sprite_region(192, 391,
				"tools/14a.png"), getVertexBufferObjectManager());
		
		sphygamanometer2 = new Sprite(-29, 386, get_Sprite_region(192, 391, 
				"tools/14b.png"), getVertexBufferObjectManager());
		
		spoon = new AnimatedSprite(53, -36, get_animatedSprite_region(369,
				86, "diseases/spoon.png", 3, 1), getVertexBufferObjectManager());

		// The pump bulb; r14's release registers it and bp() unregisters it.
		bp1 = new AnimatedSprite (18, 214, get_animatedSprite_region(168, 84,
				"tools/pump.png", 3, 1), getVertexBufferObjectManager()) {
		
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// On press the bulb and tube loop; when the tube starts, the gauge bp3 plays once
				// through its 3x2 tiles at 330 ms each, about 2 s, and then calls bp() to reset.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					bp1.animate(120, true);
					bp2.animate(220, true, new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
							
							bp3.animate(330, false, new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
							
									if (Settings.SoundsEnable)
										bpse.play();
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
									
									bp();
								}
							});
						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {
						}
					});
					
				}
				// Letting go early also resets through bp(), so a short press ends the reading at
				// once.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					bp();
				}
				return true;
			}
		
		};
		
		bp2 = new AnimatedSprite (73, 217, get_animatedSprite_region(396, 105,
		"tools/pump2.png", 3, 1), getVertexBufferObjectManager());
		
		bp3 = new AnimatedSprite (28, 22, get_animatedSprite_region(186, 304,
				"tools/bp.png", 3, 2), getVertexBufferObjectManager());
		
		dropper = new AnimatedSprite(262, 145, get_animatedSprite_region(226,
				231, "diseases/dropper.png", 2, 2),
				getVertexBufferObjectManager());

		headswelling = new headswelling(95, 74, get_animatedSprite_region(241,
				86, "diseases/head.png", 2, 1), getVertexBufferObjectManager(),
				this, r7);

		thermometer = new AnimatedSprite(46, -61, get_animatedSprite_region(
				268, 293, "diseases/thermometer.png", 2, 3),
				getVertexBufferObjectManager());

		// A draggable stethoscope with the heart-contact rectangle r15 as a child; on release it
		// snaps back to 426,425.
		stethoscope = new Sprite(426, 425, get_Sprite_region(439, 291,
				"tools/15.png"), getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press shows the patient's coughing face, tile 6 on eyes, sclera and lips.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					patient.ceyes.setCurrentTileIndex(6);
					patient.sclera.setCurrentTileIndex(6);
					patient.lips.setCurrentTileIndex(6);
					
					if (Settings.SoundsEnable)
						cough.play();
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Follows the finger only while its own x is within 140..510, placing the
					// touch a third of the way into the sprite; once pushed outside that band it
					// stops following until release resets it to x 426.
					if (getX() >= 140 && getX() <= 510)
						setPosition(
								pSceneTouchEvent.getX() - getWidthScaled() / 3,
								pSceneTouchEvent.getY() - getHeightScaled() / 3);
					patient.ceyes.setCurrentTileIndex(1);
					patient.sclera.setCurrentTileIndex(1);
					patient.lips.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					patient.ceyes.setCurrentTileIndex(0);
					patient.sclera.setCurrentTileIndex(0);
					patient.lips.setCurrentTileIndex(0);

					// Tag 0 on the heart lets r15 restart the heartbeat on the next contact; the
					// vibration started by r15 is cancelled here.
					if (heartbeat.isPlaying()) {
						heartbeat.pause();
						stethoscope.setTag(1);
					}
					heart.setTag(0);

					myvibrator.cancel();
					setPosition(426, 425);

				}
				return true;
			}
		};

		toolbox = new Sprite(-10, 680, get_Sprite_region(556, 561,
				"toolbox.png"), getVertexBufferObjectManager());
		// Rotates around roughly the middle of the 556x561 toolbox so the arrow swipe spins the
		// tool ring in place.
		toolbox.setRotationCenter(278, 280);

		desk = new Sprite(125, 824, get_Sprite_region(289, 146, "desk1.png"),
				getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				return true;
			}
		};

		// Attached to the patient, shown only while r15 touches it; the scale steps run every
		// frame, but only tag 1 applies them.
		heart = new Sprite(250, 568,
				get_Sprite_region(120, 84, "diseases/heart.png"),
				getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// From 0.9 the scale grows 0.01 per frame until it passes 1.2, then shrinks until
				// it drops below 1, so the pulse swings about 1.0..1.21 once started.
				if (HeartScale < 1) {
					HeartGrowing = true;
				} else if (HeartScale > 1.2) {
					HeartGrowing = false;
				}

				if (!HeartGrowing) {
					HeartScale = (float) (HeartScale - 0.01);
				} else {
					HeartScale = (float) (HeartScale + 0.01);
				}

				if (heart.getTag() == 1) {
					setScale(HeartScale);
				}

				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		board = new Sprite(0, 185, get_Sprite_region(540, 775, "board.png"),
				getVertexBufferObjectManager());

		// Swipe control on the desk: the x of the touch-down is kept, and each move event more
		// than 10 px away turns the toolbox 5 degrees toward the swipe, for example down at 100
		// and moves at 115 add 5 degrees each event.
		arrow = new Sprite(43, 16, get_Sprite_region(198, 102, "arrow.png"),
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					firstx = pSceneTouchEvent.getX();

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// firstx is not updated while moving, so every further move event past the 10
					// px margin turns another 5 degrees.
					if (Math.abs(firstx - pSceneTouchEvent.getX()) > 10) {

						if (firstx > pSceneTouchEvent.getX()) {
							toolbox.setRotation(toolbox.getRotation() - 5);
						}

						else if (firstx < pSceneTouchEvent.getX()) {
							toolbox.setRotation(toolbox.getRotation() + 5);
						}
					}

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}
				return true;
			}
		};

		// The scan overlay is shown only while the x-ray button is held; the fracture is a child
		// of it and is visible only when ailment 9 was drawn.
		xscan = new Sprite(35, 60, get_Sprite_region(472, 709, "xscan.png"),
				getVertexBufferObjectManager());

		fracture = new Sprite(330, 568, get_Sprite_region(89, 141,
				"broken.png"), getVertexBufferObjectManager());

		xray = new AnimatedSprite(393, 283, get_animatedSprite_region(332,
				169, "xray.png", 2, 1), getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
					if (Settings.SoundsEnable)
						try {
							lightse.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						
						}

					// Pauses the idle x-ray animation started in AttachChilds while the scan shows
					// and resumes it on release.
					xray.PauseAnimation();
					xscan.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					xscan.setVisible(false);
					xray.ResumeAnimation();
				}

				return true;
			}
		};

		// Holding this button shows the task board and releasing hides it again.
		tasksbtn = new AnimatedSprite(-23, 238, get_animatedSprite_region(
				332, 169, "tasks.png", 2, 1), getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
					if (Settings.SoundsEnable)
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						
						}

					board.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					board.setVisible(false);
				}

				return true;
			}
		};

		
		// Six small blemishes at fixed spots; displaydisease attaches them for ailment 5, and
		// next's update clears has_pimple once all six carry tag 1.
		pimple1 = new pimple(149, 322, get_thumbSprite_region(15,
				14, "diseases/pimple.png"), getVertexBufferObjectManager(), r1,
				this);
		
		pimple2 = new pimple(169, 322, get_thumbSprite_region(15,
				14, "diseases/pimple.png"), getVertexBufferObjectManager(), r1,
				this);

		pimple3 = new pimple(163, 344, get_thumbSprite_region(15,
				14, "diseases/pimple.png"), getVertexBufferObjectManager(), r1,
				this);
		
		pimple4 = new pimple(290, 305, get_thumbSprite_region(15,
				14, "diseases/pimple.png"), getVertexBufferObjectManager(), r1,
				this);

		pimple5 = new pimple(299, 322, get_thumbSprite_region(15,
				14, "diseases/pimple.png"), getVertexBufferObjectManager(), r1,
				this);

		pimple6 = new pimple(308, 290, get_thumbSprite_region(15,
				14, "diseases/pimple.png"), getVertexBufferObjectManager(), r1,
				this);

		cut1 = new cut(34, 482, get_thumbSprite_region(51,
				56, "diseases/cut.png"), getVertexBufferObjectManager(), r6,
				this);

		cut2 = new cut(398, 529, get_thumbSprite_region(51,
				56, "diseases/cut.png"), getVertexBufferObjectManager(), r6,
				this);

		redeyes = new redeyes(0, 0, get_thumbSprite_region(177, 49,
				"patient/redeyes/" + Settings.PatientNumber + ".png"),
				getVertexBufferObjectManager(), r9, this);

		myshivering = new shivering(0, 0, get_animatedSprite_region(851, 589,
				"diseases/shiver.png", 2, 1), getVertexBufferObjectManager(),
				this, r1);

		runnynose = new runnynose(198, 300, get_animatedSprite_region(183, 65,
				"diseases/flu.png", 3, 1), getVertexBufferObjectManager(), this,
				r11);

		mysorethroat = new sorethroat(207, 468, get_animatedSprite_region(134,
				139, "diseases/sorethroat.png", 2, 2),
				getVertexBufferObjectManager(), this, r8);

		myfever = new fever(82, 140, get_animatedSprite_region(614, 144,
				"diseases/fever.png", 2, 1), getVertexBufferObjectManager(),
				this, r8);

		// Three scratches at fixed positions, each given its index 1..3; ailment 0 attaches them
		// and has_scratch clears once all three have tag 1.
		scratch1 = new scratch(267, 321, get_thumbSprite_region(41, 41,
				"diseases/scratch.png"), getVertexBufferObjectManager(), r2, 1,
				this);

		scratch2 = new scratch(144, 343, get_thumbSprite_region(41, 41,
				"diseases/scratch.png"), getVertexBufferObjectManager(), r2, 2,
				this);

		scratch3 = new scratch(383, 476, get_thumbSprite_region(41, 41,
				"diseases/scratch.png"), getVertexBufferObjectManager(), r2, 3,
				this);

	
		// Tool help pictures start at x 550, just right of the 540-wide view, and are hidden;
		// AttachChilds adds them above the tools.
		toolhelp1 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/1.png"), getVertexBufferObjectManager());
		toolhelp2 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/2.png"), getVertexBufferObjectManager());
		toolhelp3 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/3.png"), getVertexBufferObjectManager());
		toolhelp4 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/4.png"), getVertexBufferObjectManager());
		toolhelp5 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/5.png"), getVertexBufferObjectManager());
		toolhelp6 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/6.png"), getVertexBufferObjectManager());
		toolhelp7 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/7.png"), getVertexBufferObjectManager());
		toolhelp8 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/8.png"), getVertexBufferObjectManager());
		toolhelp9 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/9.png"), getVertexBufferObjectManager());
		toolhelp10 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/10.png"), getVertexBufferObjectManager());
		toolhelp11 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/11.png"), getVertexBufferObjectManager());
		toolhelp12 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/12.png"), getVertexBufferObjectManager());
		toolhelp13 = new Sprite(550, 150, get_Sprite_region(156, 162,
				"tools/help/13.png"), getVertexBufferObjectManager());

		coinbox = new Rectangle(374, 100, 100, 80,
				getVertexBufferObjectManager());

		// Touch targets for the thirteen tools: registertouch registers these rather than the Tool
		// sprites, and AttachChilds hangs each on its tool, so a tool reacts only through its
		// rectangle.
		r1t = new MyToolRect(43, 14, 72, 119, 342, 353,
				getVertexBufferObjectManager(), "1", r1, 2, toolhelp1, this);

		r2t = new MyToolRect(45, 39, 70, 75, 181, 0,
				getVertexBufferObjectManager(), "2", r2, 2, toolhelp2, this);

		r3t = new MyToolRect(45, 39, 70, 68, 391, 152,
				getVertexBufferObjectManager(), "3", r3, 1, toolhelp3, this);

		r4t = new MyToolRect(34, 19, 91, 115, 259, 391,
				getVertexBufferObjectManager(), "4", r4, 6, toolhelp4, this);

		r5t = new MyToolRect(41, 43, 70, 70, 400, 265,
				getVertexBufferObjectManager(), "5", r5, 7, toolhelp5, this);

		r6t = new MyToolRect(38, 31, 80, 89, 148, 397,
				getVertexBufferObjectManager(), "6", r6, 0, toolhelp6, this);

		r7t = new MyToolRect(36, 29, 80, 94, 4, 253,
				getVertexBufferObjectManager(), "7", r7, 5, toolhelp7, this);

		r8t = new MyToolRect(36, 46, 85, 68, 5, 156,
				getVertexBufferObjectManager(), "8", r8, 4, toolhelp8, this);

		r9t = new MyToolRect(45, 29, 72, 89, 266, 8,
				getVertexBufferObjectManager(), "9", r9, 4, toolhelp9, this);

		r10t = new MyToolRect(43, 35, 73, 84, 53, 343,
				getVertexBufferObjectManager(), "10", r10, 4, toolhelp10, this);

		r11t = new MyToolRect(36, 39, 79, 76, 354, 62,
				getVertexBufferObjectManager(), "11", r11, 4, toolhelp11, this);

		r12t = new MyToolRect(35, 37, 81, 79, 34, 80,
				getVertexBufferObjectManager(), "12", r12, 4, toolhelp12, this);

		r13t = new MyToolRect(40, 36, 70, 82, 92, 32,
				getVertexBufferObjectManager(), "13", r13, 4, toolhelp13, this);

		mytools = new ArrayList<Tool>();

		// Each tool picture is a 304x152 sheet cut into two 152x152 tiles.
		tool1 = new Tool(342, 353, get_animatedSprite_region(304, 152,
				"tools/1.png", 2, 1), getVertexBufferObjectManager(), "1", r1,
				2, toolhelp1, this);

		tool2 = new Tool(181, 0, get_animatedSprite_region(304, 152,
				"tools/2.png", 2, 1), getVertexBufferObjectManager(), "2", r2,
				2, toolhelp2, this);

		tool3 = new Tool(391, 152, get_animatedSprite_region(304, 152,
				"tools/3.png", 2, 1), getVertexBufferObjectManager(), "3", r3,
				1, toolhelp3, this);

		tool4 = new Tool(259, 391, get_animatedSprite_region(304, 152,
				"tools/4.png", 2, 1), getVertexBufferObjectManager(), "4", r4,
				6, toolhelp4, this);

		tool5 = new Tool(400, 265, get_animatedSprite_region(304, 152,
				"tools/5.png", 2, 1), getVertexBufferObjectManager(), "5", r5,
				7, toolhelp5, this);

		tool6 = new Tool(148, 397, get_animatedSprite_region(304, 152,
				"tools/6.png", 2, 1), getVertexBufferObjectManager(), "6", r6,
				0, toolhelp6, this);

		tool7 = new Tool(4, 253, get_animatedSprite_region(304, 152,
				"tools/7.png", 2, 1), getVertexBufferObjectManager(), "7", r7,
				5, toolhelp7, this);

		tool8 = new Tool(5, 156, get_animatedSprite_region(304, 152,
				"tools/8.png", 2, 1), getVertexBufferObjectManager(), "8", r8,
				4, toolhelp8, this);

		tool9 = new Tool(266, 8, get_animatedSprite_region(304, 152,
				"tools/9.png", 2, 1), getVertexBufferObjectManager(), "9", r9,
				4, toolhelp9, this);

		tool10 = new Tool(53, 343, get_animatedSprite_region(304, 152,
				"tools/10.png", 2, 1), getVertexBufferObjectManager(), "10",
				r10, 4, toolhelp10, this);

		tool11 = new Tool(354, 62, get_animatedSprite_region(304, 152,
				"tools/11.png", 2, 1), getVertexBufferObjectManager(), "11",
				r11, 4, toolhelp11, this);

		tool12 = new Tool(34, 80, get_animatedSprite_region(304, 152,
				"tools/12.png", 2, 1), getVertexBufferObjectManager(), "12",
				r12, 4, toolhelp12, this);

		tool13 = new Tool(92, 32, get_animatedSprite_region(304, 152,
				"tools/13.png", 2, 1), getVertexBufferObjectManager(), "13",
				r13, 4, toolhelp13, this);

		
		mytools.add(tool1);
		mytools.add(tool2);
		mytools.add(tool3);
		mytools.add(tool4);
		mytools.add(tool5);
		mytools.add(tool6);
		mytools.add(tool7);
		mytools.add(tool8);
		mytools.add(tool9);
		mytools.add(tool10);
		mytools.add(tool11);
		mytools.add(tool12);
		mytools.add(tool13);
		
		// A hidden 132x121 area over the mouth that holds the spoon and thermometer animations, so
		// both play at the lips and not on the tool.
		liprect = new Rectangle(205, 380, 132, 121,
				getVertexBufferObjectManager());

		// r1..r13 are hit boxes made children of the tools in AttachChilds and kept invisible;
		// being children, they move with a dragged tool, and several check collisions in their
		// per-frame update.
		r1 = new Rectangle(34, 0, 24, 23, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		r2 = new Rectangle(42, 4, 70, 77, getVertexBufferObjectManager());

		// Tablets tool: touching the lips while the fever sprite is on the patient slides the
		// tablet bar down once, and its tag 1 keeps later frames from stacking more slides.
		r3 = new Rectangle(40, 1, 87, 58, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (collidesWith(patient.lips)) {

					if (myfever.hasParent() && tabletbar.getTag()==0) {
						tabletbar.setTag(1);
						tabletbar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40,
								new IEntityModifier.IEntityModifierListener() {

							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// The bar's thumbnails become touchable only after the slide ends,
								// along with the coin counter.
								coinbox.setVisible(true);
								scene.registerTouchArea(tabletbar);
								scene.registerTouchArea(tb1);
								scene.registerTouchArea(tb2);
								scene.registerTouchArea(tb3);
								scene.registerTouchArea(tb4);
								scene.registerTouchArea(tb5);
								scene.registerTouchArea(tb6);
							}

							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// The bar sound plays only while the fever sprite's tag is still
								// 0.
								if (Settings.SoundsEnable)
									if (myfever.getTag() == 0) {
										try {
											barse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
										
									}

							}
						}));
					}

				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Syrup tool: on lips contact with an untreated sore throat the throat sprite fades from
		// alpha 1 to 0 over 4 s while the spoon plays at the mouth; the fade's end finishes the
		// task.
		r4 = new Rectangle(22, 21, 58, 46, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (collidesWith(patient.lips)) {

					// mysorethroat tag 1 starts the syrup only once while the tool stays on the lips.
					if (mysorethroat.hasParent() && Settings.has_sorethroat && mysorethroat.getTag()==0) {
						mysorethroat.setTag(1);
						mysorethroat
								.registerEntityModifier(new AlphaModifier(4, 1,
										0,
										new IEntityModifier.IEntityModifierListener() {

											// Completing the task restores the neutral face, shows
											// the tool again, detaches the throat sprite, marks
											// row t3 done with tile 1 and clears has_sorethroat,
											// which next's update counts.
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												patient.ceyes
														.setCurrentTileIndex(0);
												patient.sclera
														.setCurrentTileIndex(0);
												patient.lips
														.setCurrentTileIndex(0);
												tool4.setVisible(true);
												mysorethroat.setVisible(false);
												if (mysorethroat.hasParent()) {
													mysorethroat.detachSelf();
												}

												t3.setCurrentTileIndex(1);
												Settings.has_sorethroat = false;
												mysorethroat.setTag(1);
												if (r4.getTag() == 0) {
													if (Settings.SoundsEnable)

													r4.setTag(1);
												}

											}

											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												tool4.setVisible(false);
												spoon.setVisible(true);
												// The spoon's three tiles at 520 ms each last about
												// 1.6 s, well inside the 4 s fade, and hide the
												// spoon when done.
												spoon
														.animate(
																520,
																false,
																new AnimatedSprite.IAnimationListener() {

																	public void onAnimationStarted(
																			AnimatedSprite pAnimatedSprite,
																			int pInitialLoopCount) {
																		patient.ceyes
																				.setCurrentTileIndex(3);
																		patient.sclera
																				.setCurrentTileIndex(3);
																		patient.lips
																				.setCurrentTileIndex(3);
																		
																		if (Settings.SoundsEnable)
																			try {
																				syrupse
																						.play();
																			} catch (SoundReleasedException e) {
																				e
																						.printStackTrace();
																			}

																	}

																	public void onAnimationLoopFinished(
																			AnimatedSprite pAnimatedSprite,
																			int pRemainingLoopCount,
																			int pInitialLoopCount) {
																	}

																	public void onAnimationFrameChanged(
																			AnimatedSprite pAnimatedSprite,
																			int pOldFrameIndex,
																			int pNewFrameIndex) {
																	}

																	public void onAnimationFinished(
																			AnimatedSprite pAnimatedSprite) {
																		spoon
																				.setVisible(false);
																	}
																});

											}
										}));
					}

				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		r5 = new Rectangle(41, 0, 80, 83, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		r6 = new Rectangle(54, 0, 88, 88, getVertexBufferObjectManager());

		// Bandage tool: touching the swollen head slides the head-bandage bar in once, guarded by
		// the bar's tag as with the tablets.
		r7 = new Rectangle(1, 1, 122, 89, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (collidesWith(headswelling)) {

					if (headswelling.hasParent() && headbandagebar.getTag()==0) {
						headbandagebar.setTag(1);
						headbandagebar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40,
								new IEntityModifier.IEntityModifierListener() {

							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								coinbox.setVisible(true);
								scene.registerTouchArea(headbandagebar);
								scene.registerTouchArea(hb1);
								scene.registerTouchArea(hb2);
								scene.registerTouchArea(hb3);
								scene.registerTouchArea(hb4);
								scene.registerTouchArea(hb5);
								scene.registerTouchArea(hb6);

							}

							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (Settings.SoundsEnable)
									if (headswelling.getTag() == 0) {
										try {
											barse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}

									}

							}
						}));
					}

				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		r8 = new Rectangle(65, 3, 42, 34, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Eye-drop tool: on contact with the red eyes the tool hides and the dropper plays twice
		// at two positions, then the red eyes fade out over 2 s before the task completes.
		r9 = new Rectangle(8, 11, 56, 37, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (collidesWith(redeyes)) {

					// has_redeyes is cleared only after the second drop and the fade finish. Until
					// then redeyes tag 1 keeps this check from restarting the dropper every frame.
					if (redeyes.hasParent() && Settings.has_redeyes && redeyes.getTag()==0) {
						redeyes.setTag(1);
						tool9.setVisible(false);
						tool9.setTag(1);
						tool9.setVisible(false);
						dropper.setVisible(true);
						// The dropper's 2x2 sheet at 320 ms per tile plays in about 1.3 s;
						// blinking stops and the face switches to tile 4 for the drops.
						dropper.animate(320, false,
								new AnimatedSprite.IAnimationListener() {

									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite,
											int pInitialLoopCount) {

										patient.cblink.PauseAnimation();
										patient.cblink.setCurrentTileIndex(0);
										patient.ceyes.setCurrentTileIndex(4);
										patient.sclera.setCurrentTileIndex(4);
										patient.lips.setCurrentTileIndex(4);
										if (Settings.SoundsEnable)
											try {
												dropperse.play();
											} catch (SoundReleasedException e) {
												e.printStackTrace();
											}
									}

									public void onAnimationLoopFinished(
											AnimatedSprite pAnimatedSprite,
											int pRemainingLoopCount,
											int pInitialLoopCount) {
									}

									public void onAnimationFrameChanged(
											AnimatedSprite pAnimatedSprite,
											int pOldFrameIndex,
											int pNewFrameIndex) {
									}

									public void onAnimationFinished(
											AnimatedSprite pAnimatedSprite) {
										// Moves the dropper from its first spot at 262,145 to
										// 150,145 for the second drop.
										dropper.setPosition(150, 145);
										dropper
												.animate(
														320,
														false,
														new AnimatedSprite.IAnimationListener() {

															public void onAnimationStarted(
																	AnimatedSprite pAnimatedSprite,
																	int pInitialLoopCount) {
																
																if (Settings.SoundsEnable)
																	try {
																		dropperse
																				.play();
																	} catch (SoundReleasedException e) {
																		e.printStackTrace();
																	}
															}

															public void onAnimationLoopFinished(
																	AnimatedSprite pAnimatedSprite,
																	int pRemainingLoopCount,
																	int pInitialLoopCount) {
															}

															public void onAnimationFrameChanged(
																	AnimatedSprite pAnimatedSprite,
																	int pOldFrameIndex,
																	int pNewFrameIndex) {
															}

															public void onAnimationFinished(
																	AnimatedSprite pAnimatedSprite) {
																dropper.setTag(0);
																// The 2 s fade from alpha 1 to 0 ends the treatment:
																// blinking resumes, the red eyes are detached, row
																// t5 shows done, has_redeyes clears and the tool
																// comes back.
																redeyes.registerEntityModifier(new AlphaModifier(2,	1,0,new IEntityModifier.IEntityModifierListener() {
																			
																			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {}
																			
																			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
																				
																				redeyes.setVisible(false);
																				
																				patient.cblink.ResumeAnimation();
																				patient.ceyes.setCurrentTileIndex(0);
																				patient.sclera.setCurrentTileIndex(0);
																				patient.lips.setCurrentTileIndex(0);
																				
																				if (redeyes.hasParent()) {
																					redeyes.detachSelf();
																				}
																				
																				t5.setCurrentTileIndex(1);
																				Settings.has_redeyes = false;
																				redeyes.setTag(1);
																				dropper.setVisible(false);
																				tool9.setVisible(true);
																				
																			}
																		}));

															}
														});
									}
								});
					}

				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		r10 = new Rectangle(42, 4, 84, 81, getVertexBufferObjectManager());

		// Tool 11 on the lips plays the mouth sound once per contact: tag 1 blocks repeats while
		// touching, and the tag resets to 0 as soon as contact ends.
		r11 = new Rectangle(46, 0, 56, 54, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (collidesWith(patient.lips)) {

					if (r11.getTag() == 0) {
						r11.setTag(1);
						
						if (Settings.SoundsEnable)
							try {
								mouths.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						 
					}
					// The face stays on tile 5 every frame while the tool touches the lips.
					patient.ceyes.setCurrentTileIndex(5);
					patient.sclera.setCurrentTileIndex(5);
					patient.lips.setCurrentTileIndex(5);

				} else {
					r11.setTag(0);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		r12 = new Rectangle(3, 86, 33, 33, getVertexBufferObjectManager());

		// Thermometer tool: on lips contact it swaps the tool for the thermometer at the mouth;
		// with a fever present it runs the 2x3 reading once, about 3.1 s at 520 ms per tile,
		// otherwise it shows tile 0 for 2 s.
		r13 = new Rectangle(2, 45, 53, 50, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (collidesWith(patient.lips)) {
				// The thermometer's tag is 1 while a reading runs, so contact in later frames does
				// not restart it; both paths set it back to 0 when they end.
				if (thermometer.getTag() == 0) {
					thermometer.setVisible(true);
					tool13.setVisible(false);
					thermometer.setTag(1);
					if (myfever.hasParent() && Settings.has_fever) {

						thermometer.animate(520, false,
								new AnimatedSprite.IAnimationListener() {

									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite,
											int pInitialLoopCount) {
										
										if (Settings.SoundsEnable)
										try {
											thermometerse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}

									public void onAnimationLoopFinished(
											AnimatedSprite pAnimatedSprite,
											int pRemainingLoopCount,
											int pInitialLoopCount) {
									}

									public void onAnimationFrameChanged(
											AnimatedSprite pAnimatedSprite,
											int pOldFrameIndex,
											int pNewFrameIndex) {
									}

									public void onAnimationFinished(
											AnimatedSprite pAnimatedSprite) {
										thermometer.setTag(0);
										thermometer.setVisible(false);
										tool13.setVisible(true);

										if (r13.getTag() == 0) {
											
											if (Settings.SoundsEnable)

											r13.setTag(1);
										}
										
									}
						});

					} else {
						// No fever to show: the first tile is held for a one-shot 2 s timer before
						// the tool comes back.
						thermometer.setCurrentTileIndex(0);
						mEngine
								.registerUpdateHandler(mytimer = new TimerHandler(
										2, false, new ITimerCallback() {

											public void onTimePassed(
													TimerHandler pTimerHandler) {
												thermometer.setVisible(false);
												tool13.setVisible(true);
												thermometer.setTag(0);
												if (r13.getTag() == 0) {
													
													if (Settings.SoundsEnable)

													r13.setTag(1);
												}

											}
										}));
					}
				}

				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Hidden 200x280 touch zone on the first meter picture; releasing it swaps in the pump
		// picture and hands touch to bp1, and bp() reverses this.
		r14 = new Rectangle(0, 0, 200, 280, getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					sphygamanometer1.setVisible(false);
					scene.unregisterTouchArea(r14);
					sphygamanometer2.setVisible(true);
					scene.registerTouchArea(bp1);

				}
				return true;
			}
		};

		// Stethoscope head: while it overlaps the heart each frame, the heart shows and the phone
		// vibrates 4 ms; leaving hides the heart again.
		r15 = new Rectangle(2, 0, 71, 71, getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (collidesWith(heart)) {

					// First contact sets tag 1, which starts the heartbeat loop and the heart's
					// pulse scaling; the stethoscope's release sets it back to 0.
					if (heart.getTag() == 0) {
						heart.setTag(1);
						if (Settings.SoundsEnable)
							try {
								heartbeat.play();
							} catch (MusicReleasedException e) {
								e.printStackTrace();
							}
					}

					myvibrator.vibrate(4);
					heart.setVisible(true);

				} else {
					heart.setVisible(false);
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Pull rope for the gift panel. It becomes giftr's child, and 961 is in the panel's
		// coordinates: with the panel at y -920 the rope hangs at scene y 41, just below the
		// panel's bottom edge.
		rope = new Sprite(-1, 961, get_Sprite_region(97, 502, "rope.png"),
				getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				
					if (Settings.SoundsEnable)
						click.play();
				}
				// Releasing the rope starts giftsmover and sets tag 0, which stops the rope's
				// pulse at its current scale.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					giftr.registerEntityModifier(giftsmover);
					rope.setTag(0);
				}

				return true;
			}

			// Pulses through the shared itemScale while its tag is 1: from 1.0 it shrinks 0.004
			// per frame to about 0.996, then grows to just over 1.08 and back.
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (itemScale < 1) {
					itemGrowing = true;
				} else if (itemScale > 1.08) {
					itemGrowing = false;
				}

				if (!itemGrowing) {

					itemScale = (float) (itemScale - 0.004);
				} else {
					itemScale = (float) (itemScale + 0.004);
				}

				if (rope.getTag() == 1) {
					setScale(itemScale);
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Hidden arrow area for the gift pages: active only while the second page shows, it goes
		// back to page one and swaps which six gifts are touchable.
		prevcatr = new Rectangle(98, 908, 92, 97,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (gift2.isVisible()) {
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						
						if (Settings.SoundsEnable)
							click.play();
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

		// Hidden forward arrow: active only while page one shows; it switches to page two and
		// registers g7..g12 in place of g1..g6.
		nextcatr = new Rectangle(366, 907, 92, 97,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (gift1.isVisible()) {
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (Settings.SoundsEnable)
							click.play();
					
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						gift1.setVisible(false);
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

		// g1..g6 form the first gift page and g7..g12 the second; the completion step in next's
		// update attaches them to gift1 and gift2.
		g1 = new MyGifts(80, 319, 150, 150, getVertexBufferObjectManager(),this,Prefs.getunlockgift1(),"1",177,665,187,196);
		g2 = new MyGifts(300, 319, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift2(),"2",222,625,100,191);
		g3 = new MyGifts(80, 539, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift3(),"3",172,685,201,186);
		g4 = new MyGifts(300, 539, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift4(),"4",170,660,201,186);
		
		g5 = new MyGifts(80, 749, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift5(),"5",170,690,201,186);
         g6 = new MyGifts(300, 749, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift6(),"6",170,660,201,186);
     
         g7 = new MyGifts(80, 319, 150, 150, getVertexBufferObjectManager(),this,Prefs.getunlockgift7(),"7",107,537,327,351);
  		g8 = new MyGifts(310, 310, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift8(),"8",177,729,201,186);
  		g9 = new MyGifts(80, 539, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift9(),"9",183,665,201,186);
  		g10 = new MyGifts(300, 539, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift10(),"10",115,537,327,351);
          g11 = new MyGifts(80, 749, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift11(),"11",178,701,201,186);
          g12 = new MyGifts(300, 749, 150, 150, getVertexBufferObjectManager(),TreatmentActivity.this,Prefs.getunlockgift12(),"12",175,704,201,186);
          
		

		// Done button and the round's per-frame supervisor: it is attached hidden in AttachChilds
		// but its update runs every frame anyway, checking task completion until it detaches
		// itself.
		next = new AnimatedSprite(180, 860, get_animatedSprite_region(342,
				74, "done.png", 2, 1), getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)

				{
					setCurrentTileIndex(1);
					
					if (Settings.SoundsEnable)
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						
						}

					// Pressing drops every touch area and detaches the button, so the round cannot
					// get more input; the up event still arrives because the scene bound this
					// touch on action down.
					scene.clearTouchAreas();
					scene.unregisterTouchArea(this);
					detachSelf();
				

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)

				{
					FlurryAgent.logEvent("Next Clicked");

					setCurrentTileIndex(0);

					// Release opens the score screen, which registers its own buttons again.
					getrating();
				

				}

				return true;

			}

			protected void onManagedUpdate(float pSecondsElapsed) {
				if (itemScale < 1) {
					itemGrowing = true;
				} else if (itemScale > 1.08) {
					itemGrowing = false;
				}

				if (!itemGrowing) {

					itemScale = (float) (itemScale - 0.004);
				} else {
					itemScale = (float) (itemScale + 0.004);
				}

				// Tag 0, set by next(), makes the button pulse; tag 1, from AttachChilds or the
				// back key, keeps it still.
				if (next.getTag() == 0) {
					setScale(itemScale);
				}

				// The pimple, scratch and cut tasks complete here by counting their sprites' tag 1
				// each frame, rather than in a collision handler.
				if (pimple1.getTag() == 1 && pimple2.getTag() == 1
						&& pimple3.getTag() == 1 && pimple4.getTag() == 1
						&& pimple5.getTag() == 1 && pimple6.getTag() == 1) {
					t7.setCurrentTileIndex(1);
					Settings.has_pimple = false;
				}

				if (scratch1.getTag() == 1 && scratch2.getTag() == 1
						&& scratch3.getTag() == 1) {
					t2.setCurrentTileIndex(1);
					Settings.has_scratch = false;
				}

				if (cut1.getTag() == 1 && cut2.getTag() == 1) {
					t1.setCurrentTileIndex(1);
					Settings.has_cut = false;
				}

				// Completion test: every has_ flag false, plus giftr and arrow tags 0; setting
				// arrow's tag to 1 next makes this block run once per round.
				if (Settings.has_fever == false
						&& Settings.has_sorethroat == false
						&& Settings.has_scratch == false
						&& Settings.has_redeyes == false
						&& Settings.has_runnynose == false
						&& Settings.has_pimple == false
						&& Settings.has_shivering == false
						&& Settings.has_bruise == false
						&& Settings.has_swelling == false
						&& Settings.has_headswelling == false
						&& Settings.has_cut == false && giftr.getTag() == 0 && arrow.getTag()==0) {
				
					
					arrow.setTag(1);
					patient.mask.setVisible(false);
					
					if (Settings.SoundsEnable)
						try {
							completese.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						
						}

					arrow.setVisible(false);
					// Removes every tool and touch area, then builds the gift panel: page two is
					// attached before page one so page one is drawn on top, and the hidden page
					// arrows go on last.
					scene.clearTouchAreas();
					xray.PauseAnimation();
					toolbox.detachChildren();
					tool1.setVisible(false);
					tool2.setVisible(false);
					tool3.setVisible(false);
					tool4.setVisible(false);
					tool4.setVisible(false);
					tool5.setVisible(false);
					tool6.setVisible(false);
					tool7.setVisible(false);
					tool8.setVisible(false);
					tool9.setVisible(false);
					tool10.setVisible(false);
					tool11.setVisible(false);
					tool12.setVisible(false);
					tool13.setVisible(false);

				
					giftr.setAlpha(0);
					giftr.attachChild(gift2);
					gift2.attachChild(g7);
					gift2.attachChild(g8);
					gift2.attachChild(g9);
					gift2.attachChild(g10);
					gift2.attachChild(g11);
					gift2.attachChild(g12);
					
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

					// Shows the current coin balance in the counter before the panel comes down.
					scoretext2.setText(""+Prefs.getCoins());
					scene.registerTouchArea(rope);
					
					// Only the rope stays touchable, and tag 1 starts its pulse to draw attention.
					rope.setTag(1);

				}

				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		AttachChilds();

	}

	/**
	 * Builds the scene tree in draw order, bottom first: background, patient, instruments,
	 * toolbox, desk, tools with hit boxes, task board, help pictures, choice bars, gift panel,
	 * coin box and the hidden done button. Later children draw on top and, with front-to-back
	 * traversal, get touches first.
	 */
	public void AttachChilds() {

		scene.attachChild(bg);

		scene.attachChild(patient);

		

		scene.attachChild(liprect);
		liprect.setAlpha(0);
		
		scene.attachChild(sphygamanometer1);
		// r14 is a child of the first meter picture, so its touch zone covers the top-left 200x280
		// of that picture.
		sphygamanometer1.attachChild(r14);
		r14.setVisible(false);
		
		scene.attachChild(sphygamanometer2);
// The pump parts are children of the second meter picture, so hiding it hides all three.
sphygamanometer2.attachChild(bp1);
sphygamanometer2.attachChild(bp2);
sphygamanometer2.attachChild(bp3);
sphygamanometer2.setVisible(false);
		
		scene.attachChild(stethoscope);
		// Putting r15 under the stethoscope lets the heart check follow the drag.
		stethoscope.attachChild(r15);
		r15.setVisible(false);

		
				scene.attachChild(xscan);
				xscan.setVisible(false);
		xscan.attachChild(fracture);
		fracture.setVisible(false);
		
		scene.attachChild(xray);
		// The x-ray button idles by looping its two tiles every 250 ms until it is touched.
		xray.animate(250, true);

		scene.attachChild(toolbox);
		
		scene.attachChild(desk);
		desk.attachChild(arrow);
		arrow.setTag(0);
		
		// Each tool carries its invisible collision box r1..r13 and, below, its touch rectangle
		// r1t..r13t.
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
		
		toolbox.attachChild(tool5);
		tool5.attachChild(r5);
		r5.setVisible(false);
		
		toolbox.attachChild(tool6);
		tool6.attachChild(r6);
		r6.setVisible(false);
		
		toolbox.attachChild(tool7);
		tool7.attachChild(r7);
		r7.setVisible(false);
		
		toolbox.attachChild(tool8);
		tool8.attachChild(r8);
		r8.setVisible(false);
		
		toolbox.attachChild(tool9);
		tool9.attachChild(r9);
		r9.setVisible(false);
		
		toolbox.attachChild(tool10);
		tool10.attachChild(r10);
		r10.setVisible(false);
		
		toolbox.attachChild(tool11);
		tool11.attachChild(r11);
		r11.setVisible(false);
		
		toolbox.attachChild(tool12);
		tool12.attachChild(r12);
		r12.setVisible(false);
		
		toolbox.attachChild(tool13);
		tool13.attachChild(r13);
r13.setVisible(false);
	tool1.attachChild(r1t);
	tool2.attachChild(r2t);
	tool3.attachChild(r3t);
	tool4.attachChild(r4t);
	tool5.attachChild(r5t);
	tool6.attachChild(r6t);
	tool7.attachChild(r7t);
	tool8.attachChild(r8t);
	tool9.attachChild(r9t);
	tool10.attachChild(r10t);
	tool11.attachChild(r11t);
	tool12.attachChild(r12t);
	tool13.attachChild(r13t);

	
	// r1 starts at tag 1 and r2..r15 at 0.
	r1.setTag(1);
	r2.setTag(0);
	r3.setTag(0);
	r4.setTag(0);
	r5.setTag(0);
	r6.setTag(0);
	r7.setTag(0);
	r8.setTag(0);
	r9.setTag(0);
	r10.setTag(0);
	r11.setTag(0);
	r12.setTag(0);
	r13.setTag(0);
	r14.setTag(0);
	r15.setTag(0);

		
		// The task board opens visible so the player sees the round's tasks; registertouch's 4 s
		// timer hides it.
		scene.attachChild(board);
		board.setVisible(true);
		board.attachChild(tr1);
		board.attachChild(tr2);
		board.attachChild(tr3);
		board.attachChild(tr4);
		board.attachChild(tr5);
		board.attachChild(tr6);
		board.attachChild(tr7);
		board.attachChild(tr8);
		
		// tr1 is marked taken because t1 is fixed on it; tr2..tr8 start free for attachtask.
		tr1.setTag(1);
		tr2.setTag(0);
		tr3.setTag(0);
		tr4.setTag(0);
		tr5.setTag(0);
		tr6.setTag(0);
		tr7.setTag(0);
		tr8.setTag(0);
		
	tr1.setAlpha(0);		
		tr2.setAlpha(0);
		tr3.setAlpha(0);
		tr4.setAlpha(0);
		tr5.setAlpha(0);
		tr6.setAlpha(0);
		tr7.setAlpha(0);
		tr8.setAlpha(0);
		
	
		scene.attachChild(tasksbtn);

	
		mytasks = new ArrayList<Rectangle>();
		
		mytasks.add(tr2);
		mytasks.add(tr3);
		mytasks.add(tr4);
		mytasks.add(tr5);
		mytasks.add(tr6);
		mytasks.add(tr7);
		mytasks.add(tr8);
		
		// The cut task always takes the first row, matching has_cut being set true in
		// resetsettings and the two cuts always attached below.
		t1 = new tasks(0, 0, get_animatedSprite_region(203, 85,
				"tasks/4.png", 1, 2), getVertexBufferObjectManager(), this);
		tr1.attachChild(t1);
		
		// The row list and t1 must exist before this, because each displaydisease call asks
		// attachtask for a free row.
		Settings.totaltaskno=generate_totaltasks();
		adddiseases();
		
		liprect.attachChild(spoon);
		spoon.setVisible(false);

		liprect.attachChild(thermometer);
		thermometer.setVisible(false);

		patient.attachChild(dropper);
		dropper.setVisible(false);

		patient.attachChild(heart);
		heart.setVisible(false);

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
	
		scene.attachChild(toolhelp9);
		toolhelp9.setVisible(false);

		scene.attachChild(toolhelp10);
		toolhelp10.setVisible(false);

		scene.attachChild(toolhelp11);
		toolhelp11.setVisible(false);

		scene.attachChild(toolhelp12);
		toolhelp12.setVisible(false);

		scene.attachChild(toolhelp13);
		toolhelp13.setVisible(false);

		// Choice bars are attached after the help pictures, so a sliding bar covers them; each
		// bar's tag 0 lets its tool trigger one slide.
		scene.attachChild(sunnplastbar);
		
		sunnplastbar.setTag(0);
		
		sunnplastbar.attachChild(sp1);
		sunnplastbar.attachChild(sp2);
		sunnplastbar.attachChild(sp3);
		sunnplastbar.attachChild(sp4);
		sunnplastbar.attachChild(sp5);
		sunnplastbar.attachChild(sp6);
		
		
		scene.attachChild(tabletbar);
		
		tabletbar.setTag(0);
		
		tabletbar.attachChild(tb1);
		tabletbar.attachChild(tb2);
		tabletbar.attachChild(tb3);
		tabletbar.attachChild(tb4);
		tabletbar.attachChild(tb5);
		tabletbar.attachChild(tb6);
		
		
		scene.attachChild(headbandagebar);
		headbandagebar.setTag(0);
		
		headbandagebar.attachChild(hb1);
		headbandagebar.attachChild(hb2);
		headbandagebar.attachChild(hb3);
		headbandagebar.attachChild(hb4);
		headbandagebar.attachChild(hb5);
		headbandagebar.attachChild(hb6);
		
		
		scene.attachChild(plasterbar);
		plasterbar.setTag(0);
		
		plasterbar.attachChild(pb1);
		plasterbar.attachChild(pb2);
		plasterbar.attachChild(pb3);
		plasterbar.attachChild(pb4);
		plasterbar.attachChild(pb5);
		plasterbar.attachChild(pb6);
		
		
		scene.attachChild(injectionbar);
		injectionbar.setTag(0);
		
		injectionbar.attachChild(ib1);
		injectionbar.attachChild(ib2);
		injectionbar.attachChild(ib3);
		injectionbar.attachChild(ib4);
		injectionbar.attachChild(ib5);
		injectionbar.attachChild(ib6);
		
		
		
		
		rope.setTag(0);
		
		// The gift panel starts empty and transparent; its tag 0 is required by the completion
		// test in next's update.
		scene.attachChild(giftr);
		giftr.setAlpha(0);
		giftr.setTag(0);

		patient.attachChild(cut1);

		patient.attachChild(cut2);

		scene.attachChild(coinbox);
		coinbox.setVisible(false);
		coinbox.attachChild(scoretext2);
		scoretext2.setText(""+Prefs.getCoins());

		
		coinbox.setAlpha(0);
		
		// Attached now so its update supervises the round, but hidden and untouchable until next()
		// shows it.
		scene.attachChild(next);
		next.setVisible(false);
		next.setTag(1);

		heart.setTag(0);
		thermometer.setTag(0);
		stethoscope.setTag(0);
		
// Runs last because it registers sprites created above and starts the board timer.
registertouch();
		
		

	}
	/**
	 * Registers the round's starting touch areas, then starts a one-shot 4 s timer that hides the
	 * task board and shows a coughing face, followed by a nested 2 s timer that switches the face
	 * to tile 1.
	 */
	public void registertouch()
	{
		scene.registerTouchArea(patient);
		scene.registerTouchArea(desk);
		scene.registerTouchArea(giftr);
		scene.registerTouchArea(r14);
		scene.registerTouchArea(stethoscope);
		scene.registerTouchArea(xray);
		scene.registerTouchArea(tasksbtn);
		
		scene.registerTouchArea(r1t);
		scene.registerTouchArea(r2t);
		scene.registerTouchArea(r3t);
		scene.registerTouchArea(r4t);
		scene.registerTouchArea(r5t);
		scene.registerTouchArea(r6t);
		scene.registerTouchArea(r7t);
		scene.registerTouchArea(r8t);
		scene.registerTouchArea(r9t);
		scene.registerTouchArea(r10t);
		scene.registerTouchArea(r11t);
		scene.registerTouchArea(r12t);
		scene.registerTouchArea(r13t);
		
		scene.registerTouchArea(arrow);

		// Both timers are kept in mytimer, which only ever holds the latest one.
		mEngine.registerUpdateHandler(mytimer = new TimerHandler(4,
				false, new ITimerCallback() {

					public void onTimePassed(TimerHandler pTimerHandler) {
						board.setVisible(false);

						patient.ceyes.setCurrentTileIndex(6);
						patient.sclera.setCurrentTileIndex(6);
						patient.lips.setCurrentTileIndex(6);
						
						if (Settings.SoundsEnable)
							cough.play();

						mEngine.registerUpdateHandler(mytimer = new TimerHandler(2f, false, new ITimerCallback() {

									public void onTimePassed(TimerHandler pTimerHandler) {
										patient.ceyes.setCurrentTileIndex(1);
										patient.sclera.setCurrentTileIndex(1);
										patient.lips.setCurrentTileIndex(1);
										
									}
		}));

	}
		}));
		
		
	}
	
/**
 * Ends a blood-pressure reading: pauses the pump sound and all three pump sprites on tile 0, then
 * swaps back to the first meter picture and makes r14 touchable instead of bp1; it runs on the
 * bulb's release and again when the gauge finishes.
 */
public void bp()
{
	
	if (Settings.SoundsEnable)
		bpse.pause();
	
	bp1.PauseAnimation();
	bp1.setCurrentTileIndex(0);

	bp2.PauseAnimation();
	bp2.setCurrentTileIndex(0);

	bp3.PauseAnimation();
	bp3.setCurrentTileIndex(0);
	
	sphygamanometer2.setVisible(false);
	scene.unregisterTouchArea(bp1);
	sphygamanometer1.setVisible(true);
	scene.registerTouchArea(r14);
	
}
	/**
	 * Clears every ailment flag except has_cut, which starts true because both cuts are attached
	 * every round; displaydisease sets the flags of the drawn ailments again.
	 */
	public void resetsettings() {
	
		
		Settings.has_fever = false;
		Settings.has_sorethroat = false;
		Settings.has_scratch = false;
		Settings.has_redeyes = false;
		Settings.has_runnynose = false;
		Settings.has_pimple = false;
		
		Settings.has_shivering = false;
		Settings.has_bruise = false;
		Settings.has_swelling = false;
		Settings.has_headswelling = false;
		Settings.has_cut = true;
	}

	/**
	 * Builds the scene shown during the one-second wait; the same Load.png is loaded here through
	 * its own atlas.
	 */
	public void LoadingScene() {

		LoadingScene = new Scene();
		
		bgl = new Sprite(0, 0, get_Sprite_region(540, 960, "Load.png"),
				getVertexBufferObjectManager());

		
		LoadingScene.attachChild(bgl);
	
	}

	@Override
	protected void onResume() {

		// Only after an earlier onPause: on the first resume the music was just started in
		// onCreateScene, so resuming is skipped.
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

	/**
	 * Increments the counter that lets the next onResume resume the music, then pauses it;
	 * failures are only logged so the activity still pauses.
	 */
	@Override
	protected void onPause() {
		resume_counter = resume_counter + 1;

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

	/**
	 * Starts the analytics session over HTTPS and logs a page view; onStop closes it.
	 */
	@Override
	public void onStart() {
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
		return R.layout.topads;

	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Back key: pauses the music, freezes the done button's pulse, and posts the exit dialog to
	 * the main thread unless it is already attached, returning true to consume the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (next.isVisible()) {
					next.setTag(1);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				// If exitDialog is not yet built, the exception is swallowed and the method falls
				// through to return false.
				if (!exitDialog.hasParent())
					myHandler.sendEmptyMessage(showExitDialogId);
				return true;

			} catch (Exception e) {

			}

		}

		return false;

	}

	/**
	 * Random.nextInt(1) draws from the range 0..0, so this returns 0.
	 */
	public int generate_scratchposition() {

		Random randomGenerator = new Random();

		int randomscratch = randomGenerator.nextInt(1);

		return randomscratch;

	}

	/**
	 * Picks one of two stored positions for the first scratch from the draw: 0 gives 140,384 and 1
	 * gives 388,339.
	 */
	public void getscratchx1() {

		int sx1 = generate_scratchposition();
		if (sx1 == 0) {

			x1 = 140;
			y1 = 384;
		} else if (sx1 == 1) {
			x1 = 388;
			y1 = 339;

		}

	}

	public void getscratchx2() {

		int sx2 = generate_scratchposition();
		if (sx2 == 0) {

			x2 = 200;
			y2 = 430;

		} else if (sx2 == 1) {
			x3 = 89;
			y3 = 610;

		}

	}

	/**
	 * Picks the third scratch position: 103,560 for a draw of 0, 89,610 for a draw of 1.
	 */
	public void getscratchx3() {

		int sx3 = generate_scratchposition();

		if (sx3 == 0) {

			x3 = 103;
			y3 = 560;

		} else if (sx3 == 1) {
			x3 = 89;
			y3 = 610;

		}

	}

	/**
	 * Posts the not-enough-coins text through myHandler, since this can be called from engine code
	 * off the main thread.
	 */
	public void MakeToast2() {
		message = "You dont have sufficient coins to use this, Treat patients to earn coins or Purchase!";
		myHandler.sendEmptyMessage(showToastId);
	}

	public void MakeToast2(String msg) {
		message = msg;
		myHandler.sendEmptyMessage(showToastId);
	}

	/**
	 * Shows the done button, makes it touchable and sets tag 0, which starts its pulse;
	 * giftsmover2's end calls this.
	 */
	public void next() {

		next.setVisible(true);
		scene.registerTouchArea(next);
		next.setTag(0);

	}

	public void hidenext() {

		next.setVisible(false);
		scene.unregisterTouchArea(next);

	}

	/**
	 * Builds the exit dialog with two buttons: yes opens the main menu and finishes this activity;
	 * not now resumes the music, restores the done button's pulse if it is showing, and dismisses
	 * the dialog.
	 */
	public void MakeDialogs() {

		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog
				.setMyBackground(540, 395, "dialogs/mainmenubg.png",512,512);

		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
			public void onMyClick() {

			Intent i = new Intent(TreatmentActivity.this,
					MainMenuActivity.class);
			startActivity(i);
			finish();

			}
		};
		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png",
				onPositiveButtonClick);
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
			public void onMyClick() {
			try {
				if (Settings.MusicEnable) {
					bgMusic.resume();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (next.isVisible()) {
					next.setTag(0);

				}

			} catch (Exception e) {
				e.printStackTrace();

			}

			exitDialog.dismissDialog();

			}
		};
		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png",onNegativeButtonClick);
	}
	/**
	 * Pulses any sprite by adding a per-frame handler to the current scene that steps the shared
	 * itemScale by 0.003; each call adds another handler.
	 */
	public void grow( final Sprite item) {

		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {

			public void onUpdate(float pSecondsElapsed) {

				if (itemScale < 1) {
					itemGrowing = true;
				} else if (itemScale > 1.08) {
					itemGrowing = false;
				}

				if (!itemGrowing) {

					itemScale = (float) (itemScale - 0.003);
				} else {
					itemScale = (float) (itemScale + 0.003);
				}

				item.setScale(itemScale);
			}

			public void reset() {

			}

		});

	}

	

	/**
	 * Makes a single-image region in an atlas sized exactly to the image, so width and height must
	 * be at least the picture's size; this one uses DEFAULT texture options, without bilinear
	 * filtering or premultiplied alpha.
	 */
	public TextureRegion get_thumbSprite_region(int width, int height,
			String name) {
		
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),
				width, height, TextureOptions.DEFAULT);  
		
		bgTex.load();
		
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				getAssets(), name, 0, 0);
   
	}

	/**
	 * Same one-atlas-per-image scheme with bilinear filtering and premultiplied alpha; every call
	 * creates and loads a new texture.
	 */
	public TextureRegion get_Sprite_region(int width, int height,
			String name) {
		
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),
				width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		bgTex.load();
		
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				getAssets(), name, 0, 0);
	}

	/**
	 * Cuts the image into a col x row grid of equal tiles, for example 304x152 with 2 and 1 gives
	 * two 152x152 tiles.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width,
			int height, String name, int col, int row) {

		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),
				width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bgTex.load();

		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bgTex,
				getAssets(), name, 0, 0, col, row);
	}

	/**
	 * Returns 0..5.
	 */
	public int generate_bg() {

		Random randomGenerator = new Random();

		int randombg = randomGenerator.nextInt(6);

		return randombg;

	}

	/**
	 * Score is 25, plus 10 for patients 4, 5 or 6, plus 10 for 7 or 8, plus 15 when has_gift is
	 * set; for example patient 7 with a gift gets 25+10+15 = 50. The two +10 groups never both
	 * apply, so scores run 25..50.
	 */
	public int getscore() {

		Score = 25;

		if("4".equals(Settings.PatientNumber) || "5".equals(Settings.PatientNumber) || "6".equals(Settings.PatientNumber))
		{
			Score+=10;
		}
		

		if("7".equals(Settings.PatientNumber) || "8".equals(Settings.PatientNumber))
		{
			Score+=10;
		}
		
		
		if (Settings.has_gift) {
			Score += 15;

		}

		return Score;

	}

	/**
	 * Maps the score to a coin picture by bands of 20: under 21 is 0, 21..40 is 1, 41..60 is 2,
	 * 61..80 is 3. With scores of 25..50, patient 1 without a gift gets tile 1 and 50 gets tile 2.
	 */
	public int get_cointile() {
		int tile = 0;

		if (getscore() < 21) {

			tile = 0;
		} else if (getscore() < 41) {

			tile = 1;
		} else if (getscore() < 61) {

			tile = 2;
		} else if (getscore() < 81) {

			tile = 3;
		}

		return tile;

	}

	public int randomgenerator() {
		Random randomGenerator = new Random();
		// Draws a disease number in 0..9, the numbers that displaydisease handles.
		int randomdisease = randomGenerator.nextInt(generate_disease());
		return randomdisease;
	}
	/**
	 * Adds totaltaskno different diseases, counting it down to 0. A repeated random pick recurses,
	 * and the recursive call adds the rest.
	 */
	public void adddiseases() {

		while (Settings.totaltaskno > 0) {


			int p = randomgenerator();

			if (!mydiseases.contains(p)) {
				mydiseases.add(p);
				displaydisease(p);

				Settings.totaltaskno--;

			} else {
				adddiseases();
			}

		}

	}
	

	/**
	 * Builds the score screen over the game: plays the done sound, drops all touch, removes the
	 * gift panel, then attaches glow, mugshot, coins, score text and the two buttons to scorebg,
	 * and finally asks for an interstitial.
	 */
	public void getrating() {
		
		if (Settings.SoundsEnable)
			donese.play();
		

		scene.clearTouchAreas();

		scene.detachChild(giftr);

		scene.attachChild(scorebg);

		scorebg.attachChild(glow);
		glow.setTag(0);
		glow.setRotationCenter(176, 174);

		scorebg.attachChild(mugshot);

		scorebg.attachChild(coins);
		coins.setCurrentTileIndex(get_cointile());

		// getscore runs here just before Score is stored, so Prefs.setCoins gets the value just
		// shown.
		scoretext3.setText("" + getscore());
		Prefs.setCoins(Score);
		scorebg.attachChild(scoretext3);
	
		scorebg.attachChild(getmore);
		getmore.animate(320,true);
		scorebg.attachChild(ok);
		scene.registerTouchArea(ok);
		scene.registerTouchArea(getmore);
	
		myHandler.sendEmptyMessage(100);

	}


	/**
	 * Places one ailment on the patient, sets its has_ flag and adds its task row through
	 * attachtask. 0 scratches, 1 sore throat, 2 fever, 3 red eyes, 4 runny nose, 5 pimples, 6
	 * shivering, 7 head swelling, 8 swelling, 9 bruise, which also reveals the fracture on the
	 * x-ray.
	 */
	public void displaydisease(int diseaseno) {
		if (diseaseno == 0) {
			
			// The hasParent checks keep a sprite from being attached twice; adddiseases already
			// passes each number only once per round.
			if (!scratch1.hasParent())	
				patient.attachChild(scratch1);
			
			if (!scratch2.hasParent())
			patient.attachChild(scratch2);
			
			if (!scratch3.hasParent())
			patient.attachChild(scratch3);
			
			Settings.has_scratch = true;
			t2 = new tasks(0, 0, get_animatedSprite_region(203, 85,
					"tasks/7.png", 1, 2), getVertexBufferObjectManager(), this);
			(attachtask()).attachChild(t2);

		} else if (diseaseno == 1) {

			
			if(!mysorethroat.hasParent())
			{
			patient.attachChild(mysorethroat);
			mysorethroat.animate(320, true);
			Settings.has_sorethroat = true;
						t3 = new tasks(0, 0, get_animatedSprite_region(203, 85,
					"tasks/8.png", 1, 2), getVertexBufferObjectManager(), this);
			(attachtask()).attachChild(t3);
				
			}

		} else if (diseaseno == 2) {
			if (!myfever.hasParent()) {
				patient.attachChild(myfever);
				myfever.animate(320, true);
				Settings.has_fever = true;
							t4 = new tasks(0, 0, get_animatedSprite_region(203, 85,
						"tasks/10.png", 1, 2), getVertexBufferObjectManager(), this);
				(attachtask()).attachChild(t4);
			
		} 
		} else if (diseaseno == 3) {
			// Red eyes go on the sclera sprite rather than the patient, so they sit inside the eye
			// layer.
			if (!redeyes.hasParent()) {
				patient.sclera.attachChild(redeyes);
				Settings.has_redeyes = true;
				
				
			}
			
	t5 = new tasks(0, 0, get_animatedSprite_region(203, 85,
			"tasks/2.png", 1, 2), getVertexBufferObjectManager(), this);
	(attachtask()).attachChild(t5);
			
			

		} else if (diseaseno == 4) {
			if (!runnynose.hasParent()) {
				patient.attachChild(runnynose);
				runnynose.animate(740, true);
				Settings.has_runnynose = true;
						t6 = new tasks(0, 0, get_animatedSprite_region(203, 85,
					"tasks/3.png", 1, 2), getVertexBufferObjectManager(), this);
			(attachtask()).attachChild(t6);
				
				
			}

		} else if (diseaseno == 5) {
			
			if(!pimple1.hasParent())
			patient.attachChild(pimple1);
			
			if(!pimple2.hasParent())
			patient.attachChild(pimple2);
			
			if(!pimple3.hasParent())
			patient.attachChild(pimple3);
			
			if(!pimple3.hasParent())
				patient.attachChild(pimple3);
			
			if(!pimple4.hasParent())
			patient.attachChild(pimple4);
			
			if(!pimple5.hasParent())
			patient.attachChild(pimple5);
			
			if(!pimple6.hasParent())
			patient.attachChild(pimple6);
			
			
			Settings.has_pimple = true;
			
			t7 = new tasks(0, 0, get_animatedSprite_region(203, 85,
					"tasks/9.png", 1, 2), getVertexBufferObjectManager(), this);
			(attachtask()).attachChild(t7);
			

		} else if (diseaseno == 6) {
			if (!myshivering.hasParent()) {
				patient.attachChild(myshivering);
				myshivering.animate(420, true);
				Settings.has_shivering = true;
			}

		   			t8 = new tasks(0, 0, get_animatedSprite_region(203, 85,
					"tasks/1.png", 1, 2), getVertexBufferObjectManager(), this);
			(attachtask()).attachChild(t8);
			
			
		} else if (diseaseno == 7) {
			
			if(!headswelling.hasParent()) {
				patient.attachChild(headswelling);
				Settings.has_headswelling = true;
			headswelling.animate(280, true);
			}
				
			
		t9 = new tasks(0, 0, get_animatedSprite_region(203, 85,
				"tasks/11.png", 1, 2), getVertexBufferObjectManager(), this);
		(attachtask()).attachChild(t9);

			
		} else if (diseaseno == 8) {
			
			if(!swelling.hasParent()) {
			patient.attachChild(swelling);
			Settings.has_swelling = true;
			}
			
			t10 = new tasks(0, 0, get_animatedSprite_region(203, 85,
					"tasks/6.png", 1, 2), getVertexBufferObjectManager(), this);
			(attachtask()).attachChild(t10);
	
		} 
			
		else if (diseaseno == 9)

	{
			
			// For ailment 9 the task row is created only when the bruise is newly attached, unlike
			// ailments 3, 6, 7 and 8, which create it unconditionally.
			if(!bruise.hasParent()) {
			patient.attachChild(bruise);
			fracture.setVisible(true);
			Settings.has_bruise = true;
			
			t11 = new tasks(0, 0, get_animatedSprite_region(203, 85,
					"tasks/5.png", 1, 2), getVertexBufferObjectManager(), this);
			(attachtask()).attachChild(t11);
			}

		}

		

	}

	/**
	 * Size of the ailment range for randomgenerator.
	 */
	public int generate_disease() {

		return 10;

	}
	

    /**
     * Returns the first free row among the first five entries of mytasks, tr2..tr6, and marks it
     * taken; when all five are taken it returns tr7. With six ailments, the first five get
     * tr2..tr6 and the sixth gets tr7, below the fixed cut row tr1.
     */
    public Rectangle attachtask()  {  
    	
Rectangle s=tr7;
    	
		  for (int t = 0; t < 5; t++) {
			  if(mytasks.get(t).getTag()==0)
			  { 
				s= mytasks.get(t);
				
				mytasks.get(t).setTag(1);
				break;
			  }
		  }
		  
    	

		    	return s;
		    
		    }

    /**
     * Number of ailments drawn per round; also used as the initial capacity of mydiseases.
     */
    public int generate_totaltasks()
    {
    	return 6;
    }

 /**
  * Returns 0, 1 or 2.
  */
 public int generate_cutposition()
 {
	 
	 Random randomGenerator = new Random();

		int randomcut = randomGenerator.nextInt(3);

		return randomcut;
	 
	
 }
    
    


}
