// Stand-in for AndEngine GLES2 (no registry serves the engine): called when a timer's time has passed.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
