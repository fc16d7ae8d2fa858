// Stand-in for AndEngine GLES2 (no registry serves the engine): a setting given to each new particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
