// Stand-in for AndEngine GLES2 (no registry serves the engine): a sprite over a tiled region that shows one tile
// and animates through all of them, in milliseconds per frame, once, a number of times or forever.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDuration;
	private int mInitialLoopCount, mRemainingLoopCount;
	private float mMillisecondsElapsed;
	private boolean mAnimationRunning, mAnimationPaused, mAnimationStartedFired;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/**
	 * Only stores the index, with no range check, and nothing is redrawn here, whereas in
	 * AndEngine the index picks which tile of the tiled region the sprite shows.
	 */
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
	}

	/** Plays all tiles pLoopCount times (forever when LOOP_CONTINUOUS), restarting any running animation. */
	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDurationEach;
		mInitialLoopCount = mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mCurrentTileIndex = 0;
		mMillisecondsElapsed = 0;
		mAnimationRunning = true;
		mAnimationPaused = false;
		mAnimationStartedFired = false;
	}

	/** Freezes a running animation on its current tile; does nothing when none runs. */
	public void PauseAnimation() {
		mAnimationPaused = mAnimationRunning;
	}

	public void ResumeAnimation() {
		mAnimationPaused = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning && !mAnimationPaused) {
			if (!mAnimationStartedFired) {
				mAnimationStartedFired = true;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationStarted(this, mInitialLoopCount);
				}
			}
			mMillisecondsElapsed += pSecondsElapsed * 1000;
			while (mAnimationRunning && !mAnimationPaused && mMillisecondsElapsed >= mFrameDuration) {
				mMillisecondsElapsed -= mFrameDuration;
				nextFrame();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void nextFrame() {
		final IAnimationListener listener = mAnimationListener;
		final int oldTileIndex = mCurrentTileIndex;
		if (oldTileIndex + 1 < mTileCount) {
			mCurrentTileIndex++;
		} else if (mRemainingLoopCount > 0 && --mRemainingLoopCount == 0) {
			mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
			return;
		} else {
			mCurrentTileIndex = 0;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
			}
		}
		if (listener != null) {
			listener.onAnimationFrameChanged(this, oldTileIndex, mCurrentTileIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
