// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.texture;

/** A texture of known size; load() and unload() only register it with its TextureManager or drop it. */
public abstract class Texture implements ITexture {
    private final TextureManager mTextureManager;
    private final int mWidth, mHeight;

    protected Texture(TextureManager textureManager, int width, int height) {
        mTextureManager = textureManager;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void load() {
        if (mTextureManager != null) mTextureManager.loadTexture(this);
    }

    @Override
    public void unload() {
        if (mTextureManager != null) mTextureManager.unloadTexture(this);
    }

    @Override public int getWidth() { return mWidth; }
    @Override public int getHeight() { return mHeight; }
}
