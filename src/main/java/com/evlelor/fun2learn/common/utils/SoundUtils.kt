/*
 * Holds the app's sound effects and background loops as shared companion-object fields, loaded
 * from assets through the activity's sound manager and played or paused from anywhere.
 * loadSoundsAndMusicInAdvance loads the main-menu loop on the calling thread, then starts
 * background threads that fill the remaining fields. Until those threads finish, or if an asset
 * fails to load, a field stays null and its play or pause helper quietly does nothing. Play
 * helpers first check the music or sound preference in SharedPrefUtils. Pause helpers skip that
 * check, and every helper catches its own exceptions.
 */
package com.evlelor.fun2learn.common.utils

import android.content.Context
import org.andengine.audio.sound.Sound
import org.andengine.audio.sound.SoundFactory.createSoundFromAsset
import org.andengine.ui.activity.SimpleBaseGameActivity

class SoundUtils {

    companion object {

        /**
         * Each field stays null until its loader assigns it, and remains null if creating the
         * sound throws.
         */
        var bgMusicMainMenu: Sound? = null
        var bgMusicMissingNumber: Sound? = null
        var bgMusicArrangingNumber: Sound? = null
        var coinSound: Sound? = null
        var cheeringSoundCorrect: Sound? = null
        var coinReleaseSound2: Sound? = null

        var try_again_sound: Sound? = null
        var try_again_sound2: Sound? = null
        var wow_sound: Sound? = null
        var good_job_sound: Sound? = null

        var waterDrip: Sound? = null
        var menuItemSelectSound: Sound? = null
        var star_pen_writing: Sound? = null
        var drop_sound: Sound? = null


        /**
         * The main-menu loop is ready when this returns, so it can start at once. Everything else
         * loads on four further threads: this method starts two, and loadBackgroundMusic starts
         * two more. Callers must not expect those other fields to be set yet.
         */
        fun loadSoundsAndMusicInAdvance(context: SimpleBaseGameActivity) {
            loadBgMusicMainMenu(context)
            Thread {
                loadBackgroundMusic(context)
            }.start()
            Thread {
                loadCheeringSound(context)
                loadSounds(context)
            }.start()
        }

       /**
        * Each asset has its own try block, so one failed asset leaves only its own field null
        * while the rest still load. Only the drop sound prints its failure.
        */
       private fun loadSounds(context: SimpleBaseGameActivity) {
            try {
                menuItemSelectSound = createSoundFromAsset(context.soundManager,
                    context, "sfx/menu_item_selection_sound.mp3")
            } catch (ex: Exception) {
            }
           try {
               star_pen_writing = createSoundFromAsset(context.soundManager, context,
                   "sfx/star_pen_writing1.mp3")
           } catch (ex: Exception) {
           }

           try {
               drop_sound = createSoundFromAsset(context.soundManager, context, "sfx/drop_sound.mp3")
           } catch (e: Exception) {
               e.printStackTrace()
           }

           try {
               coinSound =
                   createSoundFromAsset(context.soundManager, context, "sfx/rewards/coin sound.mp3")
           } catch (ex: Exception) {
           }

           try {
               cheeringSoundCorrect = createSoundFromAsset(
                   context.soundManager, context,"sfx/rewards/coinrelease.mp3")
           } catch (ex: Exception) {
           }

           try {
               coinReleaseSound2 =
                   createSoundFromAsset(context.soundManager, context, "sfx/rewards/win_2_sound.mp3")
           } catch (ex: Exception) {
           }
       }

        /**
         * The outer thread only starts these two and then ends. The missing-number loop and the
         * water-drip sound load one after the other on the first thread. The arranging-number loop
         * loads in parallel on the second.
         */
        private fun loadBackgroundMusic(context: SimpleBaseGameActivity) {

            Thread {
                loadBgMusicMissinNumber(context)
                loadWaterDripsound(context)
            }.start()

            Thread {
                loadBgMusicArrangingNumber(context)
            }.start()
        }

        /**
         * Volume 0.8f is the loudest of the three loops, against 0.5f and 0.6f for the others.
         * Looping means play() keeps it going until pause is called.
         */
        private fun loadBgMusicMainMenu(context: SimpleBaseGameActivity) {
            try {
                bgMusicMainMenu = createSoundFromAsset(context.soundManager, context,
                    "sfx/background_music/counting_num,ber_bg_music.mp3")
                bgMusicMainMenu?.volume = 0.8f
                bgMusicMainMenu?.isLooping = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Set to loop at volume 0.5f, so it keeps playing until pauseBgMusicMissingNumber is
         * called.
         */
        private fun loadBgMusicMissinNumber(context: SimpleBaseGameActivity) {
            try {
                bgMusicMissingNumber = createSoundFromAsset(context.soundManager, context,
                    "sfx/background_music/paracuit.mp3")
                bgMusicMissingNumber?.volume = 0.5f
                bgMusicMissingNumber?.isLooping = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Set to loop at volume 0.6f.
         */
        private fun loadBgMusicArrangingNumber(context: SimpleBaseGameActivity) {
            try {
                bgMusicArrangingNumber = createSoundFromAsset(
                        context.soundManager, context,"sfx/background_music/rhyme_bg_music .mp3")
                bgMusicArrangingNumber?.volume = 0.6f
                bgMusicArrangingNumber?.isLooping = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun loadWaterDripsound(context: SimpleBaseGameActivity) {
            try {
                waterDrip =
                    createSoundFromAsset(context.soundManager, context, "sfx/menu_item_selection_sound.mp3")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns without playing when the music preference is off. If loading has not finished,
         * the safe call skips play as well.
         */
        fun playBgMusicArrangingNumber() {
            if (SharedPrefUtils.getMUSICStatus().not()) {
                return
            }
            try {
                bgMusicArrangingNumber?.run {
                    play()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * No preference check here, so the loop can still be paused after music has been switched
         * off while it was playing.
         */
        fun pauseBgMusicArrangingNumber() {
            try {
                bgMusicArrangingNumber?.run {
                    pause()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun playBgMusicMainMenu() {
            if (SharedPrefUtils.getMUSICStatus().not()) {
                return
            }
            try {
                bgMusicMainMenu?.run {
                    play()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun pauseBgMusicMainMenu() {
            try {
                bgMusicMainMenu?.run {
                    pause()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun playBgMusicMissingNumber() {
            if (SharedPrefUtils.getMUSICStatus().not()) {
                return
            }
            try {
                bgMusicMissingNumber?.run {
                    play()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun pauseBgMusicMissingNumber() {
            try {
                bgMusicMissingNumber?.run {
                    pause()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * All four sounds share one try block. If one creation throws, the ones after it are not
         * attempted and stay null, while those already created are kept.
         */
        private fun loadCheeringSound(context: SimpleBaseGameActivity) {
            try {
                try_again_sound =
                    createSoundFromAsset(context.soundManager, context, "sfx/chering_sound/try_again.mp3")
                try_again_sound2 =
                    createSoundFromAsset(context.soundManager, context, "sfx/chering_sound/lose.mp3")
                wow_sound =
                    createSoundFromAsset(context.soundManager, context, "sfx/chering_sound/wow.mp3")
                good_job_sound =
                    createSoundFromAsset(context.soundManager, context, "sfx/chering_sound/goodjob.mp3")
            } catch (e: Exception) {
            }
        }


        /**
         * Uses the sound-effects preference, not the music one, and plays try_again_sound2.
         */
        fun playCheeringSound(context: Context) {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                try_again_sound2?.play()
            } catch (ex: Exception) {
            }
        }

        /**
         * Sound effects are gated by getSoundStatus, which is separate from getMUSICStatus, so
         * effects and background music are switched on and off independently.
         */
        fun playMenuItemSelectionSound() {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                menuItemSelectSound?.play()
            } catch (ex: Exception) {
            }
        }

        fun playCoinSound() {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                coinSound?.play()
            } catch (ex: Exception) {
            }
        }

        fun playCheeringSoundCorrect() {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                cheeringSoundCorrect?.play()
            } catch (ex: Exception) {
            }
        }

        fun playCoinReleaseSound2() {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                coinReleaseSound2?.play()
            } catch (ex: Exception) {
            }
        }

        fun playPenWritingSound() {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                star_pen_writing?.run {
                    play()
                }
            } catch (ex: Exception) {
            }
        }

        fun playDropSound() {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                drop_sound?.run {
                    play()
                }
            } catch (ex: Exception) {
            }
        }

        /**
         * waterDrip is filled by loadWaterDripsound on a background-music thread, not by
         * loadSounds, so it may become available at a different moment from the other effects.
         */
        fun playWaterDripSound() {
            if (SharedPrefUtils.getSoundStatus().not()) {
                return
            }
            try {
                waterDrip?.run {
                    play()
                }
            } catch (ex: Exception) {
            }
        }

    }
}
