/*
 * Shows a closing stage scene: two curtain sprites slide apart to reveal an animated figure picked
 * by Settings.PatientNumber, an award image, falling rose and confetti particles, looping camera
 * flashes and a crowd, with background music tied to one of four backgrounds. AndEngine drives
 * setup in order: engine options, then resources and music, then a loading scene, and after a
 * one-second timer the real scene is built by loadres, MakeDialogs and loadscene. Button sprites
 * change the background and track, open the store page, or capture the screen into a preview, from
 * which share and wallpaper buttons capture again and hand the file on. Shared fields such as
 * bgpath, bgtap, fileName and Settings.bgno tie the touch handlers to the music and capture
 * helpers, while myHandler runs toasts and the exit dialog on the thread that created it.
 */
package com.melvomex.doctor.celebrity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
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
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

public class FinalActivity extends LayoutGameActivity {
	Sprite theme;
	private String FilePathTemp;
	ArrayList<celebrityPatient> mpatients;
	static float x;
	static float y;
	/**
	 * These start as 540x960, but onCreateEngineOptions overwrites them with the device's pixel
	 * size. The capture calls and the preview texture use these values, while the camera and all
	 * sprite positions keep the fixed 540x960 space.
	 */
	static int CAMERA_WIDTH  = 540;
	static int CAMERA_HEIGHT = 960;
	Sprite wallpaper ;
	Entity bgLayer ;
	Sound camerasound;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr ;
	BitmapTextureAtlas textlt;
	ITextureRegion textltr;
	/**
	 * Message codes read by myHandler. Its switch acts only on these two values and ignores any
	 * other code.
	 */
	public static final int showToastId        	= 0;
	public static final int showExitDialogId  	= 2;
	Sprite sharingFrame ;
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr;
	ITextureRegion bg2tr;
	BitmapTextureAtlas clebt;
	ITextureRegion clebtr;
	Entity screenShotEntity ;
	BitmapTextureAtlas magict;
	ITextureRegion magictr ;
	BitmapTextureAtlas confettit;
	ITextureRegion confettitr;
	Music bgm1;
	Music bgm2;
	Music bgm3;
	Music bgm4;
	Music happyc;
	int backm;
	int nextm;
	ITextureRegion LockRegion;
	Handler delayHandler;
	TimerHandler  boiltimer;
	TimerHandler mytimer;
	Sprite bg;
	Sprite bg2;
	String bgpath;
	String PathName;
	Sound click;
	Text CoinsText;
	int myTextureCount;
	ArrayList<BitmapTextureAtlas> myTextures;
	private Font mFont;
	/**
	 * Toast text. MakeToast2 stores it here, and the handler reads it only when the message is
	 * handled, so the toast shows whatever text is stored at that moment.
	 */
	private String message;
	private boolean isSdCardAvailable;
	private String fileName;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas fontTexture;
	/** It is the final scene*/
	Scene scene;
	/**
	 * Created in MakeDialogs inside the populate timer, so it is null during the loading second.
	 */
	public MyDialogs exitDialog;
	AnimatedSprite mycelebrity;
	Sprite curt1;
	Sprite curt2;
	MoveXModifier curtain1;
	MoveXModifier curtain2;
	Sprite curtain;
	private ScreenCapture scr;
	private ScreenCapture scr2;
	Sprite award;
	float rot        = 0f;
	float fx         = 0f;
	float fy         = 0f;
	float sx         = 0f;
	float sy         = 0f;
	float cx         = 0f;
	float cy         = 0f;
	Sprite candym ;
	AnimatedSprite clebrity;
	/**
	 * Index of the current background, 0 to 3, advanced by checkbg. The image path number is
	 * bgtap+1, so 0 means final/bgs/1.png.
	 */
	int bgtap = 0;
	int prevtap = 0;
	int nexttap = 0;
	Sprite share ;
	MoveYModifier celebritymover;
	Handler myHandler;
	Vibrator myvibrator;
	/**
	 * Counts onPause calls. onResume restarts music only when this is above zero, so the first
	 * resume at launch leaves playback to onCreateScene.
	 */
	int resume_counter;
	VelocityParticleInitializer<Sprite> v1; 
	VelocityParticleInitializer<Sprite> v2; 
	RectangleParticleEmitter particleEmitter;
	ParticleSystem<Sprite> particleSystem;
	RectangleParticleEmitter particleEmitter2;
	ParticleSystem<Sprite> particleSystem2;
	/**
	 * State shared by every update handler that grow registers.
	 */
	private boolean itemGrowing;
	private float itemScale = 1f;
	Sprite bar;
	Sprite bgl;
	Scene LoadingScene;
	
	Settings cxt;
	private Sound shelf;
	String msg;
	
	IEntityModifier.IEntityModifierListener listener;
	ImageView adcrossingbtn ;
	FrameLayout adsLayout;
	AnimatedSprite camera;
	AnimatedSprite backgrounds;
	AnimatedSprite rate;
	Sprite celeb;

