// Stand-in for AndEngine GLES2 (no registry serves the engine): makes a region the size of an image file.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;

public class TextureRegionFactory {
	public static TextureRegion createFromSource(final BitmapTextureAtlas pTexture, final FileBitmapTextureAtlasSource pSource,
			final int pTextureX, final int pTextureY, final boolean pRotated) {
		// pRotated is ignored here, unlike AndEngine.
		return new TextureRegion(pTexture, pTextureX, pTextureY, pSource.getTextureWidth(), pSource.getTextureHeight(),
				pSource.toString());
	}
}
