// Stand-in for AndEngine GLES2 (no registry serves the engine): something run on every engine update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
