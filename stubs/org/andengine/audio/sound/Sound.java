// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.audio.sound;

import android.media.SoundPool;

/** A sample loaded into the SoundManager's SoundPool. */
public class Sound {
    private final SoundManager mSoundManager;
    private final int mSoundId;
    private final String mPath;
    private int mStreamId;
    private float mVolume = 1f;
    private boolean mLooping;

    Sound(SoundManager soundManager, int soundId, String path) {
        mSoundManager = soundManager;
        mSoundId = soundId;
        mPath = path;
    }

    private SoundPool pool() { return mSoundManager.getSoundPool(); }

    /** Starts a new stream; a looping sound first stops its previous stream. */
    public void play() {
        if (mLooping && mStreamId != 0) pool().stop(mStreamId);
        mStreamId = pool().play(mSoundId, mVolume, mVolume, 1, mLooping ? -1 : 0, 1f);
    }

    public void pause() {
        if (mStreamId != 0) pool().pause(mStreamId);
    }

    public void stop() {
        if (mStreamId != 0) pool().stop(mStreamId);
        mStreamId = 0;
    }

    public float getVolume() { return mVolume; }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mStreamId != 0) pool().setVolume(mStreamId, volume, volume);
    }

    public boolean isLooping() { return mLooping; }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mStreamId != 0) pool().setLoop(mStreamId, looping ? -1 : 0);
    }

    /** The file the sample was loaded from (a copy of the asset in the cache dir). */
    public String getPath() { return mPath; }
}
