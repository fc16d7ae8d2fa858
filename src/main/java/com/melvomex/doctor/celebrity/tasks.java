package com.melvomex.doctor.celebrity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One row of the task board. Tile 0 shows the task still to do; the activity and Thumbnails set
 * tile 1 once it is done.
 */
public class tasks extends AnimatedSprite {
	TreatmentActivity cxt;
	/**
	 * The tile is set to 0 in the constructor, not on attach, so a row that is done keeps tile 1
	 * if it is attached again.
	 */
	public tasks(float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		cxt = mycxt;
		setCurrentTileIndex(0);// not done yet (0)
	}
}
