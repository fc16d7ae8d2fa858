// Stand-in for AndEngine GLES2 (no registry serves the engine): a width x height entity. Hit tests and
// collisions use its corners in scene coordinates (parents, position, rotation and scale); visibility and alpha
// don't count. Rotation and scale turn about its centre unless set otherwise.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements IShape {
	private float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth / 2, pHeight / 2);
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * getScaleX();
	}

	public float getHeightScaled() {
		return mHeight * getScaleX();
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local != null && local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// In this stub, an IShape that is not a RectangularShape throws ClassCastException.
		// AndEngine also checks lines.
		final float[] these = getSceneCorners(), those = ((RectangularShape) pOtherShape).getSceneCorners();
		return !hasSeparatingAxis(these, those) && !hasSeparatingAxis(those, these);
	}

	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { mWidth, 0 }, { mWidth, mHeight }, { 0, mHeight } };
		for (int i = 0; i < 4; i++) {
			System.arraycopy(convertLocalToSceneCoordinates(local[i][0], local[i][1]), 0, corners, 2 * i, 2);
		}
		return corners;
	}

	/** Separating axis test: is there an edge normal of pEdges on which the two quads don't overlap? */
	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pOther) {
		for (int i = 0; i < 8; i += 2) {
			final float nx = pEdges[i + 1] - pEdges[(i + 3) % 8], ny = pEdges[(i + 2) % 8] - pEdges[i];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int j = 0; j < 8; j += 2) {
				final float a = pEdges[j] * nx + pEdges[j + 1] * ny, b = pOther[j] * nx + pOther[j + 1] * ny;
				minA = Math.min(minA, a);
				maxA = Math.max(maxA, a);
				minB = Math.min(minB, b);
				maxB = Math.max(maxB, b);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
