// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.engine.camera;

/** Scene-coordinate viewport: top-left origin, y down (x, y offsets are not used). */
public class Camera {
    private final float mWidth, mHeight;

    public Camera(float x, float y, float width, float height) {
        mWidth = width; mHeight = height;
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
}
