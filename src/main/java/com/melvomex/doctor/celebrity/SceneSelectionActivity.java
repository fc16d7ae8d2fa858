/*
 * Shows a screen with two doors, each of which opens another activity after its door animation
 * plays, inside a layout that also holds an ad banner. The engine callbacks run in order. Engine
 * options fix a 540×960 portrait camera, resources load the loading image and the background
 * music, and the loading scene is shown. A one-second timer then builds the real scene, its sounds
 * and the exit dialog before switching to it. Toast and exit-dialog requests go through a Handler.
 * Lifecycle methods pause and resume the music and open and close an analytics session.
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

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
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
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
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

public class SceneSelectionActivity extends LayoutGameActivity {
	static float x, y;

	/**
	 * Both start at 540×960, but onCreateEngineOptions overwrites them with the screen's pixel
	 * size; the camera itself stays 540×960.
	 */
	static int CAMERA_WIDTH = 540;
	static int CAMERA_HEIGHT = 960;
	Scene scene, LoadingScene;

	static int currentselectedbtn = 0;
	/**
	 * Message codes understood by myHandler; any other code falls to its default branch and is
	 * ignored.
	 */
	public final static int showToastId = 0;
	public final static int showExitDialogId = 2;
	public MyDialogs exitDialog;
	/**
	 * Text for the next toast; MakeToast sets it just before it posts showToastId.
	 */
	private String message;
	/* Load Loading Scene */
	Sprite bgl, textl;
	ITextureRegion bgltr, textltr, LockRegion;

	Music bgMusic;
	Sound click;
	/**
	 * Counts onPause calls; onResume resumes music only once this is above zero, so on the first
	 * resume after creation playback is left to onCreateScene.
	 */
	int resume_counter;
	BitmapTextureAtlas bglt, textlt;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;

	/* Load Scene 1 */
	Sprite bg, bg2, candym, text, text1, text2;
	AnimatedSprite doctordoor, dentistdoor, dotl;
	Sound doorsound;

	ITextureRegion bg2tr;
	Settings cxt;
	Vibrator myvibrator;
	// ***********************************

	float rot = 0;
	float fx = 0;
	float fy = 0;
	float sx = 0;
	float sy = 0;
	float cx = 0;
	float cy = 0;
	// **************************

	int currentSelectedBtnChildCount = 0;

	int beatertile = 0;

	int nexttap = 0;

	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;

	Handler myHandler;
	Handler delayHandler;
	TimerHandler mytimer;

	IEntityModifier.IEntityModifierListener listener;

	MoveYModifier nextMoveyModifier;

	// ************ For Ad ************

	String AdPlace = "Selection";
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	/**
	 * Shared by every grow() call: one scale value and one direction drive whatever sprites are
	 * pulsing.
	 */
	private boolean itemGrowing;
	private float itemScale = 1;

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// findViewById can only find the ad views after super.onCreate has installed the layout
		// returned by getLayoutID.
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);

		/* ************************ For Ad ********************** */
		delayHandler = new Handler();
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// hide the ad for a few seconds, then show it again
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);

					}
				}, 3000);
			}
		});

		// Hands the ad container, the placement name and the close button to the ad library.
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);

		/* *****************************************************************/

	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Both fields record the real screen size, for example 1080×1920, while the camera below
		// stays 540×960 and FillResolutionPolicy stretches it to fill the screen.
		Settings.CameraHeight = CAMERA_HEIGHT = metrics.heightPixels;
		Settings.CameraWidth = CAMERA_WIDTH = metrics.widthPixels;
		Camera camera = new ZoomCamera(0, 0, 540, 960);
		EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Work started from engine callbacks, such as MakeToast, is passed to this handler so the
		// toast and the dialog are shown on the handler's thread.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case showToastId:
					Toast.makeText(SceneSelectionActivity.this, message,
							Toast.LENGTH_SHORT).show();
					break;
				case showExitDialogId:
					exitDialog.showDialog();
					break;
				default:
					break;
				}
			}
		};
		myHandler.sendEmptyMessage(200);
	
		return EO;
	}

	@Override
	public void onCreateResources(

	IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Asset names below are relative to assets/gfx/, so Load.png is read from gfx/Load.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		bglt = new BitmapTextureAtlas(this.getTextureManager(), 540, 960,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr =

		BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this,
				"Load.png", 0, 0);
		bglt.load();

		/* Load Music */
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// If the file cannot be read, the IOException is only logged and bgMusic stays null.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "gp.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		// The engine waits for this call before it moves on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// Music starts looping here only when enabled; the loading scene is handed to the engine
		// either way.
		if (Settings.MusicEnable == true)
			try {
				bgMusic.play();
				bgMusic.setLooping(true);
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}

		LoadingScene();
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// A one-second timer keeps the loading image on screen before the main scene is built; the
		// callback unregisters its own handler so it fires once.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				mEngine.unregisterUpdateHandler(pTimerHandler);

				scene = new Scene();
				// Binding on down and move keeps a touch sequence with the area it started on, so
				// a door receives the ACTION_UP of a press that began on it.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				scene.setTouchAreaBindingOnActionMoveEnabled(true);
				scene.setOnAreaTouchTraversalFrontToBack();
				loadres();
				Prefs.InitializePrefs(SceneSelectionActivity.this);

				// MakeDialogs runs before loadscene, so exitDialog already exists when the main
				// scene starts taking input.
				MakeDialogs();
				loadscene();
				// The loading sprite is removed from the loading scene only after the main scene
				// is built, just before the engine switches to it.
				bgl.detachSelf();

				mEngine.setScene(scene);
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * On an IOException the trace is printed and the sound that failed stays null.
	 */
	public void loadres() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");

		try {
			click = SoundFactory
					.createSoundFromAsset(getSoundManager(), this, "click.ogg");
			
			doorsound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "btn.ogg");

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void loadscene() {

		// Each region call creates and loads its own atlas sized to the given image, for example
		// 540×960 for the full-screen background.
		bg = new Sprite(0, 0, get_Sprite_region(540, 960, "sbg.png"),
				this.getVertexBufferObjectManager());
		// A 412×362 sheet split into 2 columns and 1 row gives two 206×362 frames for the door.
		dentistdoor

		= new AnimatedSprite(285, 322,
				(TiledTextureRegion) get_animatedSprite_region(412, 362, "dentistdoor.png",
						2, 1), this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(

			final TouchEvent pSceneTouchEvent,

			final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// A press plays the click sound and a release starts the door animation; both
				// honour SoundsEnable, and returning true for every action keeps the touch from
				// going further.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					if (Settings.SoundsEnable == true) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// At 120 ms per frame and no looping, the two frames run for about 240 ms; the
					// door sound plays as they start, and the next activity opens when they
					// finish.
					dentistdoor.animate(120, false,
							new IAnimationListener() {

								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
									if (Settings.SoundsEnable == true) {
										try {
											doorsound.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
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
									// This door leads to dentistTreatmentActivity; finish() takes
									// this screen off the back stack, so Back from there does not
									// return here.
									Intent i = new Intent(
											SceneSelectionActivity.this,
											dentistTreatmentActivity.class);
									SceneSelectionActivity.this
											.startActivity(i);

									SceneSelectionActivity.this.finish();

								}
							});
				}
				return true;
			}
		};

		// Same press and release flow as the dentist door, with a 408×362 sheet and
		// TreatmentActivity as the target.
		doctordoor = new AnimatedSprite(38, 324,
				(TiledTextureRegion) get_animatedSprite_region(408, 362,
						"doctordoor.png", 2, 1),
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,

			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					if (Settings.SoundsEnable == true) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					doctordoor.animate(120, false,
							new IAnimationListener() {

								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
									if (Settings.SoundsEnable == true) {
										try {
											doorsound.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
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
									Intent i = new Intent(
											SceneSelectionActivity.this,
											TreatmentActivity.class);
									SceneSelectionActivity.this
											.startActivity(i);

									SceneSelectionActivity.this.finish();

								}
							});
				}
				return true;
			}
		};

		AttachChilds();
	}

	/**
	 * Attachment order sets drawing order: the background goes first so both doors draw on top of
	 * it.
	 */
	public void AttachChilds() {

		scene.attachChild(bg);
		scene.attachChild(doctordoor);
		scene.attachChild(dentistdoor);
		registertouch();

	}

	/**
	 * Only the doors are registered, so touches on the background reach no touch area.
	 */
	public void registertouch() {
		scene.registerTouchArea(doctordoor);
		scene.registerTouchArea(dentistdoor);

	}

	/* Load Loading Scene */
	public void LoadingScene()

	{
		// Shown from onCreateScene until the timer in onPopulateScene swaps in the main scene; its
		// only child is the full-screen loading image.
		LoadingScene = new Scene();

		bgl = new Sprite(0, 0, get_Sprite_region(540, 960,
				"Load.png"),
				this.getVertexBufferObjectManager());
		LoadingScene.attachChild(bgl);

	}

	@Override
	protected void onResume() {
		// Skipped on the first resume, when resume_counter is still 0; after any pause it resumes
		// the music and loops it again if enabled, and any exception is caught and printed.
		if (resume_counter > 0) {
			try {
				BitmapTextureAtlasTextureRegionFactory
						.setAssetBasePath("gfx/");
				if (Settings.MusicEnable == true) {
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
		// Incremented on every pause so that onResume can tell a return from the first start.
		resume_counter++;
		try {
			if (Settings.MusicEnable == true) {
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
		// Starts the analytics session with Settings.FlurryID before super.onStart; onStop ends
		// it.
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

	/* **************************************************************** */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back pauses the music and posts showExitDialogId unless the dialog is already attached.
		// If exitDialog is still null because the main scene is not built yet, the exception is
		// swallowed and the method returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			try {
				if (Settings.MusicEnable == true)
					bgMusic.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (exitDialog.hasParent() != true)
					myHandler.sendEmptyMessage(showExitDialogId);
				return true;
			} catch (Exception e) {
			}

		}
		return false;
	}

	// ****************************** Methods ******************************//

	/* Make Toast */
	public void MakeToast(String Msg) {
		// The text sits in a field until the handler runs, so a second call made before then
		// replaces the first message.
		message = Msg;
		myHandler.sendEmptyMessage(showToastId);
	}


		public void hidenext() {

		}

	public void MakeDialogs() {

		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(541, 395, "dialogs/mainmenubg.png", 512, 512);

		// Yes goes back to MainMenuActivity and finishes this activity.
		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {
				Intent i = new Intent(SceneSelectionActivity.this, MainMenuActivity.class);
				startActivity(i);
				SceneSelectionActivity.this.finish();

			}
		};
		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png",
				onPositiveButtonClick);

		// Not now undoes the pause that onKeyDown made when music is enabled, then dismisses the
		// dialog.
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {
				try {
					if (Settings.MusicEnable == true)
						bgMusic.resume();
				} catch (Exception e) {
					e.printStackTrace();
				}

				exitDialog.dismissDialog();
			}
		};
		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png",
				onNegativeButtonClick);
	}

	/**
	 * LayoutGameActivity inflates this layout, which holds both the ad views and the render
	 * surface named by getRenderSurfaceViewID.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Each frame moves the shared itemScale by 0.003. Starting at 1 with itemGrowing false, it
	 * first drops to 0.997, then flips to growing and takes about 28 frames to pass 1.08 before it
	 * shrinks again. The pulse speed therefore depends on the frame rate, not on elapsed time.
	 */
	public void grow(final Sprite item) {

		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (itemScale < 1) {
					itemGrowing = true;
				}

				else if (itemScale > 1.08) {
					itemGrowing = false;
				}
				if (!itemGrowing) {
					itemScale -= 0.003;

				} else {
					itemScale += 0.003;

				}
				item.setScale(itemScale);
			}

			@Override
			public void reset() {

			}
		});
	}

	/* Get thumbnail region from Assets Folder */
	public TextureRegion get_thumbSprite_region(int width, int height,
			String name) {
		// Same pattern as get_Sprite_region, but this atlas uses TextureOptions.DEFAULT.
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),
				width, height, TextureOptions.DEFAULT);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				getAssets(), name, 0, 0);
	}

	/* Get region from Assets Folder */
	public TextureRegion get_Sprite_region(int width, int height, String name) {
		// Width and height must be at least the image size, because the region is placed at 0,0 in
		// an atlas that holds only this image.
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bgTex, getAssets(), name, 0, 0);
	}

	public TiledTextureRegion get_animatedSprite_region(int width, int height,
			String name, int col, int row) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		// col and row split the image into equal tiles, one animation frame each.
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bgTex, getAssets(), name, 0, 0, col,
						row);
	}
}
