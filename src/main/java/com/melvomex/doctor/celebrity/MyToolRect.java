/*
 * Turns a hidden rectangle into the touch handle for one treatment tool. Touch-down lifts the
 * matching tool sprite from the toolbox onto the scene and slides the help sprite in. Moving drags
 * the tool centred under the finger. Touch-up puts the tool back at its home spot in the toolbox
 * and resets the patient's face. The toolbox, scene, patient parts, tool sprites, sounds and timer
 * all live on the shared TreatmentActivity, and selectedtool() picks the tool sprite from
 * Tool_Number on every call.
 */
package com.melvomex.doctor.celebrity;

import android.view.MotionEvent;

import org.andengine.audio.sound.Sound;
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

public class MyToolRect extends Rectangle 
{
	public Rectangle myrect;
	TreatmentActivity cxt;
	String Tool_Number, Tool_power;
	Sound mysound;
	private ScaleModifier MScaleModifier;
	private ScaleModifier M2ScaleModifier;
	int Condition_Number,timer;
	String help = "1";
	Sprite toolhelp;
	float toolx,tooly;
	/**
	 * posx and posy are the tool's home position inside cxt.toolbox, which ACTION_UP restores.
	 * Toolno is the string that selectedtool() matches against "1" to "13". Setting the asset base
	 * path here affects every later asset load from BitmapTextureAtlasTextureRegionFactory.
	 */
	public MyToolRect(float pX, float pY, float pWidth, float pHeight,float posx,float posy,VertexBufferObjectManager vertexBufferObjectManager,String Toolno,Rectangle rect,int Disease,Sprite myhelp,TreatmentActivity mycxt) 
	{
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		toolhelp = myhelp;
		
		Condition_Number = Disease;
		Tool_Number = Toolno;
		 myrect = rect;
		 toolx =  posx;
		 tooly = posy;
		 cxt = mycxt;
	}
	@Override public void onAttached()
	{
	
		// The rectangle itself is never drawn; only its area matters, as the region whose touches
		// onAreaTouched handles.
		this.setVisible(false);
		super.onAttached();
	}
	@Override public void onDetached()
	{
		super.onDetached();
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		
		// On touch-down the face is reset to tile 1. The tool is then detached before it is
		// attached to the scene, because an AndEngine entity can have only one parent at a time.
		// It is placed at the local touch x with y = 780 and switched to tile 1, its lifted frame.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			
			cxt.patient.ceyes.setCurrentTileIndex(1);
			cxt.patient.lips.setCurrentTileIndex(1);
			
			selectedtool().detachSelf();
			cxt.scene.attachChild(selectedtool());
			selectedtool().setVisible(false);
			selectedtool().setPosition(pTouchAreaLocalX, 780);
			selectedtool().setCurrentTileIndex(1);
			selectedtool().setVisible(true);
			displayhelp();
			// Only tool4 with sounds enabled also switches eyes and lips to tile 6 and plays the
			// cough.
			if(selectedtool() == cxt.tool4)
			{
				if(Settings.SoundsEnable)
				{
					cxt.patient.ceyes.setCurrentTileIndex(6);
					cxt.patient.lips.setCurrentTileIndex(6);
					cxt.cough.play();
				}
			}
		}
			
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE)
		{
			if(selectedtool().getCurrentTileIndex() == 0)
			{
				selectedtool().setCurrentTileIndex(1);
			}
			// Centres the tool on the finger using its scaled size. For example, a width of 100 at
			// scale 1 with touch x = 400 gives x = 350.
			selectedtool().setPosition(pSceneTouchEvent.getX()-selectedtool().getWidthScaled()/2, pSceneTouchEvent.getY()-selectedtool().getHeightScaled()/2);

		}
		// Reparents the tool back into the toolbox, so toolx and tooly are toolbox-relative
		// coordinates. The help sprite is hidden at once, whatever stage its slide animation has
		// reached.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
		
		{
			selectedtool().detachSelf();
			cxt.toolbox.attachChild(selectedtool());
			selectedtool().setPosition(toolx, tooly);
			selectedtool().setCurrentTileIndex(0);
			cxt.patient.sclera.setCurrentTileIndex(1);
			cxt.patient.ceyes.setCurrentTileIndex(1);
			cxt.patient.lips.setCurrentTileIndex(0);

			toolhelp.setVisible(false);
	
	
		}
			// Every action is reported as handled, including ones other than down, move and up.
			return true;
	}
	public void onResume()
	{
		
	}
	public void displayhelp()
	
	{
		// Slides the help sprite from x = 550 to x = 370 over 1.5 seconds, making it visible as
		// the slide starts. When the slide ends, a one-shot 1-second timer is registered and also
		// stored in cxt.mytimer. That timer unregisters itself and then starts hidehelp().
		MoveXModifier showModifier = new MoveXModifier(1.5f, 550, 370, new IEntityModifier.IEntityModifierListener() {
			   
			   @Override
			   public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
					
					toolhelp.setVisible(true);
				}

			   @Override
			   public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			   {
				
					cxt.scene.registerUpdateHandler(cxt.mytimer=new TimerHandler(1,false, new ITimerCallback()
					{
		
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) 
						{
							cxt.scene.unregisterUpdateHandler(pTimerHandler);
							hidehelp();
							
						}
		
					}));
			   }
		   });
		   toolhelp.registerEntityModifier(showModifier);
	}
	public void hidehelp()
	{
		// Slides the help sprite back from x = 370 to x = 550 over 3.5 seconds. Its visibility is
		// left unchanged; only ACTION_UP hides it.
		MoveXModifier hideModifier = new MoveXModifier(3.5f, 370, 550, new IEntityModifier.IEntityModifierListener() {
			   
			   @Override
			   public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

			   @Override
			   public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			   {
				}
			   });
			   
		   toolhelp.registerEntityModifier(hideModifier);
		 
	
	}

	public ITextureRegion get_Sprite(int width , int height , String name)
		{
			// Builds a texture atlas of exactly width by height pixels, loads it, and cuts a
			// region at (0,0) from the named asset under the "gfx/" base path.
			BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bigTex.load();
			ITextureRegion simpleSprite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
			return simpleSprite;
		}
		
	public Sound getsound() 
		{
			    Sound s = cxt.cough;
				if(Tool_Number == "1")
				{
					
				}
				else if(Tool_Number == "2")
				{
					
				}
				else if ( Tool_Number == "3")
				{
					
				}
				else if ( Tool_Number == "4")
				{
				
				}
				else if ( Tool_Number == "5")
				{
					
				}
				else if ( Tool_Number == "6")
				{
					
				}
				else if ( Tool_Number == "7")
				{
				
				}
				else if ( Tool_Number == "8")
				{
				
				}
				else if ( Tool_Number == "9")
				{
					
				}
				else if ( Tool_Number == "10")
				{
					
				}
				else if ( Tool_Number == "11")
				{
					
				}
				return s;
		}
	public  AnimatedSprite selectedtool() 
		{
			// Maps "1" to "13" onto cxt.tool1 to cxt.tool13. Any other Tool_Number falls back to
			// cxt.tool1.
			AnimatedSprite t = cxt.tool1 ;
			if(Tool_Number == "1")
			{
				t = cxt.tool1 ;
			}
			else if(Tool_Number == "2")
			{
				t = cxt.tool2;
			}
			else if ( Tool_Number == "3")
			{
				t = cxt.tool3;
			}
			else if ( Tool_Number == "4")
			{
				t = cxt.tool4;
			}
			else if ( Tool_Number == "5")
			{
				t = cxt.tool5;
			}
			else if ( Tool_Number == "6")
			{
				t = cxt.tool6;
			}
			else if ( Tool_Number == "7")
			{
				t = cxt.tool7;
			}
			else if ( Tool_Number == "8")
			{
				t = cxt.tool8;
			}
			else if ( Tool_Number == "9")
			{
				t = cxt.tool9;
			}
			else if ( Tool_Number == "10")
			{
				t = cxt.tool10;
			}
			else if ( Tool_Number == "11")
			{
				t = cxt.tool11;
			}
			else if ( Tool_Number == "12")
			{
				t = cxt.tool12;
			}
			else if ( Tool_Number == "13")
			{
				t = cxt.tool13;
			}
			return t;
		}
}
