// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.view;

/** Marker for what RenderSurfaceView.setRenderer is given (the game activity). */
public interface IRendererListener {
}
