// Stand-in for AndEngine GLES2 (no registry serves the engine): the game only declares fields of this type.
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas {
}
