/*
 * Robolectric tests that open each learn card from the main menu and check what the learn scene
 * shows: the title and caption text views, the text-to-speech output and the pictures of the
 * visible AndEngine sprites. The static helpers read those four things from the activity. open
 * starts the menu through AppDriver, opens a card and advances 2000 ms, and assertShows compares
 * all four at once. The tests then drive the forward, back, slideshow, speak and home buttons and
 * swipes by advancing engine time, and the slideshow tests also sleep in real time because its
 * timer runs outside the engine.
 */
package com.evlelor.fun2learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.evlelor.fun2learn.AppDriver.advance;
import static com.evlelor.fun2learn.AppDriver.tap;
import static com.evlelor.fun2learn.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learn scenes (alphabets, numbers, colours, shapes) and their buttons, swipe and slideshow. */
@RunWith(RobolectricTestRunner.class)
public class LearnSceneTest {
    /** The asset pictures (under gfx/) of the visible sprites in the shown scene, sorted. */
    static List<String> pictures(MainMenuActivity menu) {
        List<String> found = new ArrayList<>();
        for (Sprite sprite : AppDriver.entities(menu, Sprite.class)) {
            // substring(4) drops the leading "gfx/" of the asset path, so expected names read like
            // "learn_color/0.png"; invisible sprites are skipped so only the shown item counts.
            if (sprite.isVisible()) found.add(AppDriver.asset(sprite).substring(4));
        }
        // Sorting makes the comparison independent of the order the entities have in the scene.
        Collections.sort(found);
        return found;
    }

    static String caption(MainMenuActivity menu) {
        return ((TextView) menu.findViewById(R.id.tvHindi)).getText().toString();
    }

    static String title(MainMenuActivity menu) {
        return ((TextView) menu.findViewById(R.id.tvCategoryTitleHindi)).getText().toString();
    }

    static List<String> spoken() {
        // Only the most recently created TextToSpeech instance is read, so earlier instances'
        // speech is not included.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    static MainMenuActivity open(int card) {
        MainMenuActivity menu = AppDriver.startMainMenu();
        AppDriver.openCard(menu, card);
        // 2000 ms lets the scene load and its first caption finish typing and be spoken before
        // anything is asserted.
        advance(2000);
        return menu;
    }

    static void assertShows(MainMenuActivity menu, String title, String caption, String... pictures) {
        assertEquals(title, title(menu));
        assertEquals(caption, caption(menu));
        // The caption must also be the latest spoken text, so every item change is expected to
        // speak.
        assertEquals(caption, spoken().get(spoken().size() - 1));
        // List.of is immutable, so it is copied into an ArrayList before sorting it the same way
        // as the actual pictures.
        List<String> expected = new ArrayList<>(List.of(pictures));
        Collections.sort(expected);
        assertEquals(expected, pictures(menu));
    }

    @Test
    public void learnAlphabetsShowsTheLetterPicturesAndTypesAndSpeaksTheCaption() {
        MainMenuActivity menu = open(R.string.menu_learn_vowels_english);
        assertShows(menu, "Learn Alphabets", "A for Apple",
                "alphabets/alphabets_for/0.png", "alphabets/upper_case_letters/0.png", "alphabets/lower_case_letters/0.png");
        List<Sprite> first = AppDriver.entities(menu, Sprite.class);

        // Forward clears the caption and retypes it: "B" appears after 80 ms and "B " after 180
        // ms, so the letters come 100 ms apart.
        tap(menu, R.id.imgvForword);
        assertEquals("", caption(menu));
        advance(80);
        assertEquals("B", caption(menu));
        advance(100);
        assertEquals("B ", caption(menu));
        advance(1000);
        assertShows(menu, "Learn Alphabets", "B for Ball",
                "alphabets/alphabets_for/1.png", "alphabets/upper_case_letters/1.png", "alphabets/lower_case_letters/1.png");
        // A's pictures left the scene with their textures
        assertEquals(first.size(), AppDriver.entities(menu, Sprite.class).size());
        // Each of A's sprites must be detached and have its texture unloaded, and the sprite count
        // must stay the same, so items replace each other rather than piling up.
        for (Sprite sprite : first) assertTrue(sprite.getParent() == null && AppDriver.unloaded(menu, sprite));
    }

    @Test
    public void learnNumbersShowsNumeralAndFingersUpToTenAndTwoDigitsAbove() {
        MainMenuActivity menu = open(R.string.menu_learn_number_english);
        assertShows(menu, "Learn Numbers", "Zero",
                "hindi_numbers/counting_numnber/0.png", "hindi_numbers/counting_fingers/0.png");
        // Back from the first number wraps to the last one, "One Hundred", which shows two numeral
        // pictures (10 and 0) instead of a numeral and fingers.
        tap(menu, R.id.imgvBackword);
        advance(2000);
        assertShows(menu, "Learn Numbers", "One Hundred",
                "hindi_numbers/counting_numnber/10.png", "hindi_numbers/counting_numnber/0.png");
    }

