package com.melvomex.doctor.celebrity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Red eyes over the patient's sclera. Its tag starts at 0 (untreated) each time it is attached;
 * the drops (r9 in TreatmentActivity) cure it.
 */
public class redeyes extends Sprite {
	TreatmentActivity cxt;
	Rectangle toolrect;
	public redeyes(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, Rectangle tool, TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		cxt = mycxt;
		toolrect = tool;
	}

	/**
	 * The tag goes back to 0 on every attach, so a red-eyes sprite that is attached again counts
	 * as untreated.
	 */
	@Override
	public void onAttached() {
		setTag(0);// not treated yet (0)
		super.onAttached();
	}
}
