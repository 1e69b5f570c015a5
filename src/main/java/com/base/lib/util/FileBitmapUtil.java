/*
 * Decodes an image file with a sample size chosen to keep the bitmap near 512000 pixels. A first
 * pass reads only the bounds, and a second pass decodes with the computed sample size.
 */
package com.base.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * 
 * 强制压缩的缩放
 * 
 */
public class FileBitmapUtil {

	public static Drawable decodeSampledDrawable(Context context, File file) {
		BitmapDrawable drawable = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
			int exectPixels = 512000;
			int pixels = opts.outWidth * opts.outHeight;
			if (pixels > exectPixels) {
				// The integer division happens first. A 2000x1500 image has 3000000 pixels,
				// 3000000 / 512000 is 5, and its square root, 2.23, truncates to a sample size of
				// 2.
				double sampleSize = Math.sqrt(pixels / exectPixels);
				opts.inSampleSize = (int) sampleSize;
				// An image just over the limit, such as 800x700, gives quotient 1 and root 1, so
				// the sample size is raised to 2.
				if (opts.inSampleSize <= 1)
					opts.inSampleSize = 2;
			}

			opts.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
			drawable = new BitmapDrawable(bitmap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return drawable;
	}
}
