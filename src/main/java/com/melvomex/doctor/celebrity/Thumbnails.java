/*
 * Builds tappable treatment thumbnails for the patient scene. Each one carries an item name, an
 * index that picks its image asset, and a flag that decides what a tap does. On release, a usable
 * thumbnail slides its whole item bar off screen and unregisters that bar's touch areas, then
 * places the item on the patient and clears a symptom through timed modifiers. A thumbnail that is
 * not yet usable charges coins, records the unlock in Prefs and becomes usable. Every instance
 * reaches scene objects, sounds and symptom sprites through one shared static activity reference,
 * and addgifts ends the treatment by showing a gift and clearing every touch area.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class Thumbnails extends Sprite {
	
	/**
	 * index selects the asset file for this item, such as "diseases/tablets/3.png" when index is
	 * 3. chlocked becomes the locked flag: true means a tap applies the item, and false means a
	 * tap tries to buy it.
	 */
	public Thumbnails(float pX, float pY, ITextureRegion pTextureRegion,
			int index , boolean chlocked, String name,
			TreatmentActivity mcxt) {
		super(pX, pY, pTextureRegion, mcxt.getVertexBufferObjectManager());
		
		// The field is static, so each construction replaces the activity reference used by all
		// thumbnails, including ones built earlier.
		cxt = mcxt;
		thumbindex = index;
		locked  = chlocked;
		mName = name;
		
		// A padlock is drawn only when the name matches, the unlock-all preference for that item
		// is off, and the thumbnail is not yet usable. The five names differ, so at most one
		// branch attaches a lock, and the x/y offsets differ per item so the padlock sits on that
		// item's image.
		if( (mName == "sunnyplast") && (!Prefs.getunlockAllsunnyplast()) && (!locked )){
			// Each padlock gets its own deep copy of the shared lock region.
			mLock = new Sprite(87, 77, cxt.LockRegion.deepCopy(),
					cxt.getVertexBufferObjectManager());
			this.attachChild(mLock);
		}
		if( (mName == "bandage")  && (!Prefs.getunlockAllheadbandage()) && (!chlocked)){
			mLock = new Sprite(103, 45, cxt.LockRegion.deepCopy(),
					cxt.getVertexBufferObjectManager());
			this.attachChild(mLock);
		}
		if( (mName == "plaster") && (!Prefs.getunlockAllplaster()) && (!chlocked)){
			mLock = new Sprite(58, 85, cxt.LockRegion.deepCopy(),
					cxt.getVertexBufferObjectManager());
			this.attachChild(mLock);
		}
		if( (mName == "injection" ) && (!Prefs.getunlockAllinjection()) && (!chlocked)){
			mLock = new Sprite(86, 107, cxt.LockRegion.deepCopy(),
					cxt.getVertexBufferObjectManager());
			this.attachChild(mLock);
		}
		if( (mName == "tablets") && (!Prefs.getunlockAlltablets()) && (!chlocked)){
			mLock = new Sprite(83, 73, cxt.LockRegion.deepCopy(),
					cxt.getVertexBufferObjectManager());
			this.attachChild(mLock);
		}
		
	}

	/**
	 * Shared by every instance and overwritten by each constructor call.
	 */
	static TreatmentActivity cxt;
	boolean isMoveable = false ;
	/**
	 * true means the item can be applied, and false means tapping it starts a purchase. It is set
	 * to true once a purchase succeeds.
	 */
	boolean locked;
	Sprite MyLock;
	int thumbindex;
	String MyName;
	String mName;
	/**
	 * Holds the padlock attached by the constructor, or null when none was needed or onResume
	 * removed it.
	 */
	private Sprite mLock;
	private Sprite bandage,headbandage,plaster,sunnyplast,gift;
	/**
	 * Static and public, so the scratch that the next sunny plaster covers is shared by all
	 * thumbnails. It is read when a sunny plaster thumbnail is released.
	 */
	public static int sindex;
	/**
	 * These are recreated on every addtablet, addinjection or addgifts call, so each field only
	 * refers to the newest sprite.
	 */
	public AnimatedSprite tablets,injection,stars;
	
	 /**
	  * Reacts only to down and up actions. Down plays a click, and up either applies the item or
	  * buys it, depending on locked. The method returns true for every event, so every event is
	  * reported as handled.
	  */
	 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
             final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		// The click sound plays on press, before any decision about the item, so locked and
		// unlocked thumbnails sound the same.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if (Settings.SoundsEnable) {
				try {
					cxt.click.play();
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
			}
			
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			
			// Usable items branch on the name. Each branch moves its bar and, for all items except
			// the sunny plaster, attaches the item only after the move ends.
			if (locked) {
				
				if (mName.equalsIgnoreCase("sunnyplast")) {
				
					// The sunny plaster is attached at once, before its bar starts moving, and its
					// finish callback does nothing.
					attachsunnyplast(sindex);
					// The bar moves from y -40 to y -940, which is 900 pixels upward, over half a
					// second. This takes it off screen.
					cxt.sunnplastbar
					.registerEntityModifier(new MoveYModifier(0.5f,
							-40, -940,
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									// Hides the coin box and unregisters the bar plus all six
									// thumbnails in it as soon as the slide starts. This stops any
									// further taps on that bar from starting a second application
									// while it leaves.
									cxt.coinbox.setVisible(false);

									cxt.scene
											.unregisterTouchArea(cxt.sunnplastbar);
									cxt.scene
											.unregisterTouchArea(cxt.sp1);
									cxt.scene
											.unregisterTouchArea(cxt.sp2);
									cxt.scene
											.unregisterTouchArea(cxt.sp3);
									cxt.scene
											.unregisterTouchArea(cxt.sp4);
									cxt.scene
											.unregisterTouchArea(cxt.sp5);
									cxt.scene
											.unregisterTouchArea(cxt.sp6);

									if (Settings.SoundsEnable) {
										try {
											cxt.barse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
								}
							}));

				}

				else if(mName.equalsIgnoreCase("bandage")) {
				
					cxt.headbandagebar
					.registerEntityModifier(new MoveYModifier(0.5f,
							-40, -940,
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									cxt.coinbox.setVisible(false);

									cxt.scene
											.unregisterTouchArea(cxt.headbandagebar);
									cxt.scene
											.unregisterTouchArea(cxt.hb1);
									cxt.scene
											.unregisterTouchArea(cxt.hb2);
									cxt.scene
											.unregisterTouchArea(cxt.hb3);
									cxt.scene
											.unregisterTouchArea(cxt.hb4);
									cxt.scene
											.unregisterTouchArea(cxt.hb5);
									cxt.scene
											.unregisterTouchArea(cxt.hb6);

									if (Settings.SoundsEnable) {
										try {
											cxt.barse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// The head bandage is placed only after the bar has fully left
									// the screen.
									attachheadbandage();
									
								}
							}));

				}
				
				else if(mName.equalsIgnoreCase("plaster")) {
					
					cxt.plasterbar
					.registerEntityModifier(new MoveYModifier(0.5f,
							-40, -940,
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									cxt.coinbox.setVisible(false);

									cxt.scene
											.unregisterTouchArea(cxt.plasterbar);
									cxt.scene
											.unregisterTouchArea(cxt.pb1);
									cxt.scene
											.unregisterTouchArea(cxt.pb2);
									cxt.scene
											.unregisterTouchArea(cxt.pb3);
									cxt.scene
											.unregisterTouchArea(cxt.pb4);
									cxt.scene
											.unregisterTouchArea(cxt.pb5);
									cxt.scene
											.unregisterTouchArea(cxt.pb6);

									if (Settings.SoundsEnable) {
										try {
											cxt.barse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// The plaster is placed only once the slide has finished.
									addplaster();
									
								}
							}));

				}
				
				else if(mName.equalsIgnoreCase("injection")) {
					
					cxt.injectionbar
					.registerEntityModifier(new MoveYModifier(0.5f,
							-40, -940,
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									cxt.coinbox.setVisible(false);

									cxt.scene
											.unregisterTouchArea(cxt.injectionbar);
									cxt.scene
											.unregisterTouchArea(cxt.ib1);
									cxt.scene
											.unregisterTouchArea(cxt.ib2);
									cxt.scene
											.unregisterTouchArea(cxt.ib3);
									cxt.scene
											.unregisterTouchArea(cxt.ib4);
									cxt.scene
											.unregisterTouchArea(cxt.ib5);
									cxt.scene
											.unregisterTouchArea(cxt.ib6);

									if (Settings.SoundsEnable) {
										try {
											cxt.barse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// The injection animation starts only after the bar has moved
									// away.
									addinjection();
								}
							}));

				}else if(mName.equalsIgnoreCase("tablets")) {
					
					cxt.tabletbar
					.registerEntityModifier(new MoveYModifier(0.5f,
							-40, -940,
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									
									cxt.coinbox.setVisible(false);

									cxt.scene
											.unregisterTouchArea(cxt.tabletbar);
									cxt.scene
											.unregisterTouchArea(cxt.tb1);
									cxt.scene
											.unregisterTouchArea(cxt.tb2);
									cxt.scene
											.unregisterTouchArea(cxt.tb3);
									cxt.scene
											.unregisterTouchArea(cxt.tb4);
									cxt.scene
											.unregisterTouchArea(cxt.tb5);
									cxt.scene
											.unregisterTouchArea(cxt.tb6);

									if (Settings.SoundsEnable) {
										try {
											cxt.barse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// The tablets and their fever fade start after the bar's
									// half-second slide.
									addtablet();
								}
							}));

				}
				
			} 
			else if (!locked) {

				
				// Prices are fixed per item: sunny plaster 20, tablets 25, bandage 30, injection
				// 40, plaster 45. For example, with 25 coins the tablets pass the check (25 < 25
				// is false) but the bandage shows the toast (25 < 30).
				if (mName.equalsIgnoreCase("sunnyplast")) {

					if (Prefs.getCoins() < 20) {
						// When coins are short, only the toast appears. Nothing is charged and
						// locked stays false, so the next tap checks the price again.
						cxt.MakeToast2();
					}

					else {
						
						
						// The price is passed as a negative amount, and the label is then
						// refreshed from whatever Prefs.getCoins returns afterwards.
						Prefs.setCoins(-20);
						cxt.scoretext2.setText(""
								+ Prefs.getCoins());
						
						// Removing all children takes off the padlock sprite, although mLock still
						// refers to it until onResume clears it.
						this.detachChildren();
						setsunnyplastunlocked(this);
						// Setting this last means the purchasing tap does not also apply the item;
						// the next release does.
						locked = true;
					}

				}

				else if (mName.equalsIgnoreCase("bandage")) {

					if (Prefs.getCoins() < 30) {
						cxt.MakeToast2();
					} 
					else {
						Prefs.setCoins(-30);
						cxt.scoretext2.setText(""
								+ Prefs.getCoins());
						this.detachChildren();
						setheadbandagesunlocked(this);
						locked = true;
					}

				}

				else if (mName.equalsIgnoreCase("plaster")) {
					if (Prefs.getCoins() < 45) {
						cxt.MakeToast2();
					} 
					else {
						Prefs.setCoins(-45);
						cxt.scoretext2.setText(""
								+ Prefs.getCoins());
						
						this.detachChildren();
						setplasterunlocked(this);
						locked = true;
					}

				}
				
				
				else if (mName.equalsIgnoreCase("injection")) {
					if (Prefs.getCoins() < 40) {
						cxt.MakeToast2();
					} 
					else {
						Prefs.setCoins(-40);
						cxt.scoretext2.setText(""
								+ Prefs.getCoins());
						
						this.detachChildren();
						setinjectionunlocked(this);
						locked = true;
					}

				}
				else if (mName.equalsIgnoreCase("tablets")) {
					if (Prefs.getCoins() < 25) {
						cxt.MakeToast2();
					} 
					else {
						
						
						Prefs.setCoins(-25);
						cxt.scoretext2.setText(""
								+ Prefs.getCoins());
						
						
						this.detachChildren();
						settabletsunlocked(this);
						locked = true;
					}

				}

			}

		}
		

		return true;
	}

	 /**
	  * Every call creates and loads a new atlas of exactly width by height pixels and cuts a
	  * region at 0,0 from the named asset, so the size passed must be at least the image's size.
	  * For example, the head bandage asks for 339x204.
	  */
	 public ITextureRegion get_sprite(int width, int height,String name) {
			
			BitmapTextureAtlas bigTex = new BitmapTextureAtlas(
					cxt.getTextureManager(), width,
					height,TextureOptions.DEFAULT);

			bigTex.load();
			return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt,
			       name, 0,0);
			
   	    }
	 
	 
	@Override
	public void onAttached() {
		super.onAttached();
	}

	@Override
	public void onDetached() {
		super.onDetached();
	}
	
	
	/**
	 * Removes the constructor's padlock from the scene and drops the reference, so a repeated call
	 * does nothing because of the null check.
	 */
	public void onResume() {
		
		if (mLock != null) {
			mLock.detachSelf();
			mLock = null;
		}
		
	}
	
	//--------------------------------------Sunny Plast--------------------------//
	
	
	public void attachsunnyplast(int sindex) {

		// The parameter shadows the static sindex; the touch handler passes the static value in.
		// The image is 40x30 and is chosen by thumbindex.
		sunnyplast = new Sprite(0,0, get_sprite(40, 30, "diseases/sunnyplast/" + thumbindex+ ".png"),
				this.getVertexBufferObjectManager());
		
		// Only 1, 2 and 3 pick a scratch to cover. The chosen scratch gets tag 1 and alpha 0, so
		// the plaster child takes its place visually. For any other value, the sprite is built but
		// never attached.
		if (sindex == 1) {
			cxt.scratch1.attachChild(sunnyplast);
			cxt.scratch1.setTag(1);
				
			cxt.scratch1.setAlpha(0);
		} else if (sindex == 2) {
			cxt.scratch2.attachChild(sunnyplast);
			cxt.scratch2.setTag(1);
			
			cxt.scratch2.setAlpha(0);
		} else if (sindex == 3) {
			cxt.scratch3.attachChild(sunnyplast);
			cxt.scratch3.setTag(1);
			
			cxt.scratch3.setAlpha(0);
		}
		
			// The bar's tag is reset whatever the sindex value was.
			cxt.sunnplastbar.setTag(0);
	}
	
	
	public void setsunnyplastunlocked(Thumbnails thumbnail) {

		// Matches by object identity against the activity's sp3 to sp6 thumbnails and records that
		// slot's unlock in Prefs. Any other thumbnail records nothing.
		if (thumbnail == cxt.sp3) {
			Prefs.setunlocksunnyplast3();
		}

		else if (thumbnail == cxt.sp4) {
			Prefs.setunlocksunnyplast4();
		}
		else if (thumbnail == cxt.sp5) {
			Prefs.setunlocksunnyplast5();
		}

		else if (thumbnail == cxt.sp6) {
			Prefs.setunlocksunnyplast6();
		}
		

	}
	
	
	//------------------------------------------------Tablets----------------------------//
	
	
	public void addtablet() {

		// The region is 194x89 split into 2 columns and 1 row, which gives two frames, each 97
		// pixels wide.
		tablets = new AnimatedSprite(168, 356,
				cxt.get_animatedSprite_region(194, 89, "diseases/tablets/"
						+ thumbindex + ".png", 2, 1),
				this.getVertexBufferObjectManager());

		// The tablets are attached to the patient, so they move with the patient entity.
		cxt.patient.attachChild(tablets);

		// the fever fades out while the tablets animation plays
		cxt.myfever.registerEntityModifier(new AlphaModifier(5, 1, 0,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

						cxt.tool3.setVisible(false);
						cxt.patient.ceyes.setCurrentTileIndex(3);
						cxt.patient.lips.setCurrentTileIndex(3);
						cxt.patient.sclera.setCurrentTileIndex(3);
						
						// Each of the two frames shows for 420 ms with no looping, so the
						// animation ends long before the 5 second fever fade.
						tablets.animate(420, false,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite,
											int pInitialLoopCount) {

										if (Settings.SoundsEnable) {
											try {
												cxt.tabletse.play();
											} catch (Exception e) {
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
									}
								});


					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						// When the fever has faded to zero, the face tiles go back to index 0, and
						// the tablets, the fever and tool3's hidden state are undone.
						cxt.patient.ceyes.setCurrentTileIndex(0);
						cxt.patient.lips.setCurrentTileIndex(0);
						cxt.patient.sclera.setCurrentTileIndex(0);
						tablets.setVisible(false);
						cxt.myfever.setVisible(false);
						cxt.tool3.setVisible(true);
						if (Settings.SoundsEnable) {
							
						}
						// Clears the fever flag and switches t4 to tile 1. It also tags the fever
						// sprite 1.
						Settings.has_fever = false;
						cxt.t4.setCurrentTileIndex(1);
						cxt.myfever.setTag(1);

					}
				}));
		
	}

	public void settabletsunlocked(Thumbnails thumbnail) {

		if (thumbnail == cxt.tb3) {
			Prefs.setunlocktablet3();
		}

		else if (thumbnail == cxt.tb4) {
			Prefs.setunlocktablet4();
		}
		else if (thumbnail == cxt.tb5) {
			Prefs.setunlocktablet5();
		}

		else if (thumbnail == cxt.tb6) {
			Prefs.setunlocktablet6();
		}
		

	}
	
	
	
