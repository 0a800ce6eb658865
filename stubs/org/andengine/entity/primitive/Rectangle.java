// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Shape {
    public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height);
    }
}
