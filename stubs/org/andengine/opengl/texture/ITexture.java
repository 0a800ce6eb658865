// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.texture;

public interface ITexture {
    void load();

    void unload();

    int getWidth();

    int getHeight();
}
