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

	/**
	 * fade returns true only on the frame the nose reaches 0.4 alpha and gets tag 1; its tag check
	 * keeps it false afterwards, so the flag and tile are set once.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (swelling.fade(this, cxt.r11, cxt.inhalerse, cxt)) {
			Settings.has_runnynose = false;
			cxt.t6.setCurrentTileIndex(1);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
