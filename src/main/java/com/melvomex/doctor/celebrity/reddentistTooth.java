package com.melvomex.doctor.celebrity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Red mark of a diseased tooth, shown only under the x-ray. Its tag is 0 while the tooth is
 * untreated; dentistTooth sets it to 1 once the tooth is treated.
 */
public class reddentistTooth extends Sprite {
	String tooth_Number;
	dentistTreatmentActivity cxt;
	public reddentistTooth(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, String Toothno, dentistTreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		tooth_Number = Toothno;
		cxt = mycxt;
	}

	/**
	 * Resetting on every attach means a mark that is attached again counts as untreated.
	 */
	@Override
	public void onAttached() {
		setTag(0);// not treated yet (0)
		super.onAttached();
	}

	/**
	 * Checked every frame, so the mark hides in the same frame that either the x-ray is let go or
	 * the tooth gets tag 1.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The x-ray's tag mirrors its visibility.
		setVisible(cxt.xray.getTag() == 1 && getTag() == 0);
		super.onManagedUpdate(pSecondsElapsed);
	}
}
