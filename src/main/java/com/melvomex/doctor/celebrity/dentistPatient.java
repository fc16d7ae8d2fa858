/*
 * Shows a patient sprite with an eye overlay and a blink overlay nested inside it. Both textures
 * are picked by the global Settings.PatientNumber rather than by the patient argument. Other
 * classes switch the overlays' tiles to show expressions.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class dentistPatient extends Sprite {
	String patient_Number;
	public AnimatedSprite cblink,ceyes;
	boolean hair =false;
	
	Sprite phair;
	
	dentistTreatmentActivity cxt;
	public dentistPatient(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, boolean has_hair, String patient,dentistTreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		hair = has_hair;
		patient_Number = patient;
		cxt = mycxt;
		cblink = new AnimatedSprite(12, 36, mycxt.get_animatedSprite_region(225, 185,"dgfx/exp/"+ Settings.PatientNumber +"b.png" , 1, 3), this.getVertexBufferObjectManager());
		ceyes = new AnimatedSprite(138, 266, mycxt.get_animatedSprite_region(254, 329,"dgfx/exp/"+ Settings.PatientNumber +".png" , 1, 3), this.getVertexBufferObjectManager());
		
		attachChild(ceyes);
		ceyes.setCurrentTileIndex(0);
		// cblink is a child of ceyes, so its 12, 36 position is relative to the eyes and it moves
		// and hides with them.
		ceyes.attachChild(cblink);
		// Loops through the three blink tiles at 420 ms each until a tool press pauses it.
		cblink.animate(420, true);
		
	}
	
	@Override
	public void onAttached() {

		super.onAttached();
	}
	@Override
	public void onDetached() {

		super.onDetached();
	}
	
	
	
	public void onResume(){
		
	}
	
	
	
	
	
}
