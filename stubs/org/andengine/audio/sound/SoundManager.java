// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.audio.sound;

import android.media.SoundPool;

/** Owns the SoundPool every Sound plays through. */
public class SoundManager {
    private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(8).build();

    public SoundPool getSoundPool() { return mSoundPool; }
}
