// Stand-in for AndEngine GLES2 (no registry serves the engine): a region split into equal tiles; its width and
// height are a tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
