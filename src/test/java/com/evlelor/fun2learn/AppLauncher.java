package com.evlelor.fun2learn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app under Robolectric the way the launcher does (README: the start
 * command), lets the splash time pass, prints the texts the main menu shows and writes a PNG of
 * each screen under target/screens. Left out of the normal test run by the pom.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ActivityController<SplashActivity> splash = AppDriver.startSplash();
        snapshot(splash.get(), "1-splash");
        AppDriver.advance(2100);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("Splash started: " + next.getComponent().getClassName());
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup();
        AppDriver.advance(1500);
        // The cards' entry animation starts when they are first drawn: draw, then let it end.
        View decor = menu.get().getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        AppDriver.advance(1000);
        System.out.println("Main menu shows:");
        printTexts(menu.get().getWindow().getDecorView());
        snapshot(menu.get(), "2-main-menu");
        RecyclerView grid = menu.get().findViewById(R.id.menuRecyclerView);
        System.out.println("Cards, scrolling the grid:");
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            AppDriver.layout(grid);
            TextView title = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvMainMenuTitle);
            System.out.println("  " + title.getText());
        }
    }

    /** A draw outside the frame clock sees view animations at their start: end them first. */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        endAnimations(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written: " + file.getPath());
    }
}
