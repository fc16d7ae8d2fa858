// Stand-in for AndEngine GLES2 (no registry serves the engine): the camera's area stretched over the whole view.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
