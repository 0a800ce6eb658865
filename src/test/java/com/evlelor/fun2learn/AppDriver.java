package com.evlelor.fun2learn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.fun2learn.common.CommonConstants;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user does: the launcher start, taps on views, touches on the game view. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Lets the main looper's clock run on by the given time (timers, animations, engine ticks). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher intent starts SplashActivity; after the splash time the started activity is the menu. */
    public static ActivityController<SplashActivity> startSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.evlelor.fun2learn", SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /** From the launcher to the main menu with its grid shown. */
    public static MainMenuActivity startMainMenu() {
        ActivityController<SplashActivity> splash = startSplash();
        advance(2100);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        advance(400);
        return menu;
    }

    /** Taps the grid card with the given title and lets the menu's explode animation end. */
    public static void openCard(MainMenuActivity menu, int titleRes) {
        String title = menu.getString(titleRes);
        RecyclerView grid = menu.findViewById(R.id.menuRecyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            layout(grid);
            View card = grid.findViewHolderForAdapterPosition(i).itemView;
            CharSequence text = ((android.widget.TextView) card.findViewById(R.id.tvMainMenuTitle)).getText();
            if (title.contentEquals(text)) {
                card.performClick();
                advance(1100);
                return;
            }
        }
        throw new AssertionError("no card " + title);
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Clicks the view with the given id the way a tap does (its onClick or android:onClick). */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        advance(20);
    }

    public static RenderSurfaceView surface(Activity activity) {
        return find(activity.getWindow().getDecorView(), RenderSurfaceView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The entities of the given type in the menu's shown scene, in drawing order. */
    public static <T> List<T> entities(MainMenuActivity menu, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(menu.getEngine().getScene(), type, found);
        return found;
    }

    private static <T> void collect(IEntity entity, Class<T> type, List<T> found) {
        if (type.isInstance(entity)) {
            found.add(type.cast(entity));
        }
        for (int i = 0; i < entity.getChildCount(); i++) {
            collect(entity.getChildByIndex(i), type, found);
        }
    }

    /** The asset path of the picture a sprite shows. */
    public static String asset(Sprite sprite) {
        return ((AssetBitmapTexture) sprite.getTextureRegion().getTexture()).getAssetPath();
    }

    /** Whether the sprite's texture had been unloaded (asking loads it again). */
    public static boolean unloaded(MainMenuActivity menu, Sprite sprite) {
        return menu.getTextureManager().loadTexture((Texture) sprite.getTextureRegion().getTexture());
    }

    /** One touch on the game view at camera coordinates, then one engine tick. */
    public static void touch(Activity activity, int action, float cameraX, float cameraY) {
        RenderSurfaceView view = surface(activity);
        float x = cameraX * view.getWidth() / CommonConstants.Companion.getCAMERA_WIDTH();
        float y = cameraY * view.getHeight() / CommonConstants.Companion.getCAMERA_HEIGHT();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        advance(17);
    }

    /** A finger put down at one point, moved in steps to another and lifted there. */
    public static void drag(Activity activity, float fromX, float fromY, float toX, float toY) {
        touch(activity, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 10; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
        }
        touch(activity, MotionEvent.ACTION_UP, toX, toY);
    }
}
