// Stand-in for AndEngine GLES2 (no registry serves the engine): MoveYModifier, linear from a start to an end value.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends SingleValueEntityModifier {
	public MoveYModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setY(pValue);
	}
}
