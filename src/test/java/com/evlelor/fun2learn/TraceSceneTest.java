/*
 * Drives the trace scenes opened from main menu cards. Static helpers open a card, and touch the
 * scene to make paint stamps. Others split the scene's pictures, taken from
 * LearnSceneTest.pictures, into paint stamps and outline by their "common/" prefix. Still others
 * open the bottom RecyclerView shared by the items, texture and pencil buttons, and click its
 * rows. The tests check titles, icons, outlines, item labels and spoken words. They also check
 * that choosing a letter clears paint and swaps the share and rate-us buttons, that textures and
 * pencils decide the stamp picture, and that the eraser removes every stamp.
 */
package com.evlelor.fun2learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.fun2learn.common.CommonConstants;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static com.evlelor.fun2learn.AppDriver.tap;
import static com.evlelor.fun2learn.AppDriver.touch;
import static com.evlelor.fun2learn.LearnSceneTest.pictures;
import static com.evlelor.fun2learn.LearnSceneTest.spoken;
import static com.evlelor.fun2learn.LearnSceneTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trace scenes: outline, painting with textures and pencils, the item list and the eraser. */
@RunWith(RobolectricTestRunner.class)
public class TraceSceneTest {

    static MainMenuActivity open(int card) {
        MainMenuActivity menu = AppDriver.startMainMenu();
        AppDriver.openCard(menu, card);
        return menu;
    }

    /** The paint stamps in the scene (their pictures), after a finger goes down and moves when given a point. */
    static List<String> paint(MainMenuActivity menu, float... at) {
        // With no point it only reports stamps already in the scene; with a point it needs both x
        // and y.
        if (at.length > 0) {
            touch(menu, ACTION_DOWN, at[0], at[1]);
            // A down followed by a move 30 px right and down yields two stamps in the tests below.
            touch(menu, ACTION_MOVE, at[0] + 30, at[1] + 30);
        }
        List<String> found = pictures(menu);
        // Keeps only paint stamp pictures, so outline, background and other shared pictures don't
        // count.
        found.removeIf(p -> !p.startsWith("common/painting_color/"));
        return found;
    }

    /** The outline and the background. */
    static List<String> outline(MainMenuActivity menu) {
        List<String> found = pictures(menu);
        // Drops every shared "common/" picture, leaving the outline and background in the scene's
        // order.
        found.removeIf(p -> p.startsWith("common/"));
        return found;
    }

