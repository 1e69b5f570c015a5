package com.mellerel.pho.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.mellerel.pho.R;

import java.util.List;

/**
 * Small helpers of the screens: a picked photo's file path, the label of a record's handling
 * status and the scale of the price-trend chart.
 */
public final class UriPathUtil {

	/**
	 * Handling status labels, indexed by the status value the server sends (0 to 14).
	 */
	private static final int[] STATUS_TEXTS = { R.string.handle_no_appoint, R.string.handle_no,
			R.string.handle_appoint, R.string.handle_acce, R.string.handle_cancel,
			R.string.handle_publish, R.string.handle_over, R.string.handle_sj, R.string.handle_xj,
			R.string.handle_wait, R.string.handle_report_s, R.string.handle_report_f,
			R.string.handle_wxj, R.string.handle_bh, R.string.handle_gq };

	private UriPathUtil() {
	}

	/**
	 * Turns a picked image's uri into a file path: a file uri gives its path, a content uri the
	 * media store's DATA column. Anything else, or a row that cannot be read, gives null.
	 */
	public static String getFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			return null;
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (index >= 0) {
					return cursor.getString(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * The string resource naming a handling status. A value outside the known range reads as
	 * "not handled".
	 */
	public static int getIndexIconRes(int status) {
		if (status < 0 || status >= STATUS_TEXTS.length) {
			return R.string.handle_no;
		}
		return STATUS_TEXTS[status];
	}

	/**
	 * A round step (1, 2 or 5 times a power of ten, at least 1) that splits the values' range
	 * into about five bands.
	 */
	public static int calcChartStep(List<Double> values) {
		double min = min(values);
		double max = max(values);
		double range = max - min;
		if (range <= 0) {
			range = Math.max(Math.abs(max), 1);
		}
		double raw = range / 5.0;
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double fraction = raw / magnitude;
		double nice;
		if (fraction <= 1) {
			nice = 1;
		} else if (fraction <= 2) {
			nice = 2;
		} else if (fraction <= 5) {
			nice = 5;
		} else {
			nice = 10;
		}
		return Math.max(1, (int) Math.round(nice * magnitude));
	}

	/**
	 * The chart's bottom line: the largest multiple of step not above the smallest value.
	 */
	public static int calcChartOffset(List<Double> values, int step) {
		return (int) (Math.floor(min(values) / step) * step);
	}

	/**
	 * The chart's top line: the smallest multiple of step not below the largest value, and at
	 * least one step above the bottom line.
	 */
	public static int calcChartMax(List<Double> values, int step) {
		int offset = calcChartOffset(values, step);
		int top = (int) (Math.ceil(max(values) / step) * step);
		return Math.max(top, offset + step);
	}

	private static double min(List<Double> values) {
		double min = Double.MAX_VALUE;
		for (Double v : values) {
			min = Math.min(min, v);
		}
		return values.isEmpty() ? 0 : min;
	}

	private static double max(List<Double> values) {
		double max = -Double.MAX_VALUE;
		for (Double v : values) {
			max = Math.max(max, v);
		}
		return values.isEmpty() ? 0 : max;
	}
}
