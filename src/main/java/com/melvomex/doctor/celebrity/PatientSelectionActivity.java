/*
 * Runs the patient-selection screen on AndEngine: a loading scene shows first, then a one-second
 * timer builds the real scene. That scene pages eight patient thumbnails three at a time (3, 3,
 * then 2) with up and down buttons, keeps one large celebrity sprite per patient just past the
 * right edge, and has a pulsing next button that opens SceneSelectionActivity. The current page
 * lives in Settings.nextpatienttap and Settings.backpatienttap, which sum to 2 after every tap.
 * myHandler is created in onCreateEngineOptions and exitDialog in MakeDialogs, so the back key and
 * toasts rely on both running first.
 */
package com.melvomex.doctor.celebrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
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
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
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

public class PatientSelectionActivity extends LayoutGameActivity {

	/**
	 * Overwritten with the device's real pixel size in onCreateEngineOptions, but the camera
	 * itself stays at a fixed 540 by 960.
	 */
	static int CAMERA_WIDTH = 540;
	static int CAMERA_HEIGHT = 960;

	MoveYModifier celebritymover;
	MoveYModifier nextMoveyModifier;

	Scene LoadingScene;
	Scene scene;
	Sprite bgl,bg;
	Sprite lamp,question,glow;
	Sprite plus;
	AnimatedSprite dotl;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr;
	BitmapTextureAtlas textlt;
	ITextureRegion textltr;
	BitmapTextureAtlas clebt;
	ITextureRegion clebtr;
	
	AnimatedSprite next;
	
	AnimatedSprite prevcat;
	AnimatedSprite nextcat;



	IEntityModifier.IEntityModifierListener listener;

	float rot = 0;
	float fx,fy;
	float sx,sy;
	float cx,cy;
	Music bgMusic;

	/**
	 * Shared by the next button's frame update and grow(), so if both run in the same frame, the
	 * scale steps twice.
	 */
	private float itemScale = 1.0f;
	private boolean itemGrowing;

	/**
	 * Static, so the values are shared by every instance of this activity.
	 */
	static float x,y;

	Sound arrow;
	Sprite candym;
	private Font mFont;

	private BitmapTextureAtlas fontTexture;

	Text CoinsText;



	int prevtap=0;
	int nexttap=0;
	Sprite coins;



	Vibrator myvibrator;

	private String message;

	Handler myHandler;

	/**
	 * Message codes for myHandler; posting them moves toast and dialog work from the engine thread
	 * onto the UI thread.
	 */
	public final static int showToastId = 0 ;
	public final static int showExitDialogId = 2 ;

    int nextm;
    int backm;

    public MyDialogs exitDialog;

    Settings cxt;


	Sound lightsound;




	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;



	/**
	 * Counts pauses, so onResume can tell the first start (0) from a return to the activity.
	 */
	int resume_counter;

	Sound click;

	private Sound shelf;

    celebrityPatient p1,p2,p3,p4,p5,p6,p7,p8;

    /**
     * Holds p1 through p8 at indexes 0 through 7; onResume walks it in that order.
     */
    ArrayList<celebrityPatient> mpatients;

    String msg;

	ITextureRegion LockRegion;

	FrameLayout adsLayout;

    String AdPlace = "Selection";

    TimerHandler mytimer;

    Entity btnLayer;

    Entity shapelayer;

    TimerHandler boiltimer;


	Sprite cleb1;
	Sprite cleb2;
	Sprite cleb3;
	Sprite cleb4;
	Sprite cleb5;
	Sprite cleb6;
	Sprite cleb7;
	Sprite cleb8;
	int currentSelectedBtnChildCount=0;
	/**
	 * Static, so the value survives the activity being recreated.
	 */
	static int currentselectedbtn=0;


	Sprite celeb;
	ImageView adcrossingbtn;
	Handler delayHandler;

	Sprite bg2;
	ITextureRegion bg2tr;

