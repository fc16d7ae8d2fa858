// Stand-in for AndEngine GLES2 (no registry serves the engine): a sound effect from an asset. There is no audio
// device: it counts its plays and knows whether it was paused.
package org.andengine.audio.sound;

public class Sound {
	private final String mAssetPath;
	private int mPlayCount;
	private boolean mPaused;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlayCount++;
		mPaused = false;
	}

	public void pause() {
		mPaused = true;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	@Override
	public String toString() {
		return mAssetPath;
	}
}
