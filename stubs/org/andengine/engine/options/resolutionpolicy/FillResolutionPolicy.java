// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
