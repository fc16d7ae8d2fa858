/*
 * Models one tooth whose random disease overlay is treated by dragging the matching tool over it.
 * Each frame the tooth checks for overlap with that tool's rectangle. Most diseases fade out and
 * count toward Settings.treated_teeth, while the r6 case drops the overlay with pain sounds. The
 * tag is the treated flag, 0 until treated and 1 after, and the paired red tooth's tag is set with
 * it.
 */
package com.melvomex.doctor.celebrity;

import java.util.Random;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class dentistTooth extends Sprite {
	String tooth_Number;
	String Level_Number;
	/**
	 * Runs as a field initializer before the constructor body, so the disease, one of 0 to 4, is
	 * fixed before the overlay path is built from it.
	 */
	int Condition_Number = generate_disease();
	dentistTreatmentActivity cxt;
	public dentistDisease mydisease ;   
	public dentistTooth (float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, String Toothno, int Disease, dentistTreatmentActivity mycxt ) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject); 
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		tooth_Number = Toothno;
		cxt = mycxt;
		// The overlay path joins the disease and tooth numbers, and the overlay starts at the
		// tooth's position.
		mydisease= new dentistDisease (this.getX(), this.getY(), get_Sprite(40, 40,"dgfx/disease/"+Condition_Number+"/"+tooth_Number+".png"), mycxt.getVertexBufferObjectManager(), gettooth(),Condition_Number , callalpha , mycxt);
		mydisease.setAlpha(1f);
		
	}
	boolean callalpha = true;
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Only the tool that get_tool_rect picks for this disease has any effect.
		if (collidesWith(get_tool_rect())){ 
			// Contact lowers the alpha by 0.01 each frame, so from 1.0 the overlay needs about 60
			// frames to reach 0.4.
			if(mydisease.hasParent() && get_tool_rect() != cxt.r6){
				if(mydisease.getAlpha()>0.4 )
					mydisease.setAlpha(mydisease.getAlpha()-0.01f);
				// Once hidden, the alpha stays at or below 0.4. treated_teeth counts the tooth only
				// while its tag is still 0, so holding the tool there counts it once.
				if(mydisease.getAlpha()<=0.4){
					mydisease.setVisible(false);
					if(getTag()==0)
					Settings.treated_teeth++;
					setTag(1);
					getredtooth().setTag(1);
				}
				
			}
			else if(getTag()==0&& get_tool_rect() == cxt.r6){
				// Drops the overlay 200 units over 2 seconds while the tooth is hidden, then hides
				// the overlay and shows the tooth. This branch marks the tooth treated without
				// adding to treated_teeth.
				MoveYModifier S = new MoveYModifier(2, getY(), getY()+200, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						setVisible(false);
						if(Settings.SoundsEnable){
							cxt.teethse.play();
							try {
								// Patients 1, 3 and 7 get painw, patients 2, 4, 5, 6 and 8 get
								// painm, and other numbers get neither.
								if (Settings.PatientNumber == "1" ||Settings.PatientNumber == "3" ||Settings.PatientNumber == "7" )cxt.painw.play();
								if (Settings.PatientNumber == "2" ||Settings.PatientNumber == "4" ||Settings.PatientNumber == "5" ||Settings.PatientNumber == "6" ||Settings.PatientNumber == "8" )cxt.painm.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						mydisease.setVisible(false);
						setVisible(true);
					}
				});
				try{
					mydisease.registerEntityModifier(S);
					// Setting the tag right after registering keeps later frames from starting a
					// second drop.
					setTag(1);
					getredtooth().setTag(1);
				}catch(IllegalStateException e){
					e.printStackTrace();
				}
			}
			
		}
			
		super.onManagedUpdate(pSecondsElapsed);
	}
	@Override
	public void onAttached() {
		setTag(0);// not treated yet (0)
		getredtooth().setTag(1);
		// The overlay goes onto the mouth, not the tooth, and only once the tooth itself is
		// attached.
		cxt.mouth.attachChild(mydisease);
		super.onAttached();
	}
	@Override
	public void onDetached() {

		super.onDetached();
	}
	public ITextureRegion get_Sprite(int width,int height, String name){
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(),width,height, TextureOptions.DEFAULT);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex,cxt,name, 0, 0);
	}
	public int generate_disease(){
		int randomdisease;
		// nextInt(5) yields 0 to 4, one value for each branch of get_tool_rect.
		randomdisease =  new Random().nextInt(5);
		if(randomdisease==0)callalpha=false;
		return randomdisease;
	}
	public Rectangle get_tool_rect(){
		Rectangle tool_no = cxt.tool1.myrect;
		if(Condition_Number==0)tool_no= cxt.tool6.myrect;
		else if(Condition_Number==1)tool_no= cxt.tool3.myrect;
		else if(Condition_Number==2)tool_no= cxt.tool1.myrect;
		else if(Condition_Number==3)tool_no= cxt.tool2.myrect;
		else if(Condition_Number==4)tool_no= cxt.tool8.myrect;
		
		return tool_no;
	}
	public Sprite gettooth(){
		// Tooth numbers "0" to "13" map to t1 to t14, each one higher, and anything else returns
		// t1.
		Sprite tooth = cxt.t1;
		if(tooth_Number == "0")tooth = cxt.t1;
		else if(tooth_Number == "1")tooth = cxt.t2;
		else if(tooth_Number == "2")tooth = cxt.t3;
		else if(tooth_Number == "3")tooth = cxt.t4;
		else if(tooth_Number == "4")tooth = cxt.t5;
		else if(tooth_Number == "5")tooth = cxt.t6;
		else if(tooth_Number == "6")tooth = cxt.t7;
		else if(tooth_Number == "7")tooth = cxt.t8;
		else if(tooth_Number == "8")tooth = cxt.t9;
		else if(tooth_Number == "9")tooth = cxt.t10;
		else if(tooth_Number == "10")tooth = cxt.t11;
		else if(tooth_Number == "11")tooth = cxt.t12;
		else if(tooth_Number == "12")tooth = cxt.t13;
		else if(tooth_Number == "13")tooth = cxt.t14;
		return tooth;
	}
	public Sprite getredtooth(){
		// Uses the same numbering as gettooth, so tooth "5" pairs with redt6.
		Sprite redtooth = cxt.redt1;
		if(tooth_Number == "0")redtooth = cxt.redt1;
		else if(tooth_Number == "1")redtooth = cxt.redt2;
		else if(tooth_Number == "2")redtooth = cxt.redt3;
		else if(tooth_Number == "3")redtooth = cxt.redt4;
		else if(tooth_Number == "4")redtooth = cxt.redt5;
		else if(tooth_Number == "5")redtooth = cxt.redt6;
		else if(tooth_Number == "6")redtooth = cxt.redt7;
		else if(tooth_Number == "7")redtooth = cxt.redt8;
		else if(tooth_Number == "8")redtooth = cxt.redt9;
		else if(tooth_Number == "9")redtooth = cxt.redt10;
		else if(tooth_Number == "10")redtooth = cxt.redt11;
		else if(tooth_Number == "11")redtooth = cxt.redt12;
		else if(tooth_Number == "12")redtooth = cxt.redt13;
		else if(tooth_Number == "13")redtooth = cxt.redt14;
		return redtooth;
	}
}
