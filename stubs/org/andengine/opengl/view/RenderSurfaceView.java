// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/** Draws nothing; turns its touches into camera-coordinate TouchEvents for the engine's scene. */
public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(Context context) {
        super(context);
    }

    public void setRenderer(Engine engine, IRendererListener rendererListener) {
        mEngine = engine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEngine == null) return false;
        float x = event.getX(), y = event.getY();
        Camera camera = mEngine.getCamera();
        if (camera != null && getWidth() > 0 && getHeight() > 0) {
            x = x * camera.getWidth() / getWidth();
            y = y * camera.getHeight() / getHeight();
        }
        Scene scene = mEngine.getScene();
        if (scene != null) scene.onSceneTouchEvent(new TouchEvent(x, y, event.getActionMasked()));
        return true;
    }
}
