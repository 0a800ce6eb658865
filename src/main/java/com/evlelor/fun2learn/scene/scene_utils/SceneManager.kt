/*
 * Keeps one shared activity reference and forwards scene, texture and font calls to that
 * activity's AndEngine engine. init must run first, because the other methods dereference the
 * reference with !! and throw NullPointerException otherwise.
 */
package com.evlelor.fun2learn.scene.scene_utils

import android.content.Context
import org.andengine.entity.scene.Scene
import org.andengine.opengl.font.Font
import org.andengine.opengl.texture.Texture
import org.andengine.ui.activity.SimpleBaseGameActivity

/*
* Object connects to the Core
* it provides scene, texture and font access through the core's AndEngine engine
*/

class SceneManager {
    companion object{
        private var core: SimpleBaseGameActivity? = null
        /**
         * Throws ClassCastException unless the context is a SimpleBaseGameActivity.
         */
        public  fun init(base: Context){
            core = base as SimpleBaseGameActivity
        }
        public fun setScene(scene: Scene){
            core!!.engine.scene = scene
        }

        public fun getScene(): Scene{
            return core!!.engine.scene
        }

        public fun loadTexture(texture: Texture){
            core!!.engine.textureManager.loadTexture(texture)
        }

        public fun loadFont(font: Font){
            core!!.engine.fontManager.loadFont(font)
        }
    }
}