	/**
	 * Reads the device's pixel size into Settings and the static camera size, but builds the
	 * engine on a fixed 540x960 ZoomCamera that FillResolutionPolicy stretches to the screen.
	 * Music and sound are both enabled because the scene uses MusicFactory and SoundFactory. The
	 * Handler is created here, so posts from engine callbacks run its toasts and dialogs on this
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	public EngineOptions onCreateEngineOptions(){

		/*Getting the original Width & Height of the Mobile Phone Screen*/
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Settings.CameraHeight = FinalActivity.CAMERA_HEIGHT = displayMetrics.heightPixels;	
		Settings.CameraWidth  = FinalActivity.CAMERA_WIDTH  = displayMetrics.widthPixels;
		final Camera camera = new ZoomCamera(0, 0, 540, 960);
		final EngineOptions EO = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera); 
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		/*Its Handler , "handleMessage( msg)" method to handler posted messages :-*/
		myHandler      		= new Handler(){
			@Override
			public void handleMessage(final Message msg){

				/*According to the type of request perform the operation posted on Handler :-*/
				switch (msg.what) {
				case showToastId:
					Toast.makeText(FinalActivity.this, message, Toast.LENGTH_SHORT).show();
					break;
				case showExitDialogId:
					exitDialog.showDialog();
					break;
				}
			}
		};
		myHandler.sendEmptyMessage(200);
		return EO;
	}
	/**
	 * Loads only what the loading screen and music need; everything else waits for loadres inside
	 * the populate timer. Each factory's asset base path is global, so it is set before the
	 * createFromAsset and createMusicFromAsset calls that rely on it.
	 */
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception{
		/*Setting the BitmapTexture Path*/
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
//		Loading Scene Textures:-
		bglt = new BitmapTextureAtlas(getTextureManager(), 540, 960, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr= BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this, "Load.png", 0, 0);
		LockRegion = get_Sprite_region(82,81,"lock.png");
		bglt .load();
		///Loading BackGroundMusic 
		MusicFactory.setAssetBasePath("mfx/");
		// If one track fails to load, the tracks after it in this block stay null. The callback
		// below still runs, so startup continues.
		try{
			bgm1 = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "bg/1.ogg");
			bgm2 = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "bg/2.ogg");
			bgm3 = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "bg/3.ogg");
			bgm4 = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "bg/4.ogg");


			happyc = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "crowd.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		pOnCreateResourcesCallback.onCreateResourcesFinished(); 
	}
/**
 * Hands the engine a scene holding only the loading image. The real scene replaces it in
 * onPopulateScene.
 */