    /** Opens a bottom list with its button. */
    static RecyclerView list(MainMenuActivity menu, int button) {
        tap(menu, button);
        RecyclerView list = menu.findViewById(R.id.rcvBottomMenuItems);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    static View item(RecyclerView list, int position) {
        // A row has a view holder only once it is scrolled into view and laid out; otherwise the
        // lookup gives null.
        list.scrollToPosition(position);
        AppDriver.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pick(MainMenuActivity menu, int button, int position) {
        item(list(menu, button), position).performClick();
        // Advancing 20 ms lets work posted by the click run before the caller inspects the scene.
        AppDriver.advance(20);
    }

    static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) item(list, i).findViewById(R.id.tv)).getText().toString());
        }
        return labels;
    }

    static int visibility(MainMenuActivity menu, int id) {
        return menu.findViewById(id).getVisibility();
    }

    static int icon(MainMenuActivity menu) {
        // Gives the resource id the icon drawable was created from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(((ImageView) menu.findViewById(R.id.imgvMenuItems)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void traceAlphabetsPaintsOverTheLetterAndTheLetterListSwitchesIt() {
        MainMenuActivity menu = open(R.string.menu_trace_vowels_english);
        assertEquals("Trace Alphabets", title(menu));
        assertEquals(R.drawable.vowels_btn, icon(menu));
        assertEquals(List.of("alphabets/alphabets_trace/0.png", "gamebg/Background_5.png"), outline(menu));
        List<String> stamps = paint(menu, 100, 300);
        assertEquals(2, stamps.size());
        // The first stamp is one of textures 0 to 15, matching the 16 rows of the texture list.
        assertTrue(stamps.get(0).matches("common/painting_color/painting_texture/([0-9]|1[0-5])\\.png"));

        RecyclerView letters = list(menu, R.id.imgvMenuItems);
        assertEquals(List.of(CommonConstants.Companion.getAlphabetsArray()), labels(letters));
        item(letters, 2).performClick();
        // The last spoken text is the chosen letter: row 2 of the alphabet is "C".
        assertEquals("C", spoken().get(spoken().size() - 1));
        assertEquals(List.of("alphabets/alphabets_trace/2.png", "gamebg/Background_5.png"), outline(menu));
        // Switching letters leaves no paint stamps behind.
        assertEquals(List.of(), paint(menu));
        // Button visibility follows the letter: "C" shows share, while "B" (row 1, below) shows
        // rate-us.
        assertEquals(View.VISIBLE, visibility(menu, R.id.llPlayBtnShareTraceScreen));
        assertEquals(View.GONE, visibility(menu, R.id.llPlayBtnRateUsTraceScreen));
        pick(menu, R.id.imgvMenuItems, 1);
        assertEquals("B", spoken().get(spoken().size() - 1));
        assertEquals(View.GONE, visibility(menu, R.id.llPlayBtnShareTraceScreen));
        assertEquals(View.VISIBLE, visibility(menu, R.id.llPlayBtnRateUsTraceScreen));
    }

    @Test
    public void traceNumbersShowsTheNumeralAndTheNumberListSwitchesIt() {
        MainMenuActivity menu = open(R.string.menu_trace_number_english);
        assertEquals("Trace Numbers", title(menu));
        assertEquals(R.drawable.number_btn, icon(menu));
        assertEquals(List.of("gamebg/Background_5.png", "hindi_numbers/counting_numnber_painting/0.png"), outline(menu));
        RecyclerView numbers = list(menu, R.id.imgvMenuItems);
        assertEquals(List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), labels(numbers));
        // The second Sprite is the numeral picture; keeping a reference lets the test see it
        // unloaded after the switch.
        Sprite zero = AppDriver.entities(menu, Sprite.class).get(1);
        assertEquals("gfx/hindi_numbers/counting_numnber_painting/0.png", AppDriver.asset(zero));
        item(numbers, 7).performClick();
        assertTrue(AppDriver.unloaded(menu, zero));
        assertEquals("7", spoken().get(spoken().size() - 1));
        assertEquals(List.of("gamebg/Background_5.png", "hindi_numbers/counting_numnber_painting/7.png"), outline(menu));
    }

    @Test
    public void texturesAndPencilsChangeWhatTouchesPaintAndTheEraserClearsAll() {
        MainMenuActivity menu = open(R.string.menu_trace_vowels_english);
        assertEquals(16, list(menu, R.id.imgvTextureColor).getAdapter().getItemCount());
        pick(menu, R.id.imgvTextureColor, 3);
        String texture = "common/painting_color/painting_texture/3.png";
        // Texture row 3 stamps 3.png at both the down and the move points.
        assertEquals(List.of(texture, texture), paint(menu, 100, 300));
        // the touch hid the list
        assertEquals(View.GONE, visibility(menu, R.id.rcvBottomMenuItems));

        assertEquals(24, list(menu, R.id.imgvPencilColor).getAdapter().getItemCount());
        // Pencil row 4 gives brush_5.png, so pencil pictures are numbered from 1.
        pick(menu, R.id.imgvPencilColor, 4);
        String pencil = "common/painting_color/pencil_color/brush_5.png";
        // Earlier texture stamps stay when pencil stamps are added.
        assertEquals(List.of(texture, texture, pencil, pencil), paint(menu, 200, 300));

        tap(menu, R.id.imgvEraser);
        // The eraser removes stamps of both kinds.
        assertEquals(List.of(), paint(menu));
    }
}
