/*
 * Robolectric tests of the matching worksheet game. Each level shows four options on each side
 * (tag direction 1 for left, 2 for right), and each pair shares a tag number. Dragging an option
 * onto its partner matches both and draws a line. drag moves a finger in small steps through
 * AppDriver.touch, and side, partner and path read the options' tags and picture folders.
 * playLevel matches all four rows and presses the dialog's Next, so a test can walk through the
 * quiz types in order.
 */
package com.evlelor.fun2learn;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evlelor.fun2learn.common.CommonConstants;
import com.evlelor.fun2learn.matching_worksheet_game.OptionMovingSprite;
import com.evlelor.fun2learn.matching_worksheet_game.OptionSprite;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The matching game from the Matching card, its seven quiz types and the dialog's Next. */
@RunWith(RobolectricTestRunner.class)
public class MatchingGameTest {
    private static final String[] TITLES = CommonConstants.Companion.getMatchingPuzzleTitleEnglish();

    private static <T> List<T> all(MainMenuActivity m, Class<T> type) {
        return AppDriver.entities(m, type);
    }

    /** The options of one side (1 left, 2 right). */
    private static List<OptionSprite> side(MainMenuActivity m, int direction) {
        List<OptionSprite> out = new ArrayList<>();
        // The result keeps the order in which the entities are listed from the scene.
        for (OptionSprite o : all(m, OptionSprite.class)) if (o.getTagDirection() == direction) out.add(o);
        return out;
    }

    private static OptionSprite partner(MainMenuActivity m, OptionSprite o) {
        // 3 - direction maps 1 to 2 and 2 to 1, so the partner is looked up on the opposite side
        // by an equal tag number; if none is found, the test fails.
        for (OptionSprite p : side(m, 3 - o.getTagDirection())) if (p.getTagNumber() == o.getTagNumber()) return p;
        throw new AssertionError();
    }

    private static String path(OptionSprite o) {
        String p = o.getMatchingQuizItem().getImageNameInGfx();
        // Keeps the text up to and including the last '/', so "gfx/shapes/0.png" becomes
        // "gfx/shapes/".
        return p.substring(0, p.lastIndexOf('/') + 1);
    }

    /**
     * A finger from one picture's centre to another's, in small steps: along its own column to the
     * other's row first, then across, so that it passes over no picture of the other column but
     * the target.
     */
    static void drag(MainMenuActivity m, Shape from, Shape to) {
        float[] a = from.getSceneBounds(), b = to.getSceneBounds();
        // The centre of each shape is taken as the average of its first and third bound values for
        // x, and of its second and fourth for y.
        float ax = (a[0] + a[2]) / 2, ay = (a[1] + a[3]) / 2, bx = (b[0] + b[2]) / 2, by = (b[1] + b[3]) / 2;
        AppDriver.touch(m, MotionEvent.ACTION_DOWN, ax, ay);
        // Each leg is split into 20 move events, and step s covers s/20 of the distance; for rows
        // 100 units apart, each move is 5 units.
        for (int s = 1; s <= 20; s++) AppDriver.touch(m, MotionEvent.ACTION_MOVE, ax, ay + (by - ay) * s / 20);
        for (int s = 1; s <= 20; s++) AppDriver.touch(m, MotionEvent.ACTION_MOVE, ax + (bx - ax) * s / 20, by);
        AppDriver.touch(m, MotionEvent.ACTION_UP, bx, by);
    }

    private static MainMenuActivity open() {
        MainMenuActivity menu = AppDriver.startMainMenu();
        AppDriver.openCard(menu, R.string.menu_matching_english);
        return menu;
    }

    private static String subtitle(MainMenuActivity m) {
        return ((TextView) m.findViewById(R.id.subtitle)).getText().toString();
    }

