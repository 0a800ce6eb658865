// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A segment from (x, y) = (x1, y1) to (x2, y2), both in parent coordinates; setPosition moves both ends. */
public class Line extends Shape {
    private float mX2, mY2;
    private final float mLineWidth;

    public Line(float x1, float y1, float x2, float y2, float lineWidth, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x1, y1, Math.abs(x2 - x1), Math.abs(y2 - y1));
        mX2 = x2;
        mY2 = y2;
        mLineWidth = lineWidth;
        mScaleCenterX = mRotationCenterX = (x2 - x1) / 2f;
        mScaleCenterY = mRotationCenterY = (y2 - y1) / 2f;
    }

    public float getX2() { return mX2; }
    public float getY2() { return mY2; }
    public float getLineWidth() { return mLineWidth; }

    @Override
    public void setPosition(float x, float y) {
        mX2 += x - getX();
        mY2 += y - getY();
        super.setPosition(x, y);
    }

    @Override
    protected float[] getLocalBounds() {
        float dx = mX2 - getX(), dy = mY2 - getY();
        return new float[] {Math.min(0f, dx), Math.min(0f, dy), Math.max(0f, dx), Math.max(0f, dy)};
    }
}
