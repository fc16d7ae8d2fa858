// Stand-in for AndEngine GLES2 (no registry serves the engine): an Activity that builds the Engine from the
// game's options, sets its content view, and then, once, on the main looper, runs onCreateResources,
// onCreateScene (whose scene becomes the engine's) and onPopulateScene through their callbacks. The engine's
// update loop runs while the activity is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		// AndEngine creates the game once its GL surface exists; this stub posts it to the main
		// looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onCreateGame();
			}
		});
	}

	protected abstract void onSetContentView();

	private void onCreateGame() {
		runGameStep(() -> onCreateResources(() -> runGameStep(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			// AndEngine then calls onGameCreated; this stub does nothing.
			runGameStep(() -> onPopulateScene(pScene, () -> {
			}));
		}))));
	}

	private interface GameStep {
		void run() throws Exception;
	}

	private static void runGameStep(final GameStep pGameStep) {
		try {
			pGameStep.run();
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}
}
