/*
 * Robolectric tests of the main menu activity: the grid's nine card titles and a card's flipping
 * view, the background music, the two-press back exit, and the intents started by the bottom
 * buttons and the three-dots popup. The static helpers check the next started activity through
 * Robolectric's shadow. Each check uses up one recorded intent, so each check must follow exactly
 * one action. LevelDialogTest reuses assertStorePage and assertShare.
 */
package com.evlelor.fun2learn;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.fun2learn.common.CommonConstants;
import com.evlelor.fun2learn.common.utils.SoundUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evlelor.fun2learn.AppDriver.advance;
import static com.evlelor.fun2learn.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu (grid, flip, music, exit rule), its bottom buttons and the three-dots popup. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Prefix of the store page address; the checks append the app's package id to it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void menuShowsNineCardsThatFlipWhileItsMusicPlays() throws Exception {
        MainMenuActivity menu = AppDriver.startMainMenu();
        RecyclerView grid = menu.findViewById(R.id.menuRecyclerView);
        List<String> titles = new ArrayList<>();
        View card = null;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only the rows in view, so each position is scrolled to and laid
            // out before its view holder is looked up; at the end `card` holds the last card's
            // view.
            grid.scrollToPosition(i);
            AppDriver.layout(grid);
            card = grid.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) card.findViewById(R.id.tvMainMenuTitle)).getText().toString());
        }
        assertEquals(Arrays.asList("Learn Alphabets", "Trace Alphabets", "Learn Numbers", "Trace Numbers",
                "Colours", "Drawing & Colouring", "Shapes", "Matching", "Picture Puzzle"), titles);
        ViewFlipper flipper = card.findViewById(R.id.vpReadVowels);
        assertEquals(0, flipper.getDisplayedChild());
        // At most 80 rounds of 50 ms give 4 s of real time; advance(10) then runs what the timer
        // posted to the main thread.
        for (int i = 0; i < 80 && flipper.getDisplayedChild() == 0; i++) {
            Thread.sleep(50); // the flip timer is a java.util.Timer: its first tick comes after 2 s
            advance(10);
        }
        assertEquals(1, flipper.getDisplayedChild());
        // The sound pool belongs to the splash activity's sound manager and is reached through its
        // companion object.
        assertTrue(shadowOf(SplashActivity.Companion.getSplashActivity().getSoundManager().getSoundPool())
                .wasPathPlayed(SoundUtils.Companion.getBgMusicMainMenu().getPath()));
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesTheApp() throws Exception {
        MainMenuActivity menu = AppDriver.startMainMenu();
        back(menu);
        assertEquals(menu.getString(R.string.strExitMsg), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is measured with System.currentTimeMillis, real time here
        back(menu);
        // The second back comes after the 2 s window, so it only shows a second toast. The third
        // back comes within the window and finishes both the menu and the splash activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(menu.isFinishing());
        back(menu);
        assertTrue(menu.isFinishing());
        assertTrue(SplashActivity.Companion.getSplashActivity().isFinishing());
    }

    @Test
    public void bottomButtonsAndPopupItemsStartTheirIntents() {
        MainMenuActivity menu = AppDriver.startMainMenu();
        tap(menu, R.id.imgvRateUsMainMenu);
        assertStorePage(menu);
        tap(menu, R.id.imgvShareMainMenu);
        assertShare(menu);
        tap(menu, R.id.imgvSettingsMainMenu);
        assertSettings(menu);
        tap(menu, R.id.imgvMoreAppsMainMenu);
        assertEquals("https://play.google.com/store/apps/developer?id=Evlelor",
                shadowOf(menu).getNextStartedActivity().getDataString());

        popup(menu, R.string.popup_rate_us);
        assertStorePage(menu);
        popup(menu, R.string.popup_settings);
        assertSettings(menu);
        popup(menu, R.string.popup_share);
        assertShare(menu);
    }

    static void back(MainMenuActivity menu) {
        // Only ACTION_DOWN is dispatched; advancing 20 ms lets any posted toast or finish take
        // effect.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        advance(20);
    }

    /** Opens the three-dots popup and clicks its item with the given title. */
    static void popup(MainMenuActivity menu, int title) {
        tap(menu, R.id.more_three_dots);
        // The popup is added as a separate window, so the newest view in the window manager is
        // searched for its list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(menu.getWindowManager())).getViews();
        ListView list = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by comparing their toString with the resource text; if none
            // matches, the test fails with an AssertionError that names the item.
            if (menu.getString(title).equals(list.getAdapter().getItem(i).toString())) {
                // performItemClick is called with no view and with i as both the position and the
                // id.
                list.performItemClick(null, i, i);
                advance(20);
                return;
            }
        }
        throw new AssertionError("no item " + menu.getString(title));
    }

    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Searches depth-first and returns the first ListView in child order, or null; for a view
        // that is not a ViewGroup the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void assertStorePage(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Rate us must open the store page for this app's own package.
        assertEquals(STORE + "com.evlelor.fun2learn", intent.getDataString());
    }

    static void assertShare(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share is wrapped in a chooser: the actual ACTION_SEND intent is its EXTRA_INTENT, and
        // that intent's text must contain the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.evlelor.fun2learn"));
    }

    static void assertSettings(MainMenuActivity menu) {
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Settings must be started with the single-trace game type; the default of -1 makes a
        // missing extra fail.
        assertEquals(CommonConstants.GameType.Companion.getSINGLE_TRACE(),
                intent.getIntExtra(CommonConstants.Companion.getPASSED_GAME_TYPE(), -1));
    }
}
