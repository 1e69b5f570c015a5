/*
 * Turns an image file on the device into JPEG bytes: the path from ImageInfo.getPath() is decoded
 * through FileBitmapUtil and the bitmap re-encoded, so the image service argument goes unused.
 */
package com.base.lib.cache.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.base.lib.AMApplication;
import com.base.lib.service.ResponseInfo;
import com.base.lib.util.FileBitmapUtil;
import com.base.mob.service.impl.HttpImageService;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 本地图片加载器: loads an image file (ImageInfo.getPath()), scaled down to about half a million
 * pixels, as JPEG bytes. Needs no image service.
 */
public class LocalImageLoader extends ALoadImageHandler {

	public LocalImageLoader(AMApplication application) {
		super(application);
	}

	@Override
	public byte[] loadBytes(HttpImageService imageService, ImageInfo image) throws ResponseInfo {
		String path = image.getPath();
		// A null path, a missing file or a folder fails before decoding.
		if (path == null || !new File(path).isFile()) {
			throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "no image file " + path);
		}
		Drawable drawable = FileBitmapUtil.decodeSampledDrawable(application, new File(path));
		Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
		// A result that is no bitmap drawable, or holds no bitmap, fails the same way.
		if (bitmap == null) {
			throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "not an image " + path);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality 90 of 100; the output is JPEG whatever the file's format, so transparency is
		// lost.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
		return bos.toByteArray();
	}
}
