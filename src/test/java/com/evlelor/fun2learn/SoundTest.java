/*
 * Checks through Robolectric's ShadowSoundPool that a card tap plays the menu selection sound only
 * while the sound preference is on. It also checks that the main menu's background music is not
 * played when music is switched off before the menu starts. The pool is reached through the splash
 * activity's sound manager, and selectionSound polls because the sounds load on background
 * threads.
 */
package com.evlelor.fun2learn;

import com.evlelor.fun2learn.common.utils.SharedPrefUtils;
import com.evlelor.fun2learn.common.utils.SoundUtils;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Music and effects play through the SoundPool only while their switch is on. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void cardTapPlaysTheSelectionSoundOnlyWithSoundOn() throws Exception {
        MainMenuActivity menu = AppDriver.startMainMenu();
        String path = selectionSound().getPath();
        ShadowSoundPool pool = pool();
        AppDriver.openCard(menu, R.string.menu_drawing_english);
        assertTrue(pool.wasPathPlayed(path));

        SharedPrefUtils.Companion.setSoundStatus(menu, false);
        // Clearing the played record makes the next assertion see only the second tap.
        pool.clearPlayed();
        AppDriver.openCard(menu, R.string.menu_drawing_english);
        assertFalse(pool.wasPathPlayed(path));
    }

    @Test
    public void musicOffKeepsTheMenuSilent() {
        // Stored before the menu starts, so the preference is already off by the time the menu
        // could start its music.
        SharedPrefUtils.Companion.setMUSICStatus(RuntimeEnvironment.getApplication(), false);
        AppDriver.startMainMenu();
        assertFalse(pool().wasPathPlayed(SoundUtils.Companion.getBgMusicMainMenu().getPath()));
    }

    static ShadowSoundPool pool() {
        return shadowOf(SplashActivity.Companion.getSplashActivity().getSoundManager().getSoundPool());
    }

    /** Waits for the splash's background threads to load the menu selection sound of this test. */
    static Sound selectionSound() throws InterruptedException {
        String cache = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // Polls up to 500 times at 10 ms each, about five seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            Sound sound = SoundUtils.Companion.getMenuItemSelectSound();
            // A sound counts as loaded only when its file lies under this application's cache dir.
            if (sound != null && sound.getPath().startsWith(cache)) {
                return sound;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("menu selection sound not loaded");
    }
}
