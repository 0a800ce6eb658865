// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SoundFactory {
    private SoundFactory() {
    }

    /**
     * Copies the asset once to cacheDir/andengine-sounds/assetPath and loads that file into the
     * SoundPool. A missing asset throws IOException.
     */
    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
        if (assetPath == null) throw new IOException("No asset path");
        File file = new File(new File(context.getCacheDir(), "andengine-sounds"), assetPath);
        synchronized (SoundFactory.class) {
            try (InputStream in = context.getAssets().open(assetPath)) {
                if (!file.isFile()) {
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
                    File tmp = new File(file.getPath() + ".part");
                    try (OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    if (!tmp.renameTo(file)) throw new IOException("Cannot write " + file);
                }
            }
            // Loads one at a time: the sounds load on several threads.
            String path = file.getAbsolutePath();
            return new Sound(soundManager, soundManager.getSoundPool().load(path, 1), path);
        }
    }
}
