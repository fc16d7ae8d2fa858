// Stand-in for AndEngine GLES2 (no registry serves the engine): a particle system kept as an inert entity that
// only holds its initializers. Nothing reads particle state and nothing is drawn.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ParticleSystem<T extends IEntity> extends Entity {
	private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void removeParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		mParticleInitializers.remove(pParticleInitializer);
	}
}