    /** Matches every row (left to right in even rows, right to left in odd ones) and takes Next. */
    private static void playLevel(MainMenuActivity m) {
        List<OptionSprite> left = side(m, 1);
        for (int i = 0; i < 4; i++) {
            // Even rows are dragged from the left option and odd rows from its right partner, so
            // both drag directions are tested.
            OptionSprite o = i % 2 == 0 ? left.get(i) : partner(m, left.get(i));
            drag(m, o, partner(m, o));
        }
        // Every option on both sides must be matched before the dialog is expected.
        for (OptionSprite o : all(m, OptionSprite.class)) assertTrue(o.isMatched());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.imgViewForNext).performClick();
        // 1100 ms lets Next build the next level and close the dialog.
        AppDriver.advance(1100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fourRightDragsDrawLinesAndNextBuildsTheNextQuiz() {
        MainMenuActivity menu = open();
        int tiles = 0;
        // Counts sprites whose class is exactly Sprite, not subclasses such as the options, and
        // whose width is 200; eight are expected.
        for (Sprite s : all(menu, Sprite.class)) if (s.getClass() == Sprite.class && s.getWidth() == 200) tiles++;
        assertEquals(8, tiles);
        for (OptionSprite o : side(menu, 1)) assertEquals("gfx/alphabets/upper_case_letters/", path(o));
        for (OptionSprite o : side(menu, 2)) assertEquals("gfx/alphabets/lower_case_letters/", path(o));
        assertEquals(TITLES[0], subtitle(menu));
        assertEquals("Matching", ((TextView) menu.findViewById(R.id.tvCategoryTitleHindi)).getText().toString());

        HashSet<Object> colours = new HashSet<>();
        for (OptionSprite o : side(menu, 1)) {
            drag(menu, o, partner(menu, o));
            assertTrue(o.isMatched() && partner(menu, o).isMatched());
            // Collects each pair's line colour so that every drawn line can be checked against the
            // colours of the matched pairs.
            colours.add(o.getLineColor());
        }
        List<Line> lines = all(menu, Line.class);
        assertEquals(4, lines.size());
        for (Line l : lines) assertTrue(colours.contains(l.getColor()));
        // The fourth match opens the level-complete dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        List<OptionSprite> first = all(menu, OptionSprite.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgViewForNext).performClick();
        AppDriver.advance(1100);
        assertTrue(all(menu, Line.class).isEmpty());
        // After Next, the old options' textures are unloaded, and the second quiz pairs the
        // upper-case letters with pictures from alphabets_for.
        for (OptionSprite o : first) assertTrue(AppDriver.unloaded(menu, o));
        assertEquals(4, side(menu, 2).size());
        for (OptionSprite o : side(menu, 2)) {
            assertEquals("gfx/alphabets/alphabets_for/", path(o));
            assertFalse(o.isMatched());
        }
    }

    @Test
    public void wrongDropSlidesBackThenANewDragMatches() {
        MainMenuActivity menu = open();
        OptionSprite left = side(menu, 1).get(0);
        OptionSprite wrong = partner(menu, side(menu, 1).get(1));
        drag(menu, left, wrong);
        // A wrong drop leaves a moving copy at the drop point. After 150 ms it is between the drop
        // x and the source's x, so it is sliding back. After 350 ms in total it is gone, and
        // nothing is matched or drawn.
        OptionMovingSprite copy = all(menu, OptionMovingSprite.class).get(0);
        float dropX = copy.getX();
        AppDriver.advance(150);
        assertTrue(copy.getX() < dropX && copy.getX() > left.getX());
        AppDriver.advance(200);
        assertTrue(all(menu, OptionMovingSprite.class).isEmpty());
        assertFalse(left.isMatched() || wrong.isMatched());
        assertTrue(all(menu, Line.class).isEmpty());

        drag(menu, left, partner(menu, left));
        assertTrue(left.isMatched());
        assertEquals(1, all(menu, Line.class).size());
    }

    @Test
    public void eachOfTheSevenQuizTypesPlaysThroughInTurn() {
        MainMenuActivity menu = open();
        // Each row gives the expected subtitle and the left and right picture folders for a level
        // in order; the eighth row repeats the first, so the sequence starts over after seven quiz
        // types.
        String[][] quizzes = {
                {TITLES[0], "gfx/alphabets/upper_case_letters/", "gfx/alphabets/lower_case_letters/"},
                {TITLES[0], "gfx/alphabets/upper_case_letters/", "gfx/alphabets/alphabets_for/"},
                {TITLES[5], "gfx/learn_color/", "gfx/matching_worksheet_game/color_matching/color/"},
                {TITLES[4], "gfx/matching_worksheet_game/shadow_matching/left/", "gfx/matching_worksheet_game/shadow_matching/right/"},
                {TITLES[2], "gfx/hindi_numbers/counting_numnber/", "gfx/hindi_numbers/counting_numnber/"},
                {TITLES[6], "gfx/shapes/", "gfx/shapes/"},
                {TITLES[3], "gfx/hindi_numbers/counting_numnber/", "gfx/hindi_numbers/counting_fingers/"},
                {TITLES[0], "gfx/alphabets/upper_case_letters/", "gfx/alphabets/lower_case_letters/"}};
        for (String[] quiz : quizzes) {
            assertEquals(quiz[0], subtitle(menu));
            assertEquals(quiz[1], path(side(menu, 1).get(0)));
            assertEquals(quiz[2], path(side(menu, 2).get(0)));
            // The eighth level is only checked, not played.
            if (quiz != quizzes[7]) playLevel(menu);
        }
    }

    @Test
    public void openingTheCardAgainStartsTheGameAgain() {
        MainMenuActivity menu = open();
        // After Home and reopening the card, the rebuilt game must have eight options, with the
        // right side taken from alphabets_for as in the second quiz type.
        AppDriver.tap(menu, R.id.imgvHome);
        AppDriver.openCard(menu, R.string.menu_matching_english);
        assertEquals(8, all(menu, OptionSprite.class).size());
        assertEquals("gfx/alphabets/alphabets_for/", path(side(menu, 2).get(0)));
    }
}
