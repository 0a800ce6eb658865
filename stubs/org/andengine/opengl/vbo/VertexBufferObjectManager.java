// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
