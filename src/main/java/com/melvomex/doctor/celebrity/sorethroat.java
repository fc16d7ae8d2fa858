package com.melvomex.doctor.celebrity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sore throat marker. Like the fever, its tag starts at 0 (untreated) each time it is attached;
 * the syrup (r4 in TreatmentActivity) cures it.
 */
public class sorethroat extends fever {
	/**
	 * The arguments go straight to fever, and nothing is overridden.
	 */
	public sorethroat (float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, TreatmentActivity mycxt, Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, mycxt, tool);
	}
}
