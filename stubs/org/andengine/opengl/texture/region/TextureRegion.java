// Stand-in for AndEngine GLES2 (no registry serves the engine): a region of an atlas; toString() names its image.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final float mTextureX, mTextureY, mWidth, mHeight;
	private final String mSource;

	public TextureRegion(final BitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY, final float pWidth,
			final float pHeight, final String pSource) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
		mSource = pSource;
	}

	@Override
	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}

	/**
	 * Gives the stored width unchanged, whereas AndEngine's region applies its scale and swaps
	 * width with height when rotated.
	 */
	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTextureX, mTextureY, mWidth, mHeight, mSource);
	}

	@Override
	public String toString() {
		return mSource;
	}
}
