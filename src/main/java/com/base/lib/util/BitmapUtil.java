/*
 * Decodes image bytes into drawables and recompresses them as JPEG. compressJpeg builds on
 * decodeDrawable, so the bitmap it encodes is already downsampled. Each method catches any
 * Throwable, prints it and returns its fallback.
 */
package com.base.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.base.lib.cache.image.ImageDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片处理工具类
 *
 */
public class BitmapUtil {

	/**
	 * 解析图片<br>
	 */
	public static Drawable decodeDrawable(byte[] bytes) {
		Drawable drawable = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 halves each dimension, so a 1000x800 image decodes to 500x400.
			options.inSampleSize = 2;
			Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			drawable = new BitmapDrawable(bmp);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return drawable;
	}

	/**
	 * 转化为图片<br>
	 */
	public static Drawable toImageDrawable(byte[] bytes) {
		Drawable drawable = null;
		try {
			// Decodes at full size, unlike decodeDrawable, and wraps the result in ImageDrawable.
			drawable = new ImageDrawable(new BitmapDrawable(new ByteArrayInputStream(bytes)));
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return drawable;
	}

	/**
	 * 压缩图片,转化为jpeg格式,质量系数40 <br>
	 */
	public static byte[] compressJpeg(byte[] bytes) {
		// Because data starts as the input, any failure, including a null decode, returns the
		// original bytes unchanged.
		byte[] data = bytes;
		try {
			Bitmap bmp = ((BitmapDrawable) decodeDrawable(data)).getBitmap();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 40, bos);
			if (!compressed) {
				// When the first encode reports failure, it retries into a fresh stream using a
				// same-sized copy of the bitmap.
				bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), false);
				bos = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 40, bos);
			}
			data = bos.toByteArray();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return data;
	}
}
