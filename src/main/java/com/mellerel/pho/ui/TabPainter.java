/*
 * Draws one tab onto a Canvas from its TabRange, tab height, text size and paint.
 */
package com.mellerel.pho.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface TabPainter {
	void drawTab(int tabHeight, int textSize, Paint textPaint, Canvas canvas,
			TabRange range);
}
