// Stand-in for AndEngine GLES2 (no registry serves the engine): a game activity whose content view is the game's
// own layout; the view with the render-surface id passes its touches to the engine.
package org.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		findViewById(getRenderSurfaceViewID()).setOnTouchListener(mEngine);
	}
}