public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception{
		
		// The scene opens on the first background, so its track 1 is the one started here.
		Settings.bgno=1;
		if(Settings.MusicEnable){
			try {
				playbgm(Settings.bgno);
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}
	LoadingScene();
	pOnCreateSceneCallback.onCreateSceneFinished(this.LoadingScene);
		
	}
	/**
	 * Defers building the real scene by one second so the loading image is drawn first. The timer
	 * unregisters itself before doing anything else, so the callback runs once. Order matters
	 * inside: loadres must come before loadscene, because AttachChilds needs the particle regions
	 * and ScreenCapture entities that loadres creates, and the buttons build their paths from
	 * FilePathTemp and fileName.
	 */
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
		{                      
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				scene = new Scene();
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				scene.setTouchAreaBindingOnActionMoveEnabled(true);
				scene.setOnAreaTouchTraversalFrontToBack();
				loadres();
				Settings.bgno=1;
				Prefs.InitializePrefs(FinalActivity.this);
				MakeDialogs();
				/**Loading the final scene*/
				loadscene();
				// Removes the loading image from the loading scene before setScene makes the new
				// scene current.
				bgl.detachSelf();
				Settings.bgno=1;
				mEngine.setScene(scene);
			}
		}));
		// Called at once rather than from the timer, so the engine starts drawing the loading
		// scene while the timer counts down.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	/**
	 * Creates the click and shutter sounds, the two particle textures, both ScreenCapture entities
	 * and the capture file name. A failed sound load is only printed, which leaves that Sound
	 * null.
	 */
	public void loadres(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		try{
			click =SoundFactory.createSoundFromAsset(getSoundManager(), this, "click.ogg");
			camerasound =SoundFactory.createSoundFromAsset(getSoundManager(), this, "camera.ogg");
		}
		catch(IOException e){
			e.printStackTrace();
		}
		magict = new BitmapTextureAtlas(getTextureManager(), 90, 90, TextureOptions.DEFAULT);
		magictr= BitmapTextureAtlasTextureRegionFactory.createFromAsset(magict, this, "rose.png", 0, 0);

		confettit = new BitmapTextureAtlas(getTextureManager(), 97, 100, TextureOptions.DEFAULT);
		confettitr= BitmapTextureAtlasTextureRegionFactory.createFromAsset(confettit, this, "confetti.png", 0, 0);

		magict.load();
		confettit.load();
		
		scr = new ScreenCapture();
		scr2 = new ScreenCapture();
			 // FilePathTemp and fileName are set only when external storage is mounted. mkdirs
			 // creates the folder if it is absent. The file number comes from Prefs; for example,
			 // a value of 3 gives celebritycare3.png.
			 isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			 if(isSdCardAvailable){
				 Prefs.InitializePrefs(this);
				 FilePathTemp = "/mnt/sdcard/Tempcelebritycare/";
			     File folderTemp = new File (FilePathTemp);
			     folderTemp.mkdirs();
			     Integer x=Prefs.getFileName();
			     fileName = "celebritycare"+x.toString()+".png";
			 }
			 else{
				 MakeToast2("Unable to process this time. Please try again later.");
			 }
	}
	/**
	 * Builds every sprite of the final scene, each with its own texture atlas from the helper
	 * methods, then attaches them through AttachChilds. Positions are in the 540x960 camera space.
	 */
	public void loadscene(){
		bgpath = "final/bgs/1.png";
		bgLayer = new Entity();
		screenShotEntity = new Entity();
		bg   = new Sprite(0,0, get_Sprite_region(540, 960,bgpath), this.getVertexBufferObjectManager());
		// A 734x666 image split into 2 columns and 1 row gives two 367x666 frames. The tag holds
		// the flip state, 0 for normal and 1 for mirrored, so each press toggles it.
		mycelebrity = new AnimatedSprite(120,145, get_animatedSprite_region(734, 666,"final/celebs/"+Settings.PatientNumber+".png",2,1), this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){ 
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if(getTag()==0){
					setFlippedHorizontal(true);
					mycelebrity.setTag(1);
					}
					else if(getTag()==1){
					setFlippedHorizontal(false);
					mycelebrity.setTag(0);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
				}
				return true;
			}

		};
		sharingFrame = new Sprite(0,0, get_Sprite_region(541, 960,"frame.png"), this.getVertexBufferObjectManager());


		// Both curtain halves use the same image. curt2 starts at x=274 so the two overlap in the
		// middle until movecurtains slides them apart.
		curt1   = new Sprite(0,0, get_Sprite_region(540, 960,"final/c1.png"), this.getVertexBufferObjectManager());
		curt2   = new Sprite(274,0, get_Sprite_region(540, 960,"final/c1.png"), this.getVertexBufferObjectManager());
		curtain   = new Sprite(0,0, get_Sprite_region(540, 109,"final/curtain.png"), this.getVertexBufferObjectManager());


		award = new Sprite(52,502, get_Sprite_region(132, 210,getaward()), this.getVertexBufferObjectManager());


		// A 540x189 image in 1 column and 2 rows gives two 540x94.5 frames, which AttachChilds
		// animates.
		crowd = new AnimatedSprite(0,870, get_animatedSprite_region(540, 189,"final/crowd.png",1,2), this.getVertexBufferObjectManager());

		// A 768x219 image in 3 columns gives three 256x219 frames per flash. cameraflash plays the
		// three flashes one after another.
		flash1 = new AnimatedSprite(289,392, get_animatedSprite_region(768, 219,"final/flash.png",3,1), this.getVertexBufferObjectManager());
		flash2 = new AnimatedSprite(60,462, get_animatedSprite_region(768, 219,"final/flash.png",3,1), this.getVertexBufferObjectManager());
		flash3 = new AnimatedSprite(0,136, get_animatedSprite_region(768, 219,"final/flash.png",3,1), this.getVertexBufferObjectManager());
		/**Adding Camera button*/
		camera = new AnimatedSprite(20,129, get_animatedSprite_region(244, 117,"final/btns/cam.png",2,1), this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				// On release it takes the preview capture. The buttons are hidden first so they
				// are absent from the image, and all touch areas are cleared so nothing else
				// reacts during the preview. The preview entity then fades in over 1.2 s. When the
				// fade ends, the bar, wallpaper and share sprites are attached; those two register
				// their own touch areas in onAttached, so they become the live buttons.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					flash1.PauseAnimation();
					flash2.PauseAnimation();
					flash3.PauseAnimation();
					camera.setVisible(false);
					backgrounds.setVisible(false);
					rate.setVisible(false);
					setCurrentTileIndex(0);

					TakeScreenShot2(FilePathTemp+fileName,"",false);
					if(Settings.SoundsEnable){
						happyc.pause();
						camerasound.play();
					}
					scene.clearTouchAreas();
					screenShotEntity.setVisible(true);
					screenShotEntity.registerEntityModifier(new AlphaModifier(1.2f, 0, 1,new IEntityModifier.IEntityModifierListener()
					{
			            @Override
			            public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem)
			            {

			            }

			            @Override
			            public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem)
			            {
			            	scene.attachChild(bar);
			            	bar.attachChild(wallpaper);
			            	bar.attachChild(share);
			            }
					}));
				}
				return true;
			}
			@Override
			public void onAttached()
			{
				scene.registerTouchArea(this);
			}

			@Override
			public void onDetached()
			{
				scene.unregisterTouchArea(this);
			}
		};
		// A press advances bgtap, bgpath and the music track through checkbg, and a release swaps
		// the drawn background through addThemes. addThemes reads the bgpath that checkbg set on
		// the press, so the press must come first for the image and track to match.
		backgrounds = new AnimatedSprite(20,239, get_animatedSprite_region(232, 111,"final/btns/bg.png",2,1), this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					FlurryAgent.logEvent("bg changed", true);
					setCurrentTileIndex(0);
					checkbg();
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					addThemes();
				}
				return true;
			}
			};
		// A 126x512 bar that holds the share and wallpaper buttons once the preview fade finishes.
		bar = new Sprite(36,128, get_Sprite_region(126, 512,"final/btns/bar.png"), this.getVertexBufferObjectManager());
		rate = new AnimatedSprite(20,351, get_animatedSprite_region(224, 116,"final/btns/rate.png",2,1), this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					FlurryAgent.logEvent("Rate", true);
					setCurrentTileIndex(0);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
						// The market: scheme opens this package's page in the store app.
						// Without a store app nothing opens.
						String url = "market://details?id=" + getPackageName();
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						try {
							startActivity(i);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						
				}
				return true;
			}
			};
			// Attached as a child of bar, so its position is measured from bar's corner at
			// (36,128).
			share =  new Sprite(15,181, get_Sprite_region(81, 80,"final/btns/share.png"), this.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						FlurryAgent.logEvent("share", true);
						if(Settings.SoundsEnable){
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						// The capture callback opens the chooser once the file is written.
						TakeScreenShot(FilePathTemp+fileName,"Please wait.",false);
					}
					return true;
				}
				@Override
				public void onAttached()
				{
					scene.registerTouchArea(this);
				}

				@Override
				public void onDetached()
				{
					scene.unregisterTouchArea(this);
				}
			};
			// Also a child of bar. A release captures again and passes true, so the saved file
			// becomes the wallpaper instead of being shared.
			wallpaper =  new Sprite(15,337, get_Sprite_region(81, 80,"final/btns/wall.png"), this.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						if(Settings.SoundsEnable){
							click.play();
						}
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						TakeScreenShot(FilePathTemp+fileName,"Please wait for a while.",true);
					}
					return true;
				}
				@Override
				public void onAttached()
				{
					scene.registerTouchArea(this);
				}

				@Override
				public void onDetached()
				{
					scene.unregisterTouchArea(this);
				}
			};
		AttachChilds();
	}

	/**
	 * Builds the two particle systems and attaches everything to the scene. Attach order is draw
	 * order: the background layer first, then the particles, figure, award, flashes, buttons,
	 * curtains, crowd, the preview entity, and finally the two ScreenCapture entities.
	 */
	public void AttachChilds() {
		
		myHandler.sendEmptyMessage(100);
		// Rose particles get no horizontal speed and a vertical speed of 15 to 30 units per
		// second, plus a random start angle from 0 to 360 degrees.
		v1 =  new VelocityParticleInitializer<Sprite>(0, 0, 15, 30);
		// A 540x540 rectangle centred at (300,0) spans x 30 to 570 and y -270 to 270, so half of
		// it lies above the camera's top edge.
		particleEmitter =  new RectangleParticleEmitter(200, 300, 540, 540);
		// Emits between 0.5 and 1.5 roses per second, with at most 120 alive at once.
		particleSystem =  new SpriteParticleSystem(particleEmitter, 0.5f, 1.5f, 120, magictr, this.getVertexBufferObjectManager());
		particleEmitter.setCenter(300, 0);
		particleSystem.addParticleInitializer(v1);
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.removeParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f, 3f));

		v2 =  new VelocityParticleInitializer<Sprite>(0, 0, 20, 35);
		particleEmitter2 =  new RectangleParticleEmitter(200, 300, 540, 540);
		// Confetti emits between 0.8 and 1.5 particles per second, with at most 90 alive, using a
		// vertical speed of 20 to 35 from v2.
		particleSystem2 =  new SpriteParticleSystem(particleEmitter2, 0.8f, 1.5f, 90, confettitr, this.getVertexBufferObjectManager());
		particleEmitter2.setCenter(300, 0);
		// Source alpha combined with GL_ONE (the 1) adds each particle's colour onto what is
		// behind it.
		particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, 1));
		// Gives each confetti particle a fixed tint of red 0.2, green 0.8 and blue 0.1 when it is
		// born.
		particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.2f, 0.8f, 0.1f));
		particleSystem2.addParticleInitializer(v2);
		particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem2.addParticleInitializer(new ColorParticleModifier<Sprite>(0.8f,1.0f,1,1.3f,1,1.4f,1,2.2f));
		particleSystem2.removeParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f, 1.2f));
		
		scene.attachChild(bgLayer);

		bgLayer.attachChild(bg);
		
		scene.attachChild(particleSystem2);
		scene.attachChild(particleSystem);
		scene.attachChild(mycelebrity);
		
		// Each of the figure's two frames lasts 720 ms, and the animation loops.
		mycelebrity.animate(720, true);
		scene.attachChild(award);

		scene.attachChild(flash1);
		scene.attachChild(flash2);
		scene.attachChild(flash3);
		scene.attachChild(camera);
		scene.attachChild(backgrounds);
		scene.attachChild(rate);
		// Tile 1 is each button's resting look; the touch handlers switch tiles while a button is
		// pressed.
		camera.setCurrentTileIndex(1);
		rate.setCurrentTileIndex(1);
		backgrounds.setCurrentTileIndex(1);

		// The curtains are attached after the figure and buttons so they are drawn over them until
		// movecurtains slides them away.
		scene.attachChild(curt1);
		scene.attachChild(curt2);
		scene.attachChild(curtain);
		scene.attachChild(crowd);
		// The crowd's two frames swap every 320 ms, looping.
		crowd.animate(320, true);
		
		mycelebrity.setTag(0);
		// The flashes stay hidden until cameraflash shows them one at a time.
		flash1.setVisible(false);
		flash2.setVisible(false);
		flash3.setVisible(false);
		scene.attachChild(screenShotEntity);
		// The capture entities come after every visible layer, so those layers are already drawn
		// when a capture reads the frame.
		scene .attachChild(scr);
		scene .attachChild(scr2);
		
		// Hidden until the camera button's preview makes it visible and fades it in.
		screenShotEntity.setVisible(false);
		
		registertouch();

	}

	/**
	 * Makes the figure touchable at once and starts the curtain animation.
	 */
	public void registertouch(){
		scene.registerTouchArea(mycelebrity);
		movecurtains();
	}
	/**
	 * Picks one of three award images by comparing Settings.PatientNumber with fixed strings using
	 * ==. When neither test matches, final/1.png is kept.
	 */
	public String getaward(){
		String a = "final/1.png";
		if(Settings.PatientNumber =="5" ||Settings.PatientNumber =="7" ){
			a = "final/2.png";
		}
		else if(Settings.PatientNumber =="3" ||Settings.PatientNumber =="8" ){
			a = "final/3.png";
		}
		return a;
	}
	/**
	 * Builds the scene shown while the one-second timer in onPopulateScene runs. Its sprite is
	 * detached when the real scene replaces it.
	 */
	public void LoadingScene(){
		LoadingScene = new Scene();
		bgl = new Sprite(0,0, get_Sprite_region(540, 960,"Load.png"), this.getVertexBufferObjectManager());
		LoadingScene.attachChild(bgl);

	}
		

	protected void onResume() {
		// Skipped on the first resume, while resume_counter is still 0, because onCreateScene has
		// already started the music. After any pause, this restarts the track for Settings.bgno
		// and the crowd sound. Any exception is printed and super.onResume still runs.
		if(resume_counter>0){
			try{		
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
					if(Settings.MusicEnable){
						playbgm(Settings.bgno);
						happyc.resume();
					}
				}
		catch (Exception e) {
			e.printStackTrace();
		}
		}
			super.onResume();
		}
	
	@Override
	protected void onPause() {

		// Incremented before anything else, so the next onResume knows that a pause happened.
		resume_counter++;
		try{
				// Pauses the current background's track and the crowd sound, which onResume plays
				// again.
				if(Settings.MusicEnable){
					pausebgm(Settings.bgno);
					happyc.pause();
				}
		}
			catch (Exception e) {
				e.printStackTrace();
			}
		super.onPause();
	}

	@Override
	public void onStart() {
		// Opens the analytics session with Settings.FlurryID over HTTPS and records a page view.
		// onStop closes the session, so each start is paired with a stop.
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
	/**
	 * Back pauses the flashes and music, then asks myHandler to show the exit dialog unless the
	 * dialog is already attached, and returns true so the activity stays open. If the second block
	 * throws, for example when exitDialog is still null during the loading second, the method
	 * returns false and the default back handling runs.
	 */
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try{
			 
				flash1.PauseAnimation();
				flash2.PauseAnimation();
				flash3.PauseAnimation();
				
				if(Settings.MusicEnable){
					pausebgm(Settings.bgno);
					happyc.pause();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			try
			{
					if(!exitDialog.hasParent()){
						myHandler.sendEmptyMessage(showExitDialogId);
					}
					return true;

			}
			catch (final Exception e)
			{
			}
		}
		return false;
	}
	
	/**
	 * Stores the text, then posts showToastId, so engine callbacks can call this; the Toast itself
	 * is made on the handler's thread.
	 */
	public void MakeToast2(final String msg)
	{
		message = msg;
		myHandler.sendEmptyMessage(showToastId);
	}
	public void movecelebrity(String mycelebno){
	}

	/**
	 * Builds the exit dialog with a 541x395 background. Its yes button opens MainMenuActivity and
	 * finishes this activity. Its not-now button restarts the current track and the crowd sound,
	 * then dismisses the dialog.
	 */
	public void MakeDialogs(){
		exitDialog = new MyDialogs(this, mEngine, true);

		exitDialog.setMyBackground(541,395, "dialogs/mainmenubg.png",512,512);

		/*Making Positive Button*/
		final MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener(){
			public void onMyClick(){
				Intent i = new Intent(FinalActivity.this, MainMenuActivity.class);
				startActivity(i);
				finish();
			}
		};
		exitDialog.setMyPositveButton(2,1, "dialogs/yes.png", onPositiveButtonClick);


		final MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener(){
			public void onMyClick(){
				try{
						if(Settings.MusicEnable){
							playbgm(Settings.bgno);
							happyc.resume();
						}
					
					}
			catch (Exception e) {
				e.printStackTrace();
			}
				exitDialog.dismissDialog();
			}
		};
		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png", onNegativeButtonClick);
	}
	/**
	 * The activity's layout holds the render surface that getRenderSurfaceViewID names.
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
	 * Registers an update handler on the current scene that pulses item's scale between about 1
	 * and 1.08, stepping 0.003 per frame regardless of frame time. Starting from 1 with
	 * itemGrowing false, the first frame shrinks the scale to 0.997, and the next sees it below 1
	 * and starts growing. At 60 frames per second, the 0.08 span takes about 27 frames, roughly
	 * 0.45 s. Every item passed in shares the same pulse through these fields.
	 */
	public void grow(final Sprite item) {
		mEngine.getScene().registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				if(itemScale < 1)
					itemGrowing = true;
				else if(itemScale > 1.08)
					itemGrowing = false;

				if(!itemGrowing)
					itemScale -= 0.003;
				else
					itemScale += 0.003;
				item.setScale(itemScale);
			}

			@Override
			public void reset() {


			}
		});
	}
	
	/**
	 * Captures the screen to FileName, then shows msg. If isWallpaper is true it also sets the
	 * saved file as the wallpaper, else it shares it. The buttons are hidden before the capture
	 * and shown again on success or failure.
	 */
	public void TakeScreenShot(final String FileName,final String msg,final boolean isWallpaper){
		camera.setVisible(false);
		backgrounds.setVisible(false);
		rate.setVisible(false);

		// Captures at the device pixel size kept in CAMERA_WIDTH and CAMERA_HEIGHT and writes the
		// image to FileName. Exactly one of the two callbacks below runs, once the write succeeds
		// or fails.
		scr.capture(CAMERA_WIDTH, CAMERA_HEIGHT, FileName,
							new ScreenCapture.IScreenCaptureCallback() {
							@Override
							public void onScreenCaptured(final String pFilePath){
								// Refreshes fileName from Prefs, so the next capture uses whatever
								// name Prefs now gives. This capture's own path stays in FileName,
								// which the wallpaper and sharing steps use.
								Prefs.InitializePrefs(FinalActivity.this);
								Integer x=Prefs.getFileName();
							    fileName = "celebritycare"+x.toString()+".png";
								MakeToast2(msg);
								if(isWallpaper){
									try {
										getApplicationContext().setWallpaper(BitmapFactory.decodeFile(FileName));
										MakeToast2("Wallpaper has been set.");
									} catch (IOException e) {
										e.printStackTrace();
									}
								}else{
									OpenSharing(FileName);
								}
								camera.setVisible(true);
								backgrounds.setVisible(true);
								rate.setVisible(true);

								// Puts each button back on its resting tile 1.
								camera.setCurrentTileIndex(1);
								backgrounds.setCurrentTileIndex(1);
								rate.setCurrentTileIndex(1);
												
							}		
							@Override
							public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
								MakeToast2("Unable to process this time. Please try again later.");
								camera.setVisible(true);

								camera.setCurrentTileIndex(1);
								backgrounds.setVisible(true);
								backgrounds.setCurrentTileIndex(1);
								rate.setVisible(true);
								rate.setCurrentTileIndex(1);

							}
						});	
	}
	
	/**
	 * Steps bgtap through 0, 1, 2, 3 and back to 0, setting bgpath and Settings.bgno to the
	 * matching background. For example, from bgtap 1 it moves to 2, with final/bgs/3.png and track
	 * 3. The old track is paused before bgno changes, because pausebgm picks its track from bgno;
	 * reversing the order would pause the new track and leave the old one playing.
	 */
	public void checkbg(){
		if(bgtap==0){
			bgtap = 1;
			bgpath = "final/bgs/2.png";
			pausebgm(Settings.bgno);
			Settings.bgno=2;

			
			playbgm(Settings.bgno);
		}
		else if(bgtap==1){
			bgtap= 2;
			bgpath = "final/bgs/3.png";
			pausebgm(Settings.bgno);
			Settings.bgno=3;

			playbgm(Settings.bgno);
		}
		else if(bgtap==2){
			bgtap = 3;
			bgpath = "final/bgs/4.png";
			pausebgm(Settings.bgno);
			Settings.bgno=4;

			playbgm(Settings.bgno);
		}
		else if(bgtap==3){
			bgtap =0;
			bgpath = "final/bgs/1.png";
			pausebgm(Settings.bgno);
			Settings.bgno=1;

			playbgm(1);
		}
		
	}
	/**
	 * Plays the three flash sprites one after another at 120, 150 and 120 ms per frame, without
	 * looping, each visible only while it plays. When the last one finishes, it calls cameraflash
	 * again, so the sequence keeps repeating. The shutter sound plays at the start of each round
	 * when sounds are on.
	 */
	public void cameraflash(){
		flash1.setVisible(true);
		flash1.animate(120,false,new AnimatedSprite.IAnimationListener()
		{
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount){
				if(Settings.SoundsEnable){
					camerasound.play();
				}
			}
			@Override
			public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite,final int pOldFrameIndex, final int pNewFrameIndex)
			{

			}

			@Override
			public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite,final int pRemainingLoopCount, final int pInitialLoopCount)
			{

			}

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite)
			{
				flash1.setVisible(false);
				flash2.setVisible(true);
				flash2.animate(150,false,new AnimatedSprite.IAnimationListener()
				{
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount){
					}
					@Override
					public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite,final int pOldFrameIndex, final int pNewFrameIndex)
					{

					}

					@Override
					public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite,final int pRemainingLoopCount, final int pInitialLoopCount)
					{

					}

					@Override
					public void onAnimationFinished(final AnimatedSprite pAnimatedSprite)
					{
						flash2.setVisible(false);
						flash3.setVisible(true);
						flash3.animate(120,false,new AnimatedSprite.IAnimationListener()
						{
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount){
							}
							@Override
							public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite,final int pOldFrameIndex, final int pNewFrameIndex)
							{

							}

							@Override
							public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite,final int pRemainingLoopCount, final int pInitialLoopCount)
							{

							}

							@Override
							public void onAnimationFinished(final AnimatedSprite pAnimatedSprite)
							{
								flash3.setVisible(false);
								cameraflash();
							}
							
						});
							
					}
					
				});
			}
		});

	}
	/**
	 * Replaces the whole background layer with a fresh sprite for bgpath. Each call loads a new
	 * texture atlas and unloads the one of the background it replaces.
	 */
	public void addThemes(){
		((Sprite) bgLayer.getChildByIndex(0)).getTextureRegion().getTexture().unload();
		// bgLayer only ever holds bg or the latest theme. So child 0 is the sprite being replaced,
		// and its texture is unloaded before it is detached.
		bgLayer.detachChildren();
		theme = new Sprite(0,0, get_Sprite_region(540, 960,bgpath), this.getVertexBufferObjectManager());
		bgLayer.attachChild(theme);
		
	}
	/**
	 * Slides the curtains over 2.5 s: curt1 moves from x 0 to -274 and curt2 from 274 to 540, the
	 * same distance in the same time. Only curt2's finish acts: it makes the backgrounds and rate
	 * buttons touchable, registers camera again, starts the looping crowd sound if music is on,
	 * and begins the flash cycle.
	 */
	public void movecurtains(){
		curtain1 = new MoveXModifier(2.5f, 0, -274,new IEntityModifier.IEntityModifierListener()
		{
           @Override
           public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem)
           {

           }

           @Override
           public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem)
           {

           }
		});
		
		curtain2 = new MoveXModifier(2.5f, 274, 540,new IEntityModifier.IEntityModifierListener()
		{
           @Override
           public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem)
           {

           }

           @Override
           public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem)
           {
        	   scene.registerTouchArea(camera);
       		scene.registerTouchArea(backgrounds);

       		scene.registerTouchArea(rate);
       		if(Settings.MusicEnable){
				try {
					happyc.play();
					happyc.setLooping(true);
					
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
			}
       		cameraflash();
           }
		});
		curt1.registerEntityModifier(curtain1);
		curt2.registerEntityModifier(curtain2);
	}
	
	
	/**
	 * Captures like TakeScreenShot, but instead of sharing it loads the saved image back as a
	 * texture. It then shows that image inside screenShotEntity as a preview, with sharingFrame on
	 * top.
	 */
	public void TakeScreenShot2(final String FileName,final String msg,final boolean isWallpaper){
		camera.setVisible(false);
		backgrounds.setVisible(false);
		rate.setVisible(false);

		scr.capture(CAMERA_WIDTH, CAMERA_HEIGHT, FileName,
							new ScreenCapture.IScreenCaptureCallback() {
							@Override
							public void onScreenCaptured(final String pFilePath){
								Prefs.InitializePrefs(FinalActivity.this);
								Integer x=Prefs.getFileName();
							    fileName = "celebritycare"+x.toString()+".png";
							    // The saved file is read back through pFilePath into a new atlas
							    // the size of the capture. The atlas is loaded before the region
							    // is made from it.
							    imageFile = new File(pFilePath);
							    texture = new BitmapTextureAtlas(getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT,
										TextureOptions.BILINEAR_PREMULTIPLYALPHA);
							    filetexture = FileBitmapTextureAtlasSource.create(imageFile);
							    texture.load();
								TextureRegion textureRegion = TextureRegionFactory.createFromSource(texture, filetexture,0, 0, false);
							    screenShot = new Sprite(-20, 0, textureRegion,getVertexBufferObjectManager());
							    screenShotEntity.attachChild(screenShot);
							    
							    // The capture is in device pixels; the preview is the 540x960 scene
							    // divided by 1.3, about 415x738, whatever the screen's size.
							    screenShot.setSize(540/1.3f, 960/1.3f);
							    // Attached after the screenshot so the frame draws over it.
							    screenShotEntity.attachChild(sharingFrame);
							}		
							@Override
							public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
								MakeToast2("Unable to process this time. Please try again later.");
								camera.setVisible(true);

								camera.setCurrentTileIndex(1);
								backgrounds.setVisible(true);
								backgrounds.setCurrentTileIndex(1);
								rate.setVisible(true);
								rate.setCurrentTileIndex(1);

							}
						});	
	}

	Sprite screenShot;
	/**
	 * Creates a dedicated atlas of the given size, loads it and fills it from the asset at (0,0),
	 * so width and height must be at least the image's size. It uses default texture options,
	 * unlike the bilinear premultiplied-alpha options of get_Sprite_region. The caller owns each
	 * new atlas, and nothing here unloads it.
	 */
	public TextureRegion get_thumbSprite_region(int width,int height,final String name){
	    TextureRegion region;
	    BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(),width,height, TextureOptions.DEFAULT);
	    bgTex.load();
	    region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(), name, 0,  0);
	    return region;
	}
	
	/**
	 * Used for almost every sprite. Each call allocates and loads one atlas per image; addThemes
	 * is the only place that unloads one.
	 */
	public TextureRegion get_Sprite_region(int width,int height,final String name){
	    TextureRegion region;
	    BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(),width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    bgTex.load();
	    region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(), name,0, 0);
	    return region;
	}
	/**
	 * createTiledFromAsset splits the image into col by row equal tiles. For example, 244x117 with
	 * 2 and 1 gives the camera button two 122x117 frames.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width,int height,final String name,int col,int row){
	    TiledTextureRegion region;
	    BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(),width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    bgTex.load();
	    region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bgTex, this.getAssets(), name,0, 0,col,row);
	    return region;
	}

	File imageFile;
	BitmapTextureAtlas texture;
	AnimatedSprite crowd;

	AnimatedSprite flash1;
	FileBitmapTextureAtlasSource filetexture;
	AnimatedSprite flash2;
	AnimatedSprite flash3;


	void PosttoWall(String s){
		PathName=s;
		myHandler.sendEmptyMessage(1);
	}

	void OpenSharing(String FilePath){
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+FilePath));
		  startActivity(Intent.createChooser(share, "Share Image"));
	}
	/**
	 * Maps 1 to 4 onto the four background tracks and sets the chosen one to loop. Any other
	 * number does nothing, and so does a false Settings.MusicEnable.
	 */
	void playbgm(int bg){
		if(bg==1){
			if(Settings.MusicEnable){
				bgm1.play();
				bgm1.setLooping(true);
			}
		}
		else if(bg==2){
			if(Settings.MusicEnable){
				bgm2.play();
				bgm2.setLooping(true);
			}
		}
		else if(bg==3){
			if(Settings.MusicEnable){
				bgm3.play();
				bgm3.setLooping(true);
			}
		}
		else if(bg==4){
			if(Settings.MusicEnable){
				bgm4.play();
				bgm4.setLooping(true);
			}
		}
			
	}
	/**
	 * Pauses the track for bg and keeps it set to loop, so a later playbgm continues it looping.
	 * Values outside 1 to 4 are ignored.
	 */
	void pausebgm(int bg){
		if(bg==1){
			if(Settings.MusicEnable){
				bgm1.pause();
				bgm1.setLooping(true);
			}
		}
		else if(bg==2){
			if(Settings.MusicEnable){
				bgm2.pause();
				bgm2.setLooping(true);
			}
		}
		else if(bg==3){
			if(Settings.MusicEnable){
				bgm3.pause();
				bgm3.setLooping(true);
			}
		}
		else if(bg==4){
			if(Settings.MusicEnable){
				bgm4.pause();
				bgm4.setLooping(true);
			}
		}
			
	}
}
