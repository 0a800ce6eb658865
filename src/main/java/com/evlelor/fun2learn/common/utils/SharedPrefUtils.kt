/*
 * Stores sound, music, vibration, purchase and score settings as single entries in separate
 * private SharedPreferences files. Setters write with commit, which blocks until the value is on
 * disk. They unbox nullable arguments with !!, so a null throws before anything is written. The
 * sound, music and vibration getters take no Context and go through ApplicationInstance, which
 * must already exist. Files are looked up by name, so these getters still read what the setters
 * wrote through any Context.
 */
package com.evlelor.fun2learn.common.utils

import android.content.Context

import com.evlelor.fun2learn.common.ApplicationInstance

class SharedPrefUtils {
    companion object {
        /**
         * Each setting has its own file name and key; reads must use the same pair as writes.
         */
        val PREFS_NAME = "In_App_purchaed_Settings"
        val PREFS_KEY = "In_App_purchaed_pref_key"

        val SCORE_PREFS_NAME = "Score"
        val SCORE_PREFS_KEY = "score_pref_key"

        val SOUND_SETTINGS_PREFS_NAME = "sound_settings"
        val SOUND_SETTINGS_PREFS_KEY = "sound_settings_key"

        val MUSIC_SETTINGS_PREFS_NAME = "MUSIC_settings"
        val MUSIC_SETTINGS_PREFS_KEY = "MUSIC_settings_key"

        private val VIBRATION_ON_OFF_KEY = "VIBRATION_ON_OFF"
        /**
         * Mutable file name: reassigning it makes later vibration reads and writes use a different
         * file, so values saved earlier are no longer found.
         */
        var PREFERENCE_NAME: String = "ONE_TOUCH_CONNECT"

        fun setSoundStatus(context: Context, onOff: Boolean?) {
            val sharedPref = context.getSharedPreferences(SOUND_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean(SOUND_SETTINGS_PREFS_KEY, onOff!!)
                commit()
            }

        }

        fun getSoundStatus(): Boolean {
            val sharedPref =
                ApplicationInstance.getInstance().applicationContext.getSharedPreferences(
                    SOUND_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE
                )
            // Defaults to true, so sound is on until it is turned off.
            return sharedPref.getBoolean(SOUND_SETTINGS_PREFS_KEY, true)
        }

        fun setMUSICStatus(context: Context, onOff: Boolean?) {
            val sharedPref = context.getSharedPreferences(MUSIC_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean(MUSIC_SETTINGS_PREFS_KEY, onOff!!)
                commit()
            }

        }

        fun getMUSICStatus(): Boolean {
            val sharedPref =
                ApplicationInstance.getInstance().applicationContext.getSharedPreferences(
                    MUSIC_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE
                )
            return sharedPref.getBoolean(MUSIC_SETTINGS_PREFS_KEY, true)
        }

        fun setVibrationStatus(context: Context, status: Boolean) {
            val settings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            with(settings.edit()) {
                putBoolean(VIBRATION_ON_OFF_KEY, status)
                commit()
            }

        }

        fun getVibrationStatus(): Boolean {
            val sharedPref =
                ApplicationInstance.getInstance().applicationContext.getSharedPreferences(
                    PREFERENCE_NAME, Context.MODE_PRIVATE
                )
            // Defaults to false, unlike sound and music.
            return sharedPref.getBoolean(VIBRATION_ON_OFF_KEY, false)
        }

        fun putHasRemovedAds(context: Context, hasPurchased: Boolean?) {
            val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean(PREFS_KEY, hasPurchased!!)
                commit()
            }
        }

        fun getIsPurchased(context: Context): Boolean {
            val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Stays false until putHasRemovedAds stores true under the same file and key.
            return sharedPref.getBoolean(PREFS_KEY, false)
        }

        fun setScore(context: Context, score: Int?) {
            val sharedPref = context.getSharedPreferences(SCORE_PREFS_NAME, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                // Overwrites the previous value; no comparison with the stored score happens here.
                putInt(SCORE_PREFS_KEY, score!!)
                commit()
            }
        }


        fun getScore(context: Context): Int {
            val sharedPref = context.getSharedPreferences(SCORE_PREFS_NAME, Context.MODE_PRIVATE)
            // Returns 0 when no score has ever been saved.
            return sharedPref.getInt(SCORE_PREFS_KEY, 0)
        }
    }
}