    @Test
    public void coloursShowOnePicture() {
        MainMenuActivity menu = open(R.string.menu_name_of_colors_english);
        assertShows(menu, "Colours", "Red", "learn_color/0.png");
    }

    @Test
    public void shapesShowOnePicture() {
        MainMenuActivity menu = open(R.string.menu_learn_shapes_english);
        assertShows(menu, "Shapes", "Circle", "shapes/0.png");
    }

    static int icon(MainMenuActivity menu) {
        // Reads from the Robolectric shadow which drawable resource the slideshow button was last
        // given.
        return shadowOf(((ImageView) menu.findViewById(R.id.imgvSlideShow)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void swipesOfFiftyUnitsMoveAndWrapAtBothEnds() {
        MainMenuActivity menu = open(R.string.menu_name_of_colors_english);
        // 49 units left: nothing; 50 right: previous; 50 left: next
        touch(menu, ACTION_DOWN, 300, 400);
        touch(menu, ACTION_UP, 251, 400);
        assertEquals(List.of("learn_color/0.png"), pictures(menu));
        touch(menu, ACTION_DOWN, 250, 400);
        touch(menu, ACTION_UP, 300, 400);
        // The right swipe from the first colour wraps to the last picture, 9.png, and the left
        // swipe after it wraps back to 0.png.
        assertEquals(List.of("learn_color/9.png"), pictures(menu));
        touch(menu, ACTION_DOWN, 300, 400);
        touch(menu, ACTION_UP, 250, 400);
        assertEquals(List.of("learn_color/0.png"), pictures(menu));
    }

    /** The slideshow timer is a java.util.Timer: real time passes, then one engine tick runs the queued slides. */
    static void runUntil(long startNanos, long millis) throws InterruptedException {
        // Sleeps whatever is left of `millis` counted from `startNanos`, in whole milliseconds.
        // For example, a start at 0 with millis 1000 at a current time of 300 ms sleeps 700 ms,
        // and no sleep happens if the time is already past. Then 17 ms of engine time, about one
        // frame at 60 per second, runs the slides the timer queued.
        long left = startNanos / 1000000 + millis - System.nanoTime() / 1000000;
        if (left > 0) Thread.sleep(left);
        advance(17);
    }

    @Test
    public void slideShowStepsEveryTwoSecondsUntilPausedAndSwitchesItsIcon() throws Exception {
        MainMenuActivity menu = open(R.string.menu_name_of_colors_english);
        assertEquals(R.drawable.play_button, icon(menu));
        // Taking the time both before and after the tap lets each deadline be measured from
        // whichever bound keeps it valid, whenever the timer actually started.
        long before = System.nanoTime();
        tap(menu, R.id.imgvSlideShow);
        long after = System.nanoTime();
        assertEquals(R.drawable.pause, icon(menu));
        // steps 0.1 s, 2.1 s, 4.1 s ... after the tap (a timer may fire late, never early)
        runUntil(after, 1000);
        assertEquals(List.of("learn_color/1.png"), pictures(menu));
        // 1.6 s after `before` is still short of the second step, which is due 2.1 s after the
        // tap, so the picture must still be 1.
        runUntil(before, 1600);
        assertEquals(List.of("learn_color/1.png"), pictures(menu));
        // 3.3 s after the tap is past the 2.1 s step and before the 4.1 s one, so exactly two
        // steps have run.
        runUntil(after, 3300);
        assertEquals(List.of("learn_color/2.png"), pictures(menu));
        tap(menu, R.id.imgvSlideShow);
        assertEquals(R.drawable.play_button, icon(menu));
        // 2.5 s is longer than one 2 s period, so an unchanged picture shows that pausing stopped
        // the timer.
        runUntil(System.nanoTime(), 2500);
        assertEquals(List.of("learn_color/2.png"), pictures(menu));
    }

    @Test
    public void speakReplaysTheCaptionSlowerAndHomeStopsTheSlideShow() throws Exception {
        MainMenuActivity menu = open(R.string.menu_learn_shapes_english);
        // Replay types more slowly than forward: the first letter appears after 130 ms and the
        // second 150 ms later (149 + 1) instead of 100 ms later. "Circle" is then spoken twice,
        // once on opening and once for the replay.
        tap(menu, R.id.imgvSpeakTTs);
        assertEquals("", caption(menu));
        advance(130);
        assertEquals("C", caption(menu));
        advance(149);
        assertEquals("C", caption(menu));
        advance(1);
        assertEquals("Ci", caption(menu));
        assertEquals(List.of("Circle", "Circle"), spoken());

        long start = System.nanoTime();
        tap(menu, R.id.imgvSlideShow);
        // The first slide step is due about 0.1 s after the tap, so shapes/1 shows by 0.5 s.
        runUntil(start, 500);
        assertEquals(List.of("shapes/1.png"), pictures(menu));
        // 2.8 s from the start is past the second step's due time, so a picture still at shapes/1
        // shows that Home stopped the slideshow.
        tap(menu, R.id.imgvHome);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlMainMenu).getVisibility());
        runUntil(start, 2800);
        assertEquals(List.of("shapes/1.png"), pictures(menu));
    }
}
