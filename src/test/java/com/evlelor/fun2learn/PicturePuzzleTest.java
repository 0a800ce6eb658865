/*
 * Robolectric tests of the picture puzzle. Each level shows a background, an outline picture 0.png
 * from the level's folder, hidden place sprites, and four CustomSprite pieces whose asset path
 * matches their place's. drop moves a piece's centre to a target's centre through AppDriver.drag.
 * complete waits for the pieces to settle, drops each one on its place and returns the
 * level-complete dialog, and next presses its Next. The level counter is static on the scene's
 * companion object, so it is reset before each test.
 */
package com.evlelor.fun2learn;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.evlelor.fun2learn.picture_puzzle.CustomSprite;
import com.evlelor.fun2learn.scene.PicturePuzzleGameScene;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.evlelor.fun2learn.AppDriver.asset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The picture puzzle from the Picture Puzzle card, its levels and the dialog's Next. */
@RunWith(RobolectricTestRunner.class)
public class PicturePuzzleTest {
    private static final String LEVELS = "gfx/picture_puzzle/animal_puzzle/level";

    @Before
    public void firstLevel() {
        // -1 makes the first opened level 0, since the level opened is the counter plus one (a
        // counter of 15 opens level 16 in the last test).
        PicturePuzzleGameScene.Companion.setLevelCounter(-1);
    }

    private static MainMenuActivity open() {
        MainMenuActivity menu = AppDriver.startMainMenu();
        AppDriver.openCard(menu, R.string.menu_picture_puzzle_english);
        return menu;
    }

    /** The plain sprites on screen whose picture path contains the text, in drawing order. */
    private static List<Sprite> sprites(MainMenuActivity m, String text) {
        List<Sprite> out = new ArrayList<>();
        for (Sprite s : AppDriver.entities(m, Sprite.class)) {
            // Requiring exactly the class Sprite leaves out CustomSprite, so a piece is never
            // found as its own place.
            if (s.getClass() == Sprite.class && asset(s).contains(text)) out.add(s);
        }
        return out;
    }

    private static List<CustomSprite> pieces(MainMenuActivity m) {
        return AppDriver.entities(m, CustomSprite.class);
    }

    /** The place of a piece's own part: the hidden part with the same picture. */
    private static Sprite place(MainMenuActivity m, CustomSprite piece) {
        // Returns the first plain sprite whose asset contains the piece's full path, that is, the
        // place showing the same picture.
        return sprites(m, asset(piece)).get(0);
    }

    private static void drop(MainMenuActivity m, Shape piece, Shape target) {
        float[] a = piece.getSceneBounds(), b = target.getSceneBounds();
        AppDriver.drag(m, (a[0] + a[2]) / 2, (a[1] + a[3]) / 2, (b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
    }

    /** Puts every piece on its place and gives the level-complete dialog this opens. */
    private static Dialog complete(MainMenuActivity m) {
        // 1000 ms lets the pieces finish growing to their full scale before they are dragged.
        AppDriver.advance(1000);
        for (CustomSprite piece : pieces(m)) {
            // No dialog may appear before the last piece is placed.
            assertNull(ShadowDialog.getLatestDialog());
            drop(m, piece, place(m, piece));
            // A correct drop reveals the place sprite and removes the piece from the scene.
            assertTrue(place(m, piece).isVisible());
            assertNull(piece.getParent());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must be built on the menu activity itself, which is reached as the base of
        // its ContextWrapper.
        assertSame(m, ((ContextWrapper) dialog.getContext()).getBaseContext());
        return dialog;
    }

    private static void next(Dialog dialog) {
        dialog.findViewById(R.id.imgViewForNext).performClick();
        // 1100 ms lets Next close the dialog and load the next level.
        AppDriver.advance(1100);
    }

    @Test
    public void fourRightDropsCompleteTheLevelAndNextLoadsTheNext() {
        MainMenuActivity menu = open();
        assertEquals(1, sprites(menu, "Character-BG").size());
        Sprite outline = sprites(menu, "/0.png").get(0);
        assertEquals(LEVELS + "0/0.png", asset(outline));
        assertEquals("Picture Puzzle", ((TextView) menu.findViewById(R.id.tvCategoryTitleHindi)).getText().toString());
        assertEquals(4, pieces(menu).size());
        for (CustomSprite piece : pieces(menu)) {
            // Pieces start at a scale below 0.7 and sit below the outline; after 1000 ms they
            // reach exactly 0.7.
            assertTrue(piece.getScaleX() > 0f && piece.getScaleX() < 0.7f);
            assertTrue(piece.getY() > outline.getY() + outline.getHeight());
            assertFalse(place(menu, piece).isVisible());
        }
        AppDriver.advance(1000);
        for (CustomSprite piece : pieces(menu)) assertEquals(0.7f, piece.getScaleX(), 0f);

        next(complete(menu));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The old outline's texture is unloaded, and exactly one outline from level 1 replaces it.
        assertTrue(AppDriver.unloaded(menu, outline));
        assertEquals(LEVELS + "1/0.png", asset(sprites(menu, "/0.png").get(0)));
        assertEquals(1, sprites(menu, "/0.png").size());
        assertEquals(4, pieces(menu).size());
        for (CustomSprite piece : pieces(menu)) assertTrue(asset(piece).startsWith(LEVELS + "1/"));
    }

    @Test
    public void aWrongDropReturnsThePieceToItsSlot() {
        MainMenuActivity menu = open();
        AppDriver.advance(1000);
        CustomSprite piece = pieces(menu).get(0);
        Sprite other = place(menu, pieces(menu).get(1));
        float x = piece.getX(), y = piece.getY();
        drop(menu, piece, other);
        // A wrong drop puts the piece back at exactly its earlier x and y, reveals neither place,
        // and leaves the piece two levels below the scene.
        assertEquals(x, piece.getX(), 0f);
        assertEquals(y, piece.getY(), 0f);
        assertFalse(place(menu, piece).isVisible() || other.isVisible());
        assertSame(menu.getEngine().getScene(), piece.getParent().getParent());
    }

    @Test
    public void afterTheLastLevelTheToastShowsAndLevelZeroFollows() {
        // The counter set to 15 opens level 16. Completing that level shows the toast, and Next
        // then goes back to level 0.
        PicturePuzzleGameScene.Companion.setLevelCounter(15);
        MainMenuActivity menu = open();
        assertEquals(LEVELS + "16/0.png", asset(sprites(menu, "/0.png").get(0)));
        Dialog dialog = complete(menu);
        assertEquals("Congratulations! You have cleared all level", ShadowToast.getTextOfLatestToast());
        next(dialog);
        assertEquals(LEVELS + "0/0.png", asset(sprites(menu, "/0.png").get(0)));
    }
}
