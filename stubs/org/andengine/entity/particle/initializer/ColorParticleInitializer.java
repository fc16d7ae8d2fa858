// Stand-in for AndEngine GLES2 (no registry serves the engine): ColorParticleInitializer, kept by an inert particle system.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
