// Stand-in for AndEngine GLES2 (no registry serves the engine): a font read from an asset. There is no GPU to load
// it to, so load() does nothing.
package org.andengine.opengl.font;

public class Font {
	Font() {
	}

	public void load() {
	}
}
