// Stand-in for AndEngine GLES2 (no registry serves the engine): a modifier that changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Makes a modifier run again from its start, firing onModifierStarted again. */
	void reset();
}
