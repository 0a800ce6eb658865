// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    private final Camera mCamera;

    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, FillResolutionPolicy policy, Camera camera) {
        mCamera = camera;
    }

    public Camera getCamera() { return mCamera; }
}
