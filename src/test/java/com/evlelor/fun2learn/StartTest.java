/*
 * Checks that ApplicationInstance hands out the application object Robolectric created, and that
 * the main menu comes up visible with nine cards. It also checks that SharedPrefUtils, called
 * without a context, reads back a sound value just written through that application. A second test
 * presses Back one second into the splash and checks that no activity is started afterwards.
 */
package com.evlelor.fun2learn;

import android.view.View;

import com.evlelor.fun2learn.common.ApplicationInstance;
import com.evlelor.fun2learn.common.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher start leads to the main menu; the application serves SharedPrefUtils. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartShowsTheMainMenuThroughTheApplicationInstance() {
        assertSame(RuntimeEnvironment.getApplication(), ApplicationInstance.Companion.getInstance());
        MainMenuActivity menu = AppDriver.startMainMenu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlMainMenu).getVisibility());
        // Nine cards are expected in the menu's adapter.
        assertEquals(9, ((androidx.recyclerview.widget.RecyclerView) menu.findViewById(R.id.menuRecyclerView)).getAdapter().getItemCount());

        // SharedPrefUtils reads through the application instance: a value saved in the app's
        // preferences is what it gives back.
        assertTrue(SharedPrefUtils.Companion.getSoundStatus());
        SharedPrefUtils.Companion.setSoundStatus(RuntimeEnvironment.getApplication(), false);
        assertFalse(SharedPrefUtils.Companion.getSoundStatus());
    }

    @Test
    public void backOnTheSplashBeforeItsTimeOpensNoMenu() {
        ActivityController<SplashActivity> splash = AppDriver.startSplash();
        AppDriver.advance(1000);
        splash.get().onBackPressed();
        // The splash is destroyed after Back, and then the clock is advanced a further 1100 ms so
        // any pending delayed work runs before the check that nothing was started.
        splash.pause().stop().destroy();
        AppDriver.advance(1100);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
