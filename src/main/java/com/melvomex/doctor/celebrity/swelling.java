package com.melvomex.doctor.celebrity;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Swelling that fades while the ice pack's rectangle cxt.r6 overlaps it, with the pained face,
 * until it is gone.
 */
public class swelling extends Sprite {
	TreatmentActivity cxt;
	Rectangle toolrect;
	public swelling(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, Rectangle tool, TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		cxt = mycxt;
		toolrect = tool;
	}

	@Override
	public void onAttached() {
		setTag(0);// not treated yet (0)
		super.onAttached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// fade is true only on the frame the swelling is cured, so the flag and the task tile are
		// set once.
		if (fade(this, cxt.r6, cxt.icepackse, cxt)) {
			Settings.has_swelling = false;
			cxt.t10.setCurrentTileIndex(1);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * One frame of a cure by touch, as for the cuts: while the tool overlaps the untreated disease
	 * it fades by 0.01 (about 60 frames from 1.0 down to 0.4) with the pained face, and the tool's
	 * sound plays as the fade starts. At 0.4 the disease hides and gets tag 1; then it returns true.
	 */
	static boolean fade(Sprite disease, Rectangle tool, Sound sound, TreatmentActivity cxt) {
		if (disease.getTag() != 0 || !disease.collidesWith(tool)) {
			return false;
		}
		// The sound plays only while alpha is still exactly 1, which is the first frame of
		// contact.
		if (disease.getAlpha() == 1 && Settings.SoundsEnable) {
			sound.play();
		}
		// Each frame takes 0.01 off alpha: from 1.0, about 60 frames reach 0.4. Float steps may
		// stop just above or just below 0.4.
		if (disease.getAlpha() > 0.4) {
			disease.setAlpha(disease.getAlpha() - 0.01f);
			cxt.patient.ceyes.setCurrentTileIndex(2);
			cxt.patient.lips.setCurrentTileIndex(2);
		}
		// Alpha is read again after the step, so the frame that crosses 0.4 cures at once, not one
		// frame later.
		if (disease.getAlpha() > 0.4) {
			return false;
		}
		// The pained face set during the fade goes back to tile 0.
		cxt.patient.ceyes.setCurrentTileIndex(0);
		cxt.patient.lips.setCurrentTileIndex(0);
		disease.setVisible(false);
		disease.setTag(1);
		return true;
	}
}
