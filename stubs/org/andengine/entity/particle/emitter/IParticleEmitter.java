// Stand-in for AndEngine GLES2 (no registry serves the engine): where particles would appear.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
