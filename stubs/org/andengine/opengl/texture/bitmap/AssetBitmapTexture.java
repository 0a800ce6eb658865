// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;

/** Reads only the image size from the asset; a missing or unreadable asset throws IOException. */
public class AssetBitmapTexture extends Texture {
    private String mAssetPath;

    public AssetBitmapTexture(TextureManager textureManager, AssetManager assetManager, String assetPath) throws IOException {
        this(textureManager, readSize(assetManager, assetPath));
        mAssetPath = assetPath;
    }

    /** The asset the picture comes from. */
    public String getAssetPath() { return mAssetPath; }

    private AssetBitmapTexture(TextureManager textureManager, int[] size) {
        super(textureManager, size[0], size[1]);
    }

    /**
     * Unlike AndEngine, which takes the size from BitmapFactory's decoded bounds, this stub first
     * reads a PNG's width and height straight from its 24-byte header and asks BitmapFactory only
     * when that gives no positive size.
     */
    private static int[] readSize(AssetManager assetManager, String assetPath) throws IOException {
        if (assetPath == null) throw new IOException("No asset path");
        int width = 0, height = 0;
        try (InputStream in = assetManager.open(assetPath)) {
            byte[] h = new byte[24];
            int n = 0;
            for (int r; n < h.length && (r = in.read(h, n, h.length - n)) > 0; ) n += r;
            if (n == h.length && (h[0] & 0xFF) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
                width = readInt(h, 16);
                height = readInt(h, 20);
            }
        }
        if (width <= 0 || height <= 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = assetManager.open(assetPath)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            width = options.outWidth;
            height = options.outHeight;
        }
        if (width <= 0 || height <= 0) throw new IOException("Not a readable image: " + assetPath);
        return new int[] {width, height};
    }

    private static int readInt(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16) | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
    }
}
