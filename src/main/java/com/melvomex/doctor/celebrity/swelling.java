package com.melvomex.doctor.celebrity;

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
		if (getTag() == 0 && collidesWith(cxt.r6)) {
			// The ice pack sounds once, as the fade starts.
			if (getAlpha() == 1 && Settings.SoundsEnable) {
				cxt.icepackse.play();
			}
			// 0.01 per frame: about 60 overlapping frames from 1.0 down to 0.4.
			if (getAlpha() > 0.4) {
				setAlpha(getAlpha() - 0.01f);
				cxt.patient.ceyes.setCurrentTileIndex(2);
				cxt.patient.lips.setCurrentTileIndex(2);
			}
			if (getAlpha() <= 0.4) {
				cxt.patient.ceyes.setCurrentTileIndex(0);
				cxt.patient.lips.setCurrentTileIndex(0);
				setVisible(false);
				setTag(1);
				Settings.has_swelling = false;
				cxt.t10.setCurrentTileIndex(1);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
