// Stand-in for AndEngine GLES2 (no registry serves the engine): MoveXModifier, linear from a start to an end value.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends SingleValueEntityModifier {
	public MoveXModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setX(pValue);
	}
}
