// Stand-in for AndEngine GLES2 (no registry serves the engine): there is no GPU, so it only gets handed around.
package org.andengine.opengl.font;

public class FontManager {
}
