/*
 * Maps integer scene-type codes to scene objects and to readable labels. SceneType holds the codes
 * 1 to 14 as plain Int constants. getScene and getSceneName each compare the caller's Int against
 * those constants in a chain of if checks and return on the first match. getScene groups codes by
 * the scene class that serves them, so several codes lead to the same class. Neither method keeps
 * state, and both are called through the companion without an instance.
 */
package com.evlelor.fun2learn.scene.scene_utils

import android.content.Context
import com.evlelor.fun2learn.scene.BaseScene
import com.evlelor.fun2learn.scene.LearnScene
import com.evlelor.fun2learn.scene.MatchingGameScene
import com.evlelor.fun2learn.scene.PicturePuzzleGameScene
import com.evlelor.fun2learn.scene.TraceAlphabetAndNumberScene

class SceneFactoryUtils {
    /**
     * The codes are plain Int values rather than an enum, so any Int can be passed to the methods
     * below, and values they do not recognise fall through to their defaults.
     */
    public interface SceneType {
        companion object {
            val LEARN_ALPHABETS = 1
            val TRACE_VOWELS = 2
            val READ_CONSONANTS = 3
            val TRACE_CONSONANTS = 4
            val LEARN_COLOR = 5
            val LEARN_NUMBERS = 6
            val TRACE_NUMBERS = 7
            val DRAWING_COLORING = 8
            val MATCHING_GAME = 9
            val PICTURE_PUZZLE_GAME = 10
            val LEARN_SHAPES = 11
            val LEARN_BODY_PARTS = 12
            val LEARN_BARAKHADI = 13
            val CONNECT_DOTS = 14
        }
    }
    companion object {
        /**
         * Returns null when no branch matches. That covers codes 8, 13 and 14 and any value
         * outside 1 to 14, so callers must handle null. The context is passed on to the chosen
         * class's getInstance.
         */
        fun getScene(sceneType: Int, context: Context): BaseScene? {
            // Codes 7, 2 and 4 all resolve to the same tracing scene class; nothing here tells it
            // which content to show.
            if (sceneType == SceneType.TRACE_NUMBERS ||
                sceneType == SceneType.TRACE_VOWELS ||
                sceneType == SceneType.TRACE_CONSONANTS) {
                return TraceAlphabetAndNumberScene.getInstance(context)
            }
            // Codes 1, 3, 5, 6, 11 and 12 share the learning scene class.
            if (sceneType == SceneType.LEARN_ALPHABETS ||
                sceneType == SceneType.READ_CONSONANTS ||
                sceneType == SceneType.LEARN_COLOR ||
                sceneType == SceneType.LEARN_NUMBERS ||
                sceneType == SceneType.LEARN_SHAPES ||
                sceneType == SceneType.LEARN_BODY_PARTS) {
                return LearnScene.getInstance(context)
            }
            if(sceneType == SceneType.MATCHING_GAME){
                return MatchingGameScene.getInstance(context)
            }
            if(sceneType == SceneType.PICTURE_PUZZLE_GAME){
                return PicturePuzzleGameScene.getInstance(context)
            }

            return null
        }

        /**
         * Checks the codes in a different order than getScene, which changes nothing because each
         * code is distinct. Codes 8 and 13, and any unknown value, reach the final return of the
         * empty string.
         */
        fun getSceneName(sceneType: Int, context: Context): String {
            if (sceneType == SceneType.TRACE_VOWELS) {
                return "SceneType.TRACE_VOWELS"
            }
            if (sceneType == SceneType.TRACE_CONSONANTS) {
                return "SceneType.TRACE_CONSONANTS"
            }
            if (sceneType == SceneType.LEARN_ALPHABETS) {
                return "SceneType.LEARN_ALPHABETS"
            }
            if (sceneType == SceneType.READ_CONSONANTS) {
                return "SceneType.READ_CONSONANTS"
            }
            if (sceneType == SceneType.LEARN_COLOR) {
                return "SceneType.LEARN_COLOR"
            }
            if (sceneType == SceneType.LEARN_NUMBERS) {
                return "SceneType.LEARN_NUMBERS"
            }
            if (sceneType == SceneType.MATCHING_GAME) {
                return "SceneType.MATCHING_GAME"
            }
            if (sceneType == SceneType.PICTURE_PUZZLE_GAME) {
                return "SceneType.PICTURE_PUZZLE_GAME"
            }
            if (sceneType == SceneType.LEARN_SHAPES) {
                return "SceneType.LEARN_SHAPES"
            }
            if (sceneType == SceneType.TRACE_NUMBERS) {
                return "SceneType.TRACE_NUMBER"
            }
            if (sceneType == SceneType.LEARN_BODY_PARTS) {
                return "SceneType.LEARN_BODY_PARTS"
            }
            // CONNECT_DOTS gets a label here even though getScene returns null for it.
            if (sceneType == SceneType.CONNECT_DOTS) {
                return "SceneType.CONNECT_DOTS"
            }
            return ""
        }
    }

}
