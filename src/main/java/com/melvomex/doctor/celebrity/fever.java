/*
 * Keeps an animated fever sprite with the activity and a tool rectangle. Attaching it resets its
 * tag to 0, the untreated state, so each time it enters the scene it counts as not yet treated.
 * Its detach and resume methods add no behaviour of their own.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class fever extends AnimatedSprite {
	TreatmentActivity cxt;
	Rectangle toolrect;
	public fever (float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, TreatmentActivity mycxt, Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt = mycxt;
		toolrect = tool;
	}
	
	@Override
	public void onAttached() {
		setTag(0);// not treated yet (0)
		super.onAttached();
	}
	@Override
	public void onDetached() {

		super.onDetached();
	}
	public void onResume(){
		
	}

	
}
