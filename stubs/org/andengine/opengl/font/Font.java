// Stand-in for AndEngine GLES2 (no registry serves the engine): a font read from an asset; load() only marks it
// loaded, as there is no GPU.
package org.andengine.opengl.font;

public class Font {
	private final String mAssetPath;
	private boolean mLoaded;

	Font(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void load() {
		mLoaded = true;
	}

	@Override
	public String toString() {
		return mAssetPath;
	}
}
