// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** An entity with a size; scales and rotates about its centre unless told otherwise. */
public abstract class Shape extends Entity implements ITouchArea {
    protected float mWidth, mHeight;

    protected Shape(float x, float y, float width, float height) {
        super(x, y);
        mWidth = width;
        mHeight = height;
        mScaleCenterX = mRotationCenterX = width / 2f;
        mScaleCenterY = mRotationCenterY = height / 2f;
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }

    /** Local box {left, top, right, bottom}. */
    protected float[] getLocalBounds() {
        return new float[] {0f, 0f, mWidth, mHeight};
    }

    /** Axis-aligned box {left, top, right, bottom} around the four transformed corners, in scene coordinates. */
    public float[] getSceneBounds() {
        float[] b = getLocalBounds();
        float minX = Float.POSITIVE_INFINITY, minY = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 4; i++) {
            float[] p = convertLocalToSceneCoordinates(i % 2 == 0 ? b[0] : b[2], i < 2 ? b[1] : b[3]);
            minX = Math.min(minX, p[0]); maxX = Math.max(maxX, p[0]);
            minY = Math.min(minY, p[1]); maxY = Math.max(maxY, p[1]);
        }
        return new float[] {minX, minY, maxX, maxY};
    }

    /** True when the two scene boxes overlap (touching edges count). */
    public boolean collidesWith(Shape other) {
        if (other == null) return false;
        float[] a = getSceneBounds(), b = other.getSceneBounds();
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    @Override
    public boolean contains(float sceneX, float sceneY) {
        float[] b = getSceneBounds();
        return b[2] > b[0] && b[3] > b[1]
                && sceneX >= b[0] && sceneX <= b[2] && sceneY >= b[1] && sceneY <= b[3];
    }

    @Override
    public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }
}
