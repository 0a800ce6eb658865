/*
 * Exercises the coloring book. Each of the 22 grid tiles in ColoringBookFunMenuActivity starts
 * ColoringBookFunPaintActivity with its imagearray drawable id in the "value" extra. The tests
 * also check the paint screen's fill on touch, and the toolbar's three-dots popup and Home. Fill
 * checks touch a bitmap pixel through touchPixel and read pixels of the bitmap shown in imgvPaint.
 * Those reads assume a 400 by 400 bitmap and compare against the RED, BLUE and WHITE constants.
 */
package com.evlelor.fun2learn.coloringFun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.fun2learn.AppDriver;
import com.evlelor.fun2learn.MainMenuActivity;
import com.evlelor.fun2learn.R;
import com.evlelor.fun2learn.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawing book grid, the paint screen's flood fill, the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ColoringBookTest {

    /**
     * ARGB values that swatches viewColor1 and viewColor5 are expected to paint, and the blank
     * colour of the pictures.
     */
    private static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5, WHITE = 0xFFFFFFFF;

    /** A finger put down on the paint view where bitmap pixel (x, y) shows. */
    private static void touchPixel(ImageView view, int x, int y) {
        // Takes the centre of pixel (x, y) and maps it through the image matrix into view
        // coordinates, so the touch lands on that pixel whatever scaling the ImageView applies.
        float[] p = {x + 0.5f, y + 0.5f};
        view.getImageMatrix().mapPoints(p);
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, with meta state 0.
        MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aGridTapOpensThePictureAndASwatchColourFillsTheTouchedShapeOnly() {
        MainMenuActivity menu = AppDriver.startMainMenu();
        AppDriver.openCard(menu, R.string.menu_drawing_english);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ColoringBookFunMenuActivity.class.getName(), next.getComponent().getClassName());
        ColoringBookFunMenuActivity book = Robolectric.buildActivity(ColoringBookFunMenuActivity.class, next).setup().get();
        RecyclerView grid = book.findViewById(R.id.recycler_view);
        assertEquals(22, grid.getAdapter().getItemCount());
        Intent paint = null;
        // Every tile is clicked in turn; paint keeps the intent from the last tile, 21, which is
        // the one opened afterwards.
        for (int i = 0; i < 22; i++) {
            grid.scrollToPosition(i);
            AppDriver.layout(grid);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            paint = shadowOf(book).getNextStartedActivity();
            assertEquals(ColoringBookFunPaintActivity.class.getName(), paint.getComponent().getClassName());
            // getIntExtra falls back to 0, so a missing extra fails the comparison instead of
            // throwing.
            assertEquals(book.imagearray[i], (Integer) paint.getIntExtra("value", 0));
        }

        Activity screen = Robolectric.buildActivity(ColoringBookFunPaintActivity.class, paint).setup().get();
        ImageView view = screen.findViewById(R.id.imgvPaint);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        AppDriver.tap(screen, R.id.viewColor5);
        touchPixel(view, 200, 200);
        assertEquals(BLUE, shown.getPixel(200, 200));
        // The fill stays inside the touched shape: a corner outside the outline keeps its white.
        assertEquals(WHITE, shown.getPixel(2, 2)); // outside the outline
    }

    @Test
    public void aTouchOnTheOutlineFillsTheOutlineOnlyAndOneOnTheCurrentColourChangesNothing() {
        Intent intent = new Intent().putExtra("value", R.drawable.ball);
        Activity screen = Robolectric.buildActivity(ColoringBookFunPaintActivity.class, intent).setup().get();
        ImageView view = screen.findViewById(R.id.imgvPaint);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Scans row 200 inward from both edges to the first non-white pixel, which is the outline
        // on each side.
        int left = 0, right = 399;
        while (shown.getPixel(left, 200) == WHITE) left++;
        while (shown.getPixel(right, 200) == WHITE) right--;
        AppDriver.tap(screen, R.id.viewColor1);
        // Two pixels inside the left edge lands on the outline itself. Both sides turning red
        // while the centre stays white shows the fill covers the connected outline only.
        touchPixel(view, left + 2, 200);
        assertEquals(RED, shown.getPixel(left, 200));
        assertEquals(RED, shown.getPixel(right, 200));
        assertEquals(WHITE, shown.getPixel(200, 200));
        assertEquals(WHITE, shown.getPixel(2, 2));

        AppDriver.tap(screen, R.id.viewColor5);
        touchPixel(view, 200, 200);
        // The centre is filled blue first and then snapshotted; a second touch with the same
        // colour must leave every one of the 400 × 400 pixels unchanged.
        int[] before = new int[400 * 400], after = new int[400 * 400];
        shown.getPixels(before, 0, 400, 0, 0, 400, 400);
        touchPixel(view, 200, 200);
        shown.getPixels(after, 0, 400, 0, 0, 400, 400);
        assertArrayEquals(before, after);
        assertEquals(BLUE, shown.getPixel(200, 200));
    }

    @Test
    public void toolbarHomeFinishesAndTheMenuItemsStartTheirIntents() {
        Activity book = Robolectric.buildActivity(ColoringBookFunMenuActivity.class).setup().get();
        popupItem(book, R.id.share);
        // Share is wrapped in a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(book).getNextStartedActivity().getAction());
        popupItem(book, R.id.rateUs);
        // The rate-us intent's data ends with the app's own package name.
        assertTrue(shadowOf(book).getNextStartedActivity().getDataString().endsWith(book.getPackageName()));
        popupItem(book, R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        AppDriver.tap(book, R.id.imgvHome);
        assertTrue(book.isFinishing());
    }

    private static void popupItem(Activity activity, int itemId) {
        AppDriver.tap(activity, R.id.more_three_dots);
        // The popup's content is a ListView whose rows are the MenuItems.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            // Only a row whose MenuItem id matches is clicked; with no match nothing is started.
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
            }
        }
    }
}
