// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps the current scene and ticks on the main looper about every 16 ms while started: each
 * tick runs the queued update-thread jobs, then updates the scene by the elapsed seconds.
 */
public class Engine {
    private static final long TICK_MS = 16;

    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final List<Runnable> mUpdateJobs = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile Scene mScene;
    private boolean mRunning;
    private long mLastTickMillis;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastTickMillis) / 1000f;
            mLastTickMillis = now;
            onUpdate(secondsElapsed);
            if (mRunning) mHandler.postDelayed(this, TICK_MS);
        }
    };

    public Engine(EngineOptions engineOptions) {
        mEngineOptions = engineOptions;
    }

    public Scene getScene() { return mScene; }
    public void setScene(Scene scene) { mScene = scene; }

    public Camera getCamera() { return mEngineOptions == null ? null : mEngineOptions.getCamera(); }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    public SoundManager getSoundManager() { return mSoundManager; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    /** Queues a job for the next tick; callable from any thread. */
    public void runOnUpdateThread(Runnable job) {
        synchronized (mUpdateJobs) {
            mUpdateJobs.add(job);
        }
    }

    /** Must be called on the main thread. */
    public void start() {
        if (mRunning) return;
        mRunning = true;
        mLastTickMillis = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** One tick: queued jobs, then the scene tree. */
    public void onUpdate(float secondsElapsed) {
        List<Runnable> jobs;
        synchronized (mUpdateJobs) {
            jobs = new ArrayList<>(mUpdateJobs);
            mUpdateJobs.clear();
        }
        for (Runnable job : jobs) job.run();
        Scene scene = mScene;
        if (scene != null) scene.onUpdate(secondsElapsed);
    }
}
