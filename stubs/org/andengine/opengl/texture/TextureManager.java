// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<Texture> mLoaded = new HashSet<>();

    /** Returns false when the texture was already loaded. */
    public synchronized boolean loadTexture(Texture texture) {
        return mLoaded.add(texture);
    }

    /** Returns false when the texture was not loaded. */
    public synchronized boolean unloadTexture(Texture texture) {
        return mLoaded.remove(texture);
    }
}
