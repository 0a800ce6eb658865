/*
 * Photo helpers: one picks a power-of-two sample size so a decoded image fits the GL texture
 * limit, and one rotates a bitmap upright from the EXIF orientation of the image behind a content
 * URI, which it first resolves to a file path through MediaStore.
 */
package com.evlelor.fun2learn.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES10;
import android.provider.MediaStore;
import android.util.Log;

import com.evlelor.fun2learn.common.ApplicationInstance;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils
{
	private static final int SIZE_DEFAULT = 1048;
	private static final int SIZE_LIMIT = 2096;

	public static int calculateBitmapSampleSize(Context context, Uri uri) throws IOException
	{
		InputStream input = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; the URI's
		// string form is opened directly as a file path.
		options.inJustDecodeBounds = true;
		try {
			input = new FileInputStream(uri.toString());
			BitmapFactory.decodeStream(input, null, options);
		}
		finally {
			if (input != null) input.close();
		}

		int maxSize = getMaxImageSize();
		int height = options.outHeight;
		int width = options.outWidth;
		int scale = 1;
		// Doubles until both sides fit. For example, 4000x3000 against a limit of 2096: 4000 >
		// 2096, so scale becomes 2, and then 2000 and 1500 both fit, giving 2.
		while (height / scale > maxSize || width / scale > maxSize) {
			scale *= 2;
		}
		return scale;
	}

	private static int getMaxImageSize()
	{
		int textureLimit = getMaxTextureSize();
		// The array starts at 0, so 0 means the GL query wrote nothing; then 1048 is used,
		// otherwise the hardware limit capped at 2096.
		if (textureLimit == 0) return SIZE_DEFAULT;
		else return Math.min(textureLimit, SIZE_LIMIT);
	}

	private static int getMaxTextureSize()
	{
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		return maxSize[0];
	}

	public static Bitmap getRotatedBitmap(Bitmap bitmap, Uri uri) {
		Bitmap rotatedBitmap = bitmap;
		try {
			ExifInterface exif = new ExifInterface(getPath(uri));
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Log.d("EXIF", "Exif: " + orientation);
			Matrix matrix = new Matrix();
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				matrix.postRotate(90);
			}
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				matrix.postRotate(180);
			}
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				matrix.postRotate(270);
			}
			// With normal or unknown orientation the matrix stays identity, so an unrotated copy
			// is made.
			rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch(Exception e) {

		}
		// Any failure in the path lookup, the EXIF read or the copy returns the input bitmap as it
		// was.
		return rotatedBitmap;
	}

	private static String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = ApplicationInstance.Companion.getInstance().getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) return null;
		String s;
		try {
			int column_index =	cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			s=cursor.getString(column_index);
		} finally {
			cursor.close();
		}
		return s;
	}
}
