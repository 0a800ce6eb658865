// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * onCreate: engine options, engine, onSetContentView, onCreateResources, onCreateScene (a
 * non-null scene is set on the engine). The engine ticks while the activity is resumed.
 */
public abstract class SimpleBaseGameActivity extends Activity implements IRendererListener {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources() throws IOException;

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndEngine lets a subclass pick its engine by overriding onCreateEngine; this stub always
        // builds a plain Engine.
        mEngine = new Engine(onCreateEngineOptions());
        onSetContentView();
        // Unlike AndEngine, which creates resources and the scene later, once its GL surface
        // exists, this stub runs both right here, inside onCreate.
        try {
            onCreateResources();
        } catch (IOException e) {
            throw new IllegalStateException("onCreateResources failed", e);
        }
        Scene scene = onCreateScene();
        if (scene != null) mEngine.setScene(scene);
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        mEngine.stop();
        super.onPause();
    }

    public Engine getEngine() { return mEngine; }
    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
    public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
}
