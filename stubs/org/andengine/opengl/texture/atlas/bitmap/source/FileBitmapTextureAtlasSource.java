// Stand-in for AndEngine GLES2 (no registry serves the engine): an image file that a region can be made from.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapTextureAtlasSource {
	private final File mFile;
	private final int mWidth, mHeight;

	private FileBitmapTextureAtlasSource(final File pFile, final int pWidth, final int pHeight) {
		mFile = pFile;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public static FileBitmapTextureAtlasSource create(final File pFile) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pFile.getPath(), options);
		return new FileBitmapTextureAtlasSource(pFile, options.outWidth, options.outHeight);
	}

	public int getTextureWidth() {
		return mWidth;
	}

	public int getTextureHeight() {
		return mHeight;
	}

	@Override
	public String toString() {
		return mFile.getPath();
	}
}
