/*
 * Builds the AndEngine options for the game screens, fixed to portrait.
 */
package com.evlelor.fun2learn.common.utils

import android.content.Context
import com.evlelor.fun2learn.common.CommonConstants
import org.andengine.engine.camera.Camera
import org.andengine.engine.options.EngineOptions
import org.andengine.engine.options.ScreenOrientation
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy

class EngineUtilits {
    companion object {
        /** Full-screen portrait options with the camera of CommonConstants. */
        fun onLoadEngine(context: Context): EngineOptions {
            val camera = Camera(0f, 0f, CommonConstants.CAMERA_WIDTH, CommonConstants.CAMERA_HEIGHT)
            // The first argument asks for full screen; FillResolutionPolicy stretches the 480 by
            // 800 camera over the whole surface, so proportions change on screens of another
            // shape.
            return EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, FillResolutionPolicy(), camera)
        }
    }
}