	MoveModifier birdmodifier;
	MoveModifier bird2modifier;


    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);



        // These lookups work only after super.onCreate, which inflates the layout from getLayoutID
        // into this activity.
        adsLayout=(FrameLayout)findViewById(R.id.adslayout);
        adcrossingbtn=(ImageView)findViewById(R.id.adcrossingbtn);
		delayHandler = new Handler();
		// Closing hides both the ad area and its close button together, so neither stays on screen
		// without the other.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						adcrossingbtn.setVisibility(View.INVISIBLE);
						adsLayout.setVisibility(View.INVISIBLE);

						// show the ad area again after three seconds
						delayHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								adcrossingbtn.setVisibility(View.VISIBLE);
								adsLayout.setVisibility(View.VISIBLE);
							}
						}, 3000L);
					}
				});

        TenlogixAds.onCreate( this,adsLayout,AdPlace,adcrossingbtn);

    }
    @Override
    public EngineOptions onCreateEngineOptions() {
// Display metrics are stored for other screens through Settings; FillResolutionPolicy stretches
// the fixed 540 by 960 camera over whatever size is reported.
DisplayMetrics displayMetrics = new DisplayMetrics();
getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
Settings.CameraHeight=CAMERA_HEIGHT=displayMetrics.heightPixels;
Settings.CameraWidth=CAMERA_WIDTH=displayMetrics.widthPixels;

final Camera camera = new ZoomCamera(0, 0, 540, 960);
final EngineOptions EO = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
EO.getAudioOptions().setNeedsMusic(true);
EO.getAudioOptions().setNeedsSound(true);
myvibrator= (Vibrator) getSystemService( Context.VIBRATOR_SERVICE );
// Created here rather than in onCreate because AndEngine calls onCreateEngineOptions from inside
// super.onCreate. The handler is therefore bound to the UI thread before any scene code can post
// to it.
myHandler = new Handler() {
@Override
public void handleMessage(Message msg) {
if (msg.what == showToastId) {
Toast.makeText(PatientSelectionActivity.this, message, Toast.LENGTH_SHORT).show();
}
else if(msg.what==1 || msg.what==200){
}
else if(msg.what==showExitDialogId){
exitDialog.showDialog();
}
else if(msg.what==100){
	Log.d("startapp called", "Initialized");
	}


}



} ;

myHandler.sendEmptyMessage(200);

return EO;
}



	@Override
	public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Loads the loading image into its own atlas and loads the lock region, so both are ready
		// before onCreateScene returns the loading scene.
		bglt = new BitmapTextureAtlas(this.getTextureManager(),540,960, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bglt, PatientSelectionActivity.this, "Load.png", 0, 0);
		LockRegion=get_Sprite_region(82,81, "lock.png");
		bglt.load();

		MusicFactory.setAssetBasePath("mfx/");
		//loading bgmusic---------
		try {
			// If the asset fails to load, bgMusic stays null; the later music calls sit in try
			// blocks that catch the resulting exception, except the play in onCreateScene.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), PatientSelectionActivity.this, "gp.ogg");

		} catch (final IOException e) {
			Debug.e(e);
		}


		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}


	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		// Music starts here, so it plays behind the loading scene; onResume skips its first call
		// because of this.
		if(Settings.MusicEnable){
		try {

			bgMusic.play();
			bgMusic.setLooping(true);
		} catch (SoundReleasedException e) {
			e.printStackTrace();
		}
		}

		LoadingScene();

		pOnCreateSceneCallback.onCreateSceneFinished(this.LoadingScene);
	}


	@Override
	public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Waits one second so the loading scene is drawn before the heavy texture loading below.
		// The handler unregisters itself on the first tick, so the scene is built once.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);


				scene=new Scene();

				scene.setTouchAreaBindingOnActionDownEnabled(true);
				scene.setTouchAreaBindingOnActionMoveEnabled(true);
				scene.setOnAreaTouchTraversalFrontToBack();

				// Order matters: loadres creates the click sound the buttons play, and Prefs must
				// be initialised before loadscene reads the lock state of patients 4 to 8.
				// MakeDialogs must run before a back press can reach exitDialog.
				loadres();

				Prefs.InitializePrefs(PatientSelectionActivity.this);

				MakeDialogs();	

				loadscene();

				// Takes the loading sprite out of LoadingScene before switching scenes; the scene
				// object itself is left alone.
				bgl.detachSelf();

				mEngine.setScene(scene);


			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public void loadres()
	{

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");

			FontFactory.setAssetBasePath("fonts/");
		try {

			click = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "click.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void loadscene()
	{

		// Every region gets its own atlas of exactly the given size, so each width and height here
		// must match the image asset.
		bg=new Sprite(0,0, get_Sprite_region(540,960, "Character Selection/bg.png"), getVertexBufferObjectManager());

		lamp=new Sprite(370,107, get_Sprite_region(94,71, "Character Selection/lamp.png"), getVertexBufferObjectManager());
		question=new Sprite(315,358, get_Sprite_region(134,198, "Character Selection/questionmark.png"), getVertexBufferObjectManager());

		glow=new Sprite(228,148, get_Sprite_region(300,806, "Character Selection/glow.png"), getVertexBufferObjectManager());

		plus=new Sprite(143,732, get_Sprite_region(229,184, "Character Selection/firstaid.png"), getVertexBufferObjectManager())
		{

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				rot+=.05f;
				setRotation(rot);
				super.onManagedUpdate(pSecondsElapsed);

			}
		};
		// All eight celebrity sprites start at x = 540, the right edge of the 540-wide camera,
		// which puts them just off screen.
		cleb1=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/1.png"), getVertexBufferObjectManager());
		cleb2=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/2.png"), getVertexBufferObjectManager());
		cleb3=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/3.png"), getVertexBufferObjectManager());
		cleb4=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/4.png"), getVertexBufferObjectManager());
		cleb5=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/5.png"), getVertexBufferObjectManager());
		cleb6=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/6.png"), getVertexBufferObjectManager());
		cleb7=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/7.png"), getVertexBufferObjectManager());
		cleb8=new Sprite(540,197, get_Sprite_region(358,763, "Character Selection/Celebrities/8.png"), getVertexBufferObjectManager());




		// The down image holds three 122 by 138 tiles: 0 is normal, 1 is pressed, and 2 is shown
		// on the last page.
		nextcat=new AnimatedSprite(30,830, get_animatedSprite_region(366,138, "Character Selection/down.png",3,1), getVertexBufferObjectManager())
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{




				// The counter only reaches 2 here, because the frame update unregisters the button
				// at 2; the guard against 3 is a second limit.
				if(Settings.nextpatienttap<3){


					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						if(Settings.SoundsEnable){
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
						setCurrentTileIndex(1);

					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{

						setCurrentTileIndex(0);





						// Each release moves one page forward. It raises one counter and lowers
						// the other, so their sum stays at 2. Example: page 0 (0, 2) becomes page
						// 1 (1, 1), then page 2 (2, 0).
						Settings.nextpatienttap++;

						Settings.backpatienttap--;

						regbtaps();
						FlurryAgent.logEvent("next item in the stick list");

						// getpatient first hides and unregisters all eight thumbnails, then only
						// this page's set is shown and made touchable.
						if(Settings.nextpatienttap == 1)
						{
							getpatient();
							p4.setVisible(true);
							scene.registerTouchArea(p4);

							p5.setVisible(true);
							scene.registerTouchArea(p5);

							p6.setVisible(true);
							scene.registerTouchArea(p6);
						}
						else if(Settings.nextpatienttap == 2)
						{
							getpatient();
							p7.setVisible(true);
							scene.registerTouchArea(p7);

							p8.setVisible(true);
							scene.registerTouchArea(p8);
						}




					}

					// Re-adding both buttons puts them after the thumbnails in the touch-area
					// list, so with front-to-back traversal they are tested first.
					scene.unregisterTouchArea(nextcat);
					scene.unregisterTouchArea(prevcat);

					scene.registerTouchArea(nextcat);
					scene.registerTouchArea(prevcat);

				}





				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Runs every frame: on the last page the button shows tile 2 and stops taking
				// touches, otherwise it goes back to tile 0. The contains check keeps it from
				// being registered twice.
				if(Settings.patientselected!=true){

					if(Settings.nextpatienttap == 2)
					{
						setCurrentTileIndex(2);
						scene.unregisterTouchArea(this);
					}
					else if(Settings.nextpatienttap < 3)
					{
						setCurrentTileIndex(0);
						if(!scene.getTouchAreas().contains(this))
						scene.registerTouchArea(this);
					}
				}
				else
				{
					// Once Settings.patientselected is set, paging is turned off for good.
					scene.unregisterTouchArea(this);
				}

				super.onManagedUpdate(pSecondsElapsed);

			}	
		};


		// The next image is split into two 130 by 145 tiles, normal and pressed. The button starts
		// hidden and untouchable until next() is called.
		next=new AnimatedSprite(394,809, get_animatedSprite_region(260,145, "next.png",2,1), getVertexBufferObjectManager())
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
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
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					FlurryAgent.logEvent("Next Clicked");
					setCurrentTileIndex(0);

					// Finishing removes this screen from the back stack, so back from the scene
					// selection does not return here.
					Intent i=new Intent(PatientSelectionActivity.this,SceneSelectionActivity.class);
					startActivity(i);
					finish();

				}

				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// pulse the scale between 1.0 and 1.08
				if(itemScale < 1.0)
				{
					itemGrowing = true;
				}
				else if(itemScale > 1.08)
				{
					itemGrowing = false;
				}

				if(!itemGrowing)
				{
					itemScale -= 0.004;
				}
				else
				{
					itemScale += 0.004;
				}
				// Tag 1 is set while the exit dialog is up, which freezes the pulse at its current
				// scale until "not now" puts the tag back to 0.
				if(next.getTag()==0){
					setScale(itemScale);
				}

				super.onManagedUpdate(pSecondsElapsed);
			}	
		};

		prevcat=new AnimatedSprite(30,85, get_animatedSprite_region(366,138, "Character Selection/up.png",3,1), getVertexBufferObjectManager())
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{

				// Mirrors nextcat with the counters swapped; backpatienttap is 2 on page 0 and 0
				// on page 2.
				if(Settings.backpatienttap<3){



					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						//touch on prevcatbtn
						if(Settings.SoundsEnable){
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
						setCurrentTileIndex(1);

					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						setCurrentTileIndex(0);


						Settings.backpatienttap++;

						Settings.nextpatienttap--;

						regbtaps();

						FlurryAgent.logEvent("next patient in the patientlist");

						// backpatienttap 2 after the tap means the view went back to page 0, and 1
						// means page 1. Page 2 can only be reached with nextcat.
						if(Settings.backpatienttap == 2)
						{
							getpatient();
							p1.setVisible(true);
							scene.registerTouchArea(p1);

							p2.setVisible(true);
							scene.registerTouchArea(p2);

							p3.setVisible(true);
							scene.registerTouchArea(p3);
						}
						else if(Settings.backpatienttap == 1)
						{
							getpatient();
							p4.setVisible(true);
							scene.registerTouchArea(p4);

							p5.setVisible(true);
							scene.registerTouchArea(p5);

							p6.setVisible(true);
							scene.registerTouchArea(p6);
						}


					}

					scene.unregisterTouchArea(nextcat);
					scene.unregisterTouchArea(prevcat);

					scene.registerTouchArea(nextcat);
					scene.registerTouchArea(prevcat);

				}




				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Greys out and disables the up button on page 0 (nextpatienttap 0) and enables it
				// on later pages. Unlike nextcat, it keeps its state once a patient is selected.
				if(Settings.patientselected!=true){


					if(Settings.nextpatienttap == 0)
					{
						setCurrentTileIndex(2);
						scene.unregisterTouchArea(this);
					}
					else if(Settings.nextpatienttap > 0)
					{
						setCurrentTileIndex(0);
						if(!scene.getTouchAreas().contains(this))
						scene.registerTouchArea(this);
					}
					else
					{
						scene.unregisterTouchArea(this);
					}

				}


				super.onManagedUpdate(pSecondsElapsed);

			}	
		};







		mpatients=new ArrayList<celebrityPatient>();

		// p1 to p3 are always unlocked; p4 to p8 take their lock state from Prefs, which is why
		// InitializePrefs runs first. Each thumbnail is given its own celebrity sprite.
		p1= new celebrityPatient(0,227, get_Sprite_region(192,197,"Character Selection/patient/1.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "1", cleb1, true);
		p2= new celebrityPatient(0,440, get_Sprite_region(192,197,"Character Selection/patient/2.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "2", cleb2, true);
		p3= new celebrityPatient(0,643, get_Sprite_region(192,197,"Character Selection/patient/3.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "3", cleb3, true);
		
		p4= new celebrityPatient(0,227, get_Sprite_region(192,197,"Character Selection/patient/4.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "4", cleb4, Prefs.getpatient4());
		p5= new celebrityPatient(0,440, get_Sprite_region(192,197,"Character Selection/patient/5.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "5", cleb5, Prefs.getpatient5());
		p6= new celebrityPatient(0,643, get_Sprite_region(192,197,"Character Selection/patient/6.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "6", cleb6, Prefs.getpatient6());
		
		p7= new celebrityPatient(0,227, get_Sprite_region(192,197,"Character Selection/patient/7.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "7", cleb7, Prefs.getpatient7());
		p8= new celebrityPatient(0,440, get_Sprite_region(192,197,"Character Selection/patient/8.png" ),getVertexBufferObjectManager(), PatientSelectionActivity.this, "8", cleb8, Prefs.getpatient8());
		


		mpatients.add(p1);
		mpatients.add(p2);
		mpatients.add(p3);
		
		mpatients.add(p4);
		mpatients.add(p5);
		mpatients.add(p6);
		
		mpatients.add(p7);
		mpatients.add(p8);


		// Attaching and registering happen only after all eight patients exist, because
		// AttachChilds touches every one of them.
		AttachChilds();

	}
	public void AttachChilds()
	{
		// Attach order sets draw order: background, thumbnails, decorations, celebrities, then the
		// buttons on top.
		scene.attachChild(bg);

		scene.attachChild(p1);
		p1.setVisible(true);

		scene.attachChild(p2);
		p2.setVisible(true);

		scene.attachChild(p3);
		p3.setVisible(true);

		scene.attachChild(p4);
		p4.setVisible(false);
		
		scene.attachChild(p5);
		p5.setVisible(false);
		
		scene.attachChild(p6);
		p6.setVisible(false);
		
		scene.attachChild(p7);
		p7.setVisible(false);
		
		scene.attachChild(p8);
		p8.setVisible(false);
		

		scene.attachChild(plus);
		plus.setRotationCenterX(75);
				
		
		scene.attachChild(lamp);
		
				
		scene.attachChild(glow);
		scene.attachChild(question);
		glow.setVisible(false);

		scene.attachChild(cleb1);
		scene.attachChild(cleb2);
		scene.attachChild(cleb3);
		scene.attachChild(cleb4);
		scene.attachChild(cleb5);
		scene.attachChild(cleb6);
		scene.attachChild(cleb7);
		scene.attachChild(cleb8);
		


		scene.attachChild(nextcat);
		scene.attachChild(prevcat);
		scene.attachChild(next);
		next.setVisible(false);

		next.setTag(0);

		// Every fresh scene starts on page 0 with no selection, whatever Settings held before.
		Settings.patientselected=false;

		Settings.nextpatienttap = 0;
		Settings.backpatienttap = 2;

		registertouch();

		// A run that is not the first posts code 100, which only writes a log line.
		if( Prefs.getFirstTime()!=true){

			myHandler.sendEmptyMessage(100);
			
		}

    TenlogixAds.getInterestitial( AdPlace,PatientSelectionActivity.this);

	}

	/**
	 * Only page 0's thumbnails become touchable at the start; the other pages register theirs when
	 * they are shown.
	 */
	public void registertouch()
	{
		scene.registerTouchArea(nextcat);
		scene.registerTouchArea(prevcat);

		scene.registerTouchArea(p1);
		scene.registerTouchArea(p2);
		scene.registerTouchArea(p3);



	}
	
	public void resetceleb(){
		cleb1.setVisible(false);
		cleb2.setVisible(false);
		cleb3.setVisible(false);
		cleb4.setVisible(false);
		cleb5.setVisible(false);
		cleb6.setVisible(false);
		cleb7.setVisible(false);
		cleb8.setVisible(false);
		
		
	}

	/**
	 * Clears the whole grid so the caller can show and register only the current page.
	 * Unregistering a thumbnail that was never registered is harmless here.
	 */
	public void getpatient()
	{
		p1.setVisible(false);
		p2.setVisible(false);
		p3.setVisible(false);
		p4.setVisible(false);
		p5.setVisible(false);
		p6.setVisible(false);
		p7.setVisible(false);
		p8.setVisible(false);
		

		scene.unregisterTouchArea(p1);
		scene.unregisterTouchArea(p2);
		scene.unregisterTouchArea(p3);
		scene.unregisterTouchArea(p4);
		scene.unregisterTouchArea(p5);
		scene.unregisterTouchArea(p6);
		scene.unregisterTouchArea(p7);
		scene.unregisterTouchArea(p8);
		

	}

	public void LoadingScene()
	{

		LoadingScene = new Scene();
		bgl = new Sprite(0, 0, get_Sprite_region(540,960, "Load.png"), getVertexBufferObjectManager());
		LoadingScene.attachChild(bgl);

	}

	public void regntaps()
	{
		nextcat.setCurrentTileIndex(0);
		scene.registerTouchArea(nextcat);
		prevcat.setCurrentTileIndex(0);


	}

	public void unregntaps()
	{
		nextcat.setCurrentTileIndex(1);
		scene.unregisterTouchArea(nextcat);

	}

	/**
	 * The visibility check makes repeat calls do nothing, so the button is never registered twice.
	 */
	public void next()
	{
		if(next.isVisible() != true)
		{
			next.setVisible(true);
			scene.registerTouchArea(next);
		}
	}

	/**
	 * Called on every nextcat tap so the up button works again once the view has left page 0.
	 */
	public void regbtaps()
	{
		scene.registerTouchArea(prevcat);
		prevcat.setCurrentTileIndex(0);
		prevcat.setCurrentTileIndex(0);
	}

	public void unregbtaps()
	{
		scene.unregisterTouchArea(prevcat);
		prevcat.setCurrentTileIndex(1);

	}

	/**
	 * Sets the same page 0 counters as AttachChilds.
	 */
	public void checkselectedbuttons()
	{
		nextm = 0;
		backm = 2;

		Settings.nextpatienttap = nextm;
		Settings.backpatienttap = backm;

	}


	@Override
	protected void onResume() {
		// Skipped on the first resume, because onCreateScene starts the music and mpatients does
		// not exist yet. The try block also covers a resume before the one-second build has run.
		if (resume_counter > 0) {
			try{

				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
				if(Settings.MusicEnable){
					bgMusic.resume();
					bgMusic.setLooping(true);
				}



				for(int i=0;i<=mpatients.size()-1;i++){


					// Patients are refreshed only when everything is unlocked, so each thumbnail
					// can redraw without its lock.
					if(Prefs.getunlockallpatients()){
						mpatients.get(i).onResume();
					}

				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}


	}
	super.onResume();
    TenlogixAds.onResume( this );
}
	@Override
	protected void onPause() {
		// Counting here lets the next onResume know it is a real return and resume the music.
		resume_counter++;
		try
		{
			if(Settings.MusicEnable){
				bgMusic.pause();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}


		super.onPause();
        TenlogixAds.onPause( this );
	}

	@Override
	public void onStart() {
		// Opens the analytics session on start; onStop closes it, so the two bracket the visible
		// lifetime of the screen.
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
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Back pauses the music, freezes the next button's pulse and asks the UI thread to show
		// the exit dialog. The hasParent check stops the dialog from being shown twice.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			try{
				if(Settings.MusicEnable){
					bgMusic.pause();
				}

			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				if(next.isVisible()){
					next.setTag(1);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				if(!(exitDialog.hasParent())){
					myHandler.sendEmptyMessage(showExitDialogId);
				}

				// The back key is consumed even when the dialog is already open. If exitDialog is
				// not built yet, the exception is swallowed and the method falls through to return
				// false.
				return true;
			}catch(Exception e){}
		}

		// Keys other than back return false without passing through the superclass.
		return false;
	}




	/**
	 * The text is kept in a field, so if two calls come before the handler runs, both toasts show
	 * the later text.
	 */
	public void MakeToast(String Msg){
		message=Msg;
		myHandler.sendEmptyMessage( showToastId );
	}

	public void movecelebrity(String mycelebno)
	{
		

	}

	public void MakeDialogs()
	{


		exitDialog=new MyDialogs(this, this.mEngine, true);

		// The background and buttons are loaded from the dialogs asset folder.
		exitDialog.setMyBackground(541, 395, "dialogs/mainmenubg.png", 512, 512);

		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener()
		{

			// Opens the main menu and finishes this activity, dropping the selection screen from
			// the back stack.
			@Override
			public void onMyClick() {
				// go back to the main menu and close this activity
				Intent i=new Intent(PatientSelectionActivity.this,MainMenuActivity.class);
				startActivity(i);
				finish();
			}
		};

		this.exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png", onPositiveButtonClick);
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener()
		{

			// Undoes what the back key did: resumes the music, unfreezes the pulse and closes the
			// dialog.
			@Override
			public void onMyClick() {

				try{
					if(Settings.MusicEnable){

						bgMusic.resume();
					}

				}catch(Exception e){
					e.printStackTrace();
				}
				try{
					if(next.isVisible()){
						next.setTag(0);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				exitDialog.dismissDialog();
			}
		};

		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png", onNegativeButtonClick);

	}
	@Override
	protected int getLayoutID()
	{
	   return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID()
	{
	   return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Registers a handler on the current scene that pulses the item's scale by 0.003 each frame.
	 * It shares itemScale with the next button, and every call adds one more handler.
	 */
	public void grow(final Sprite item)
	{
		mEngine.getScene().registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// pulse the scale between 1.0 and 1.08
				if(itemScale < 1.0)
				{
					itemGrowing = true;
				}
				else if(itemScale > 1.08)
				{
					itemGrowing = false;
				}

				if(!itemGrowing)
				{
					itemScale -= 0.003;
				}
				else
				{
					itemScale += 0.003;
				}
				
				

				item.setScale(itemScale);
			}
			
			@Override
			public void reset()
			{

			}
		});
		
		
	}
//---------------------------
public TextureRegion get_thumbSprite_region(int width,int height,String name)
{
	
	// Same as get_Sprite_region, but uses default texture options instead of premultiplied-alpha
	// bilinear filtering.
	BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(), width, height,TextureOptions.DEFAULT);

	bgTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(), name,0, 0);
}

public TextureRegion get_Sprite_region(int width,int height,String name)
{
	
	// Makes a new atlas sized to the image and loads it to the GPU. It then maps the whole asset
	// at 0,0, so any size smaller than the image clips it.
	BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(), width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	bgTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(), name,0, 0);
}

public TiledTextureRegion get_animatedSprite_region(int width,int height,String name,int col,int row)
{
	
	BitmapTextureAtlas bgTex = new BitmapTextureAtlas(this.getTextureManager(), width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	bgTex.load();
	// Splits the atlas into col by row equal tiles. For example, 366 wide with 3 columns gives
	// 122-pixel-wide frames.
	return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bgTex, this.getAssets(), name,0, 0,col,row);
}
}
