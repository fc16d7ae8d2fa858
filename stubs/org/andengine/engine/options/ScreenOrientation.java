// Stand-in for AndEngine GLES2 (no registry serves the engine): the screen orientation the game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
