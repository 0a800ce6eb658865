package com.evlelor.fun2learn.coloringFun;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evlelor.fun2learn.R;
import com.evlelor.fun2learn.common.CommonUtils;

/**
 * Paint screen of the colouring book. Shows the picture whose drawable id arrives as the int
 * extra "value", and a touch on it flood fills the touched area with the current colour.
 */
public class ColoringBookFunPaintActivity extends Activity implements View.OnTouchListener {

    private ImageView imgvPaint;
    /** Mutable copy of the picture; it is the bitmap the ImageView shows, so fills show at once. */
    private Bitmap bitmap;
    private int currentColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.Companion.setFullScreenMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coloring_book_paint);

        // The swatches' background colours are the palette; the first one is the default colour.
        currentColor = getSwatchColor(findViewById(R.id.viewColor1));

        imgvPaint = findViewById(R.id.imgvPaint);
        int pictureId = getIntent().getIntExtra("value", 0);
        // decodeResource returns null when the id is not a decodable drawable.
        Bitmap picture = BitmapFactory.decodeResource(getResources(), pictureId);
        if (picture != null) {
            bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
            imgvPaint.setImageBitmap(bitmap);
        }
        imgvPaint.setOnTouchListener(this);
    }

    /**
     * Called from the palette swatches (android:onClick): the swatch's background becomes the
     * current colour.
     */
    public void onClickColor(View view) {
        currentColor = getSwatchColor(view);
    }

    private int getSwatchColor(View swatch) {
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (bitmap == null) {
            return true;
        }

        // View coordinates to drawable coordinates: undo the padding and the fitCenter matrix.
        float[] point = {event.getX() - imgvPaint.getPaddingLeft(), event.getY() - imgvPaint.getPaddingTop()};
        Matrix inverse = new Matrix();
        if (!imgvPaint.getImageMatrix().invert(inverse)) {
            return true;
        }
        inverse.mapPoints(point);

        // Drawable coordinates to bitmap pixels: the drawable's intrinsic size may differ from
        // the bitmap's pixel size when the densities differ.
        Drawable drawable = imgvPaint.getDrawable();
        float scaleX = (float) bitmap.getWidth() / drawable.getIntrinsicWidth();
        float scaleY = (float) bitmap.getHeight() / drawable.getIntrinsicHeight();
        int x = (int) Math.floor(point[0] * scaleX);
        int y = (int) Math.floor(point[1] * scaleY);

        if (x >= 0 && x < bitmap.getWidth() && y >= 0 && y < bitmap.getHeight()) {
            floodFill(bitmap, x, y, currentColor);
            imgvPaint.invalidate();
        }
        return true;
    }

    /**
     * Replaces the 4-connected area of pixels that have exactly the colour of (x, y) with
     * newColor. Iterative: each pixel is recoloured when it is pushed, so it is pushed at most
     * once and the stack never holds more than width * height entries.
     */
    private static void floodFill(Bitmap bmp, int x, int y, int newColor) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        int start = y * width + x;
        int targetColor = pixels[start];
        if (targetColor == newColor) {
            return;
        }

        int[] stack = new int[width * height];
        int top = 0;
        pixels[start] = newColor;
        stack[top++] = start;

        while (top > 0) {
            int index = stack[--top];
            int px = index % width;
            int py = index / width;

            if (px > 0 && pixels[index - 1] == targetColor) {
                pixels[index - 1] = newColor;
                stack[top++] = index - 1;
            }
            if (px < width - 1 && pixels[index + 1] == targetColor) {
                pixels[index + 1] = newColor;
                stack[top++] = index + 1;
            }
            if (py > 0 && pixels[index - width] == targetColor) {
                pixels[index - width] = newColor;
                stack[top++] = index - width;
            }
            if (py < height - 1 && pixels[index + width] == targetColor) {
                pixels[index + width] = newColor;
                stack[top++] = index + width;
            }
        }

        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
