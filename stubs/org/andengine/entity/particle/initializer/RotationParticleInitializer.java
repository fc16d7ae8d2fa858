// Stand-in for AndEngine GLES2 (no registry serves the engine): RotationParticleInitializer, kept by an inert particle system.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
