/*
 * Opens the Learn Alphabets card and calls showGoForNextDialog directly, as a game does on
 * finishing a level, then checks that dialog. Its smiley AnimationDrawable must run and change
 * frame, its Share and Rate us buttons must start the same intents as the main menu's (checked
 * with MainMenuTest's helpers), and Main menu must close it and show the menu layout again.
 */
package com.evlelor.fun2learn;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.evlelor.fun2learn.AppDriver.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The level-complete dialog's smiley and its Share, Rate us and Main menu buttons. */
@RunWith(RobolectricTestRunner.class)
public class LevelDialogTest {

    @Test
    public void levelCompleteDialogSharesRatesAndReturnsToTheMenu() {
        MainMenuActivity menu = AppDriver.startMainMenu();
        AppDriver.openCard(menu, R.string.menu_learn_vowels_english);
        // The menu layout is GONE while a card is open, so seeing it VISIBLE at the end shows that
        // Main menu went back.
        assertEquals(View.GONE, menu.findViewById(R.id.rlMainMenu).getVisibility());
        menu.showGoForNextDialog(); // as a game does when its level is complete
        Dialog dialog = ShadowDialog.getLatestDialog();
        AnimationDrawable smiley = (AnimationDrawable) dialog.findViewById(R.id.imgViewForSmiley).getBackground();
        assertTrue(smiley.isRunning());
        Object frame = smiley.getCurrent();
        // Within 350 ms of advanced time the animation must move to another frame; assertNotSame
        // compares the frame drawables by identity.
        advance(350);
        assertNotSame(frame, smiley.getCurrent());

        dialog.findViewById(R.id.imgvShare).performClick();
        MainMenuTest.assertShare(menu);
        dialog.findViewById(R.id.btnRateUs).performClick();
        MainMenuTest.assertStorePage(menu);

        dialog.findViewById(R.id.imgViewForMainMenu).performClick();
        // 20 ms lets the posted dismissal and the menu change run before their state is read.
        advance(20);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlMainMenu).getVisibility());
    }
}
