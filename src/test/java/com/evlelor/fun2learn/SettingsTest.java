/*
 * Drives the settings screen under Robolectric, reached from the main menu's settings button or
 * started directly. One test checks the starting states of the sound, music and vibration switches
 * and flips each one. It then checks that a second settings screen shows the flipped values, and
 * that Home finishes only that second screen. The other test checks that share, feedback and all
 * twelve more-apps views start their intents. Store intents are compared against MainMenuTest's
 * STORE prefix followed by a package name from CommonConstants.MoreApps.
 */
package com.evlelor.fun2learn;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlelor.fun2learn.common.CommonConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's switches, share, feedback and more-apps buttons, and Home. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesAreSavedAndShownByTheNextSettingsScreen() {
        MainMenuActivity menu = AppDriver.startMainMenu();
        AppDriver.tap(menu, R.id.imgvSettingsMainMenu);
        // The menu tap only records the intent, so the settings screen is built from it by hand
        // and keeps whatever extras the menu put on it.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.txtViewForHowToPlay)).getText().toString().endsWith("View More"));
        int[] ids = {R.id.switchSound, R.id.switchMusic, R.id.switchVibration};
        // Expected starting states are sound on, music on and vibration off; each click flips its
        // switch, so the next screen should show the negation of each value.
        boolean[] first = {true, true, false};
        for (int i = 0; i < 3; i++) {
            CompoundButton sw = settings.findViewById(ids[i]);
            assertEquals(first[i], sw.isChecked());
            sw.performClick();
        }
        // Started fresh rather than from the first screen, so its switch states must come from
        // what the clicks stored, not from the first screen's views.
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class); // no extras: settings1
        for (int i = 0; i < 3; i++) {
            assertEquals(!first[i], ((CompoundButton) again.findViewById(ids[i])).isChecked());
        }
        AppDriver.tap(again, R.id.imgvHome);
        assertTrue(again.isFinishing());
        // The first screen is still alive, so Home acts only on the activity it belongs to.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void shareFeedbackAndMoreAppsStartTheirIntents() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        AppDriver.tap(settings, R.id.txtViewForShareApp);
        MainMenuTest.assertShare(settings);
        AppDriver.tap(settings, R.id.txtViewForShareFeedback);
        MainMenuTest.assertStorePage(settings);
        // Card and install label come in pairs, so views[i] and views[i + 1] share packages[i /
        // 2]; for example, index 5, tvInstallMoreAppsConnectDots, gives 5 / 2 = 2, the
        // CONNECT_DOTS package.
        int[] views = {R.id.cardViewMoreAppsOneTouchConnect, R.id.tvInstallMoreAppsOneTouchConnect,
                R.id.cardViewMoreAppsFreeFlow, R.id.tvInstallMoreAppsFreeFlow,
                R.id.cardViewMoreAppsConnectDots, R.id.tvInstallMoreAppsConnectDots,
                R.id.cardViewMoreAppsFun2Learn, R.id.tvInstallMoreAppsFun2Learn,
                R.id.cardViewMoreAppsFun2Math, R.id.tvInstallMoreAppsFun2Math,
                R.id.cardViewMoreAppsFun2Color, R.id.tvInstallMoreAppsFun2Color};
        CommonConstants.MoreApps.Companion apps = CommonConstants.MoreApps.Companion;
        // The order must follow the pairs in views, one package per card and label pair.
        String[] packages = {apps.getONE_TOUCH_CONNECT(), apps.getCOLOR_DOTS(), apps.getCONNECT_DOTS(),
                apps.getFUN2LEARN(), apps.getFUN2MATH(), apps.getFUN2COLOR()};
        for (int i = 0; i < views.length; i++) {
            AppDriver.tap(settings, views[i]);
            // getNextStartedActivity consumes the recorded intent, so each tap is checked against
            // the intent that tap started.
            assertEquals(MainMenuTest.STORE + packages[i / 2],
                    shadowOf(settings).getNextStartedActivity().getDataString());
        }
    }
}