//--------------------------------------HeadBandage-----------------------------------//
	
	
	public void attachheadbandage() {
		
				// The image is placed at 57,50 on the patient and tilted -15 degrees below.
				headbandage=new Sprite(57,50, get_sprite(339, 204, "diseases/headbandage/"+ thumbindex+ ".png"),this.getVertexBufferObjectManager());
				cxt.patient.attachChild(headbandage);
				
				
				headbandage.setRotation(-15);
			
				
					// A one-shot 3 second timer is kept in the activity's mytimer field, so code
					// there can reach it. When it fires, the bandage hides and the head swelling
					// shrinks from scale 1 to 0 over 1.8 seconds.
					headbandage.registerUpdateHandler(cxt.mytimer=new TimerHandler(3, false, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							headbandage.setVisible(false);
							
							// The swelling flag, t9's tile and the swelling's tag change only once
							// the shrink has finished, about 4.8 seconds after the bandage
							// appears.
							cxt.headswelling.registerEntityModifier(new ScaleModifier(1.8f, 1f, 0f, new IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier,
										IEntity pItem) {
									
								}
								
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier,
										IEntity pItem) {
									
									Settings.has_headswelling = false;
									cxt.t9.setCurrentTileIndex(1);
									cxt.headswelling.setTag(0);
									
								}
							}));
						
						}
					}));
	}
	
	
	
	
	public void setheadbandagesunlocked(Thumbnails thumbnail) {

		if (thumbnail == cxt.hb3) {
			Prefs.setunlockheadbandage3();
		}

		else if (thumbnail == cxt.hb4) {
			Prefs.setunlockheadbandage4();
		}
		else if (thumbnail == cxt.hb5) {
			Prefs.setunlockheadbandage5();
		}

		else if (thumbnail == cxt.hb6) {
			Prefs.setunlockheadbandage6();
		}
		
	}
	
	
	//-----------------------------------Plaster--------------------------------------------//
	
	
	
