package com.melvomex.doctor.celebrity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Shivering patient. Once the injection tool's rectangle cxt.r12 touches it, it slides the
 * injection bar into view; Thumbnails.addinjection then cures it.
 */
public class shivering extends fever {
	public shivering (float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, TreatmentActivity mycxt, Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, mycxt, tool);
	}

	/**
	 * The patient's own tag is not checked here, only the bar's latch, so the bar can slide in
	 * again once Thumbnails puts its tag back to 0.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// As with the bruise, the bar's tag latches so the slide is registered only once.
		if (collidesWith(cxt.r12) && cxt.injectionbar.getTag() == 0) {
			cxt.injectionbar.setTag(1);
			// The same slide as the other bars: y −940 to −40 over 1.5 s.
			cxt.injectionbar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					// The sound plays only while the patient is still untreated (tag 0); the bar
					// slides and its items become touchable either way.
					if (Settings.SoundsEnable && shivering.this.getTag() == 0) {
						cxt.barse.play();
					}
					cxt.coinbox.setVisible(true);
					cxt.scene.registerTouchArea(cxt.injectionbar);
					cxt.scene.registerTouchArea(cxt.ib1);
					cxt.scene.registerTouchArea(cxt.ib2);
					cxt.scene.registerTouchArea(cxt.ib3);
					cxt.scene.registerTouchArea(cxt.ib4);
					cxt.scene.registerTouchArea(cxt.ib5);
					cxt.scene.registerTouchArea(cxt.ib6);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			}));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
