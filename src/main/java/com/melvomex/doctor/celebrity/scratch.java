package com.melvomex.doctor.celebrity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * One of the three scratches. When the sunny plaster tool's rectangle cxt.r2 touches an untreated
 * scratch, it slides the sunny plaster bar in and tells Thumbnails which scratch the chosen plaster
 * goes on. Thumbnails sets the tag to 1 when the plaster lands.
 */
public class scratch extends Sprite {
	TreatmentActivity cxt;
	Rectangle toolrect;
	int index;
	public scratch(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject, Rectangle tool, int scratchindex, TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		cxt = mycxt;
		toolrect = tool;
		index = scratchindex;
	}

	@Override
	public void onAttached() {
		setTag(0);// not treated yet (0)
		super.onAttached();
	}

	/**
	 * Detaching counts as treated, so a scratch taken off the scene never slides the bar in again.
	 */
	@Override
	public void onDetached() {
		setTag(1);
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The bar's tag latches until Thumbnails.attachsunnyplast puts it back to 0.
		if (getTag() == 0 && collidesWith(cxt.r2) && cxt.sunnplastbar.getTag() == 0) {
			// Latch the bar before the slide, so later frames where the tool still touches this or
			// another scratch start no second slide.
			cxt.sunnplastbar.setTag(1);
			// Set before the bar comes down, so the plaster picked from it goes on this scratch.
			Thumbnails.sindex = index;
			// The bar slides from y −940 to −40 over 1.5 s.
			cxt.sunnplastbar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					if (Settings.SoundsEnable) {
						cxt.barse.play();
					}
					cxt.coinbox.setVisible(true);
					cxt.scene.registerTouchArea(cxt.sunnplastbar);
					cxt.scene.registerTouchArea(cxt.sp1);
					cxt.scene.registerTouchArea(cxt.sp2);
					cxt.scene.registerTouchArea(cxt.sp3);
					cxt.scene.registerTouchArea(cxt.sp4);
					cxt.scene.registerTouchArea(cxt.sp5);
					cxt.scene.registerTouchArea(cxt.sp6);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			}));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
