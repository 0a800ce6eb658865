// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
    private final ITexture mTexture;
    private final float mWidth, mHeight;

    public TextureRegion(ITexture texture, float width, float height) {
        mTexture = texture;
        mWidth = width;
        mHeight = height;
    }

    @Override public float getWidth() { return mWidth; }
    @Override public float getHeight() { return mHeight; }
    @Override public ITexture getTexture() { return mTexture; }
    @Override public ITextureRegion deepCopy() { return new TextureRegion(mTexture, mWidth, mHeight); }
}