public void addplaster() {
		
		// Unlike the other items, the plaster has no timer or modifier: the bruise and the
		// fracture are hidden in the same call.
		plaster = new Sprite(370, 600, get_sprite(123, 149, "diseases/plaster/" + thumbindex + ".png"), getVertexBufferObjectManager()); 
		cxt.patient.attachChild(plaster);
		
		// Clears the bruise flag and sets t11 to tile 1. It also resets the bruise tag right away.
		cxt.bruise.setVisible(false);
		cxt.fracture.setVisible(false);
		cxt.t11.setCurrentTileIndex(1);
		Settings.has_bruise = false;
		cxt.bruise.setTag(0);
	}

	public void setplasterunlocked(Thumbnails thumbnail) {

		if (thumbnail == cxt.pb3) {
			Prefs.setunlockplaster3();
		}

		else if (thumbnail == cxt.pb4) {
			Prefs.setunlockplaster4();
		}
		else if (thumbnail == cxt.pb5) {
			Prefs.setunlockplaster5();
		}

		else if (thumbnail == cxt.pb6) {
			Prefs.setunlockplaster6();
		}
		
	}

//---------------------------------------Shivering and Injection------------------------------------//
	
	public void addinjection() {
		
		// The 330x283 region is split 2 by 2 into four frames of 165 pixels width each.
		injection = new AnimatedSprite(47, 485, cxt.get_animatedSprite_region(330,
				283, "diseases/injections/" + thumbindex + ".png", 2, 2),
		this.getVertexBufferObjectManager());
		
		cxt.patient.attachChild(injection);
		
		// Four frames at 720 ms each, with no looping, run about 2.88 seconds before
		// onAnimationFinished starts the shivering fade.
		injection.animate(720, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {

				if (Settings.SoundsEnable) {
					try {
						cxt.injectionse.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}

					try {
						// The voice depends on the patient number string: "1", "3" and "7" use
						// ouchw, and "2", "4", "5", "6" and "8" use ouchm. Any other value plays
						// no voice.
						if (Settings.PatientNumber == "1"
								|| Settings.PatientNumber == "3"
								|| Settings.PatientNumber == "7") {
							cxt.ouchw.play();
						}
						if (Settings.PatientNumber == "2"
								|| Settings.PatientNumber == "4"
								|| Settings.PatientNumber == "5"
								|| Settings.PatientNumber == "6"
								|| Settings.PatientNumber == "8") {
							cxt.ouchm.play();
						}
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}

					// These face changes sit inside the sound check, so with sounds off the face
					// keeps its current tiles while the injection animates.
					cxt.patient.ceyes.setCurrentTileIndex(2);
					cxt.patient.sclera.setCurrentTileIndex(2);
					cxt.patient.lips.setCurrentTileIndex(2);
					
				}
				// The injection tool is hidden whether sound is on or off, and it is shown again
				// only when the shivering fade ends.
				cxt.tool12.setVisible(false);
								

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			
				
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				// The injection is tagged 0 and the eyes and lips stay on tile 2, while the
				// shivering fades from alpha 1 to 0 over 2 seconds.
				injection.setTag(0);
				cxt.patient.ceyes.setCurrentTileIndex(2);
				cxt.patient.lips.setCurrentTileIndex(2);

				// the shivering fades out after the injection
				cxt.myshivering.registerEntityModifier(new AlphaModifier(2, 1, 0,
						new IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {

								

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,
									IEntity pItem) {

								// After the fade, the injection and the shivering are hidden and
								// the shivering flag is cleared. The face returns to tile 0 and
								// the tool reappears.
								injection.setVisible(false);
								cxt.myshivering.setVisible(false);
								cxt.myshivering.setTag(1);
								cxt.t8.setCurrentTileIndex(1);
								Settings.has_shivering = false;
								cxt.patient.ceyes.setCurrentTileIndex(0);
								cxt.patient.sclera.setCurrentTileIndex(0);
								cxt.patient.lips.setCurrentTileIndex(0);
								cxt.tool12.setVisible(true);

							}
						}));
			}

		});
		
		
	}

	public void setinjectionunlocked(Thumbnails thumbnail) {

		if (thumbnail == cxt.ib3) {
			Prefs.setunlockinjection3();
		}

		else if (thumbnail == cxt.ib4) {
			Prefs.setunlockinjection4();
		}
		else if (thumbnail == cxt.ib5) {
			Prefs.setunlockinjection5();
		}

		else if (thumbnail == cxt.ib6) {
			Prefs.setunlockinjection6();
		}
		
	}
	
	//------------------------------------------ GIFTS--------------------------///
	
	public void addgifts() {

		// The gift image is chosen by this thumbnail's index and placed at 105,500 on the scene
		// itself, not on the patient.
		gift = new Sprite(105, 500, get_sprite(327, 351, "gifts/" + thumbindex+".png"), this.getVertexBufferObjectManager());

		// The stars use a 2 by 2 grid from stars.png and are attached to the gift, so they move
		// with it.
		stars=new AnimatedSprite(89,165,cxt.get_animatedSprite_region(338,316, "stars.png", 2, 2),this.getVertexBufferObjectManager());
		// Clears all of the toolbox's children before the gift appears.
		cxt.toolbox.detachChildren();
		
		gift.attachChild(stars);
		
		if(Settings.SoundsEnable){
			cxt.glitter.play();
		}
		
		// 120 ms per frame, looping until the gift is removed.
		stars.animate(120, true);
		
		cxt.scene.attachChild(gift);
		Settings.has_gift = true;
		cxt.xray.PauseAnimation();
		// Removes every touch area in the scene, including all thumbnails. From here, only
		// entities registered again elsewhere can react, and next is shown with tag 0.
		cxt.scene.clearTouchAreas();
		cxt.next.setVisible(true);
		cxt.next.setTag(0);
	}
}
