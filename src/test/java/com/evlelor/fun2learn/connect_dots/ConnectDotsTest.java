package com.evlelor.fun2learn.connect_dots;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connect the dots, started by intent with the level from Constants.gameLevel. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDotsTest {

    private GameView view;
    private Bitmap frame;
    private Canvas canvas;

    private void start(int level) {
        Constants.gameLevel = (byte) level;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectDotsActivity.class);
        view = Robolectric.buildActivity(ConnectDotsActivity.class, intent).setup().get().demoView;
        frame = Bitmap.createBitmap((int) ConnectDotsActivity.width, (int) ConnectDotsActivity.height, Bitmap.Config.ARGB_8888);
        draw();
        for (int dot = 0; dot < ResourceManager.vertex_xaxis.length; dot++) {
            assertNotEquals(0, frame.getPixel((int) centreX(dot), (int) centreY(dot)));
        }
    }

    /** A frame, as the screen would draw one: GameView reacts to touches in its onDraw. */
    private void draw() {
        canvas = new Canvas(frame);
        view.draw(canvas);
    }

    private static float centreX(int dot) {
        return ResourceManager.vertex_xaxis[dot] + ResourceManager.vertexWidth;
    }

    private static float centreY(int dot) {
        return ResourceManager.vertex_yaxis[dot] + ResourceManager.vertexHeight;
    }

    /** A touch on the GameView at a dot's centre, then a frame so its onDraw runs. */
    private void touch(int action, int dot) {
        touch(action, centreX(dot), centreY(dot));
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        draw();
    }

    /** Moves the finger from one dot's centre onto another's in small steps, a frame each. */
    private void drag(int from, int to) {
        for (int step = 1; step < 8; step++) {
            touch(MotionEvent.ACTION_MOVE, centreX(from) + (centreX(to) - centreX(from)) * step / 8,
                    centreY(from) + (centreY(to) - centreY(from)) * step / 8);
        }
        touch(MotionEvent.ACTION_MOVE, to);
    }

    private static String line(int a, int b) {
        return centreX(a) + "," + centreY(a) + " " + centreX(b) + "," + centreY(b);
    }

    /** The red lines of nonzero length the last frame drew. */
    private List<String> lines() {
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < shadow.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent l = shadow.getDrawnLine(i);
            if ((l.startX != l.stopX || l.startY != l.stopY) && l.paint.getColor() == Color.RED) {
                lines.add(l.startX + "," + l.startY + " " + l.stopX + "," + l.stopY);
            }
        }
        return lines;
    }

    /**
     * Puts a finger on the given dot and drags it along the level's open edges, from dot 0 on.
     * Each drag onto the next dot draws just that edge, until the last one closes the outline.
     */
    private void finishFrom(int first) {
        int[][] open = ResourceManager.noOfAvailablePath;
        boolean[][] used = new boolean[open.length][open.length];
        touch(MotionEvent.ACTION_DOWN, first);
        for (int v = 0, to = 0, at = first, edges = 0; to < open.length; to++) {
            if (open[v][to] == 1 && !used[v][to]) {
                used[v][to] = true;
                drag(at, to);
                draw(); // the finger rests on the dot
                String edge = "level " + Constants.gameLevel + ": drag from dot " + v + " onto dot " + to;
                assertTrue(edge, lines().contains(line(v, to)));
                assertTrue(edge, lines().size() == ++edges || view.isGameComplete);
                v = at = to;
                to = -1;
            }
        }
        touch(MotionEvent.ACTION_UP, 0);
    }

    @Test
    public void levelOneShowsItsDotsAndDraggingAlongThePathCompletesIt() {
        start(1);
        finishFrom(3); // touching any dot starts the path at dot 0
        assertEquals(10, lines().size());
        assertTrue(lines().contains(line(0, 1)));
        assertEquals("Game Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDragOntoADotWithNoOpenEdgeDrawsNothing() {
        start(1);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 2);
        touch(MotionEvent.ACTION_UP, 2);
        assertEquals(0, lines().size());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The path still stands at dot 0: the next drag draws from there.
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 1);
        touch(MotionEvent.ACTION_UP, 1);
        assertEquals(Collections.singletonList(line(0, 1)), lines());
    }

    @Test
    public void everyLevelIsAPathThatCanBeFinished() {
        for (int level = 1; level <= 6; level++) {
            start(level);
            // On Robolectric's 320x470 screen, no dot lies on another's picture.
            for (int a = 0; a < ResourceManager.vertex_xaxis.length; a++) {
                for (int b = a + 1; b < ResourceManager.vertex_xaxis.length; b++) {
                    assertTrue("level " + level + ": dots " + a + " and " + b + " overlap",
                            Math.hypot(centreX(a) - centreX(b), centreY(a) - centreY(b)) >= 2 * ResourceManager.vertexWidth);
                }
            }
            finishFrom(0);
            assertEquals(ResourceManager.vertex_xaxis.length, lines().size());
            assertEquals(level, ShadowToast.shownToastCount());
        }
    }
}
