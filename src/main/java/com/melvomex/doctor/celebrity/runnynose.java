package com.melvomex.doctor.celebrity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runny nose that fades while the inhaler's rectangle cxt.r11 overlaps it, with the pained face,
 * until it is gone.
 */
public class runnynose extends fever {
	public runnynose (float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, TreatmentActivity mycxt, Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, mycxt, tool);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (getTag() == 0 && collidesWith(cxt.r11)) {
			// The inhaler sounds once, as the fade starts.
			if (getAlpha() == 1 && Settings.SoundsEnable) {
				cxt.inhalerse.play();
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
				Settings.has_runnynose = false;
				cxt.t6.setCurrentTileIndex(1);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
