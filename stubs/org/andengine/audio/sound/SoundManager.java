// Stand-in for AndEngine GLES2 (no registry serves the engine): there is no audio device, so it only gets handed around.
package org.andengine.audio.sound;

public class SoundManager {
}
