// Stand-in for AndEngine GLES2 (no registry serves the engine): thrown by a released sound; unchecked.
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
