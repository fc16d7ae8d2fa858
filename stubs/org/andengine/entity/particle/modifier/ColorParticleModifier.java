// Stand-in for AndEngine GLES2 (no registry serves the engine): ColorParticleModifier, kept by an inert particle system.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ColorParticleModifier<T extends IEntity> implements IParticleInitializer<T> {
	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
	}
}
