// Stand-in for AndEngine GLES2 (no registry serves the engine): thrown by a released music; unchecked.
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
