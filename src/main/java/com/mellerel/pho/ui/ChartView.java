/*
 * Draws a chart of PriceRange entries. setData supplies the list, the value range, the step and
 * whether vertical grid lines appear. onDraw then draws one horizontal rule with a value label per
 * step and one label per entry. It turns entries into pixel points through buildPoints and joins
 * them by chartStyle, with straight segments or cubic curves, before marking each point with a
 * small square. A press on a square picks that point and dragging changes its y. setData must run
 * before the first draw, since onDraw reads dataList and unboxes showGridLines.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mellerel.bus.model.PriceRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartView extends View {

	/**
	 * Replaced on each onDraw with one point per data entry; onTouchEvent hit-tests against
	 * whatever it holds.
	 */
	private Point[] pointArray = new Point[100];

	/**
	 * Point grabbed on ACTION_DOWN, moved vertically on ACTION_MOVE and released on ACTION_UP.
	 */
	private Point selectedPoint;

	private ChartStyle chartStyle = ChartStyle.Line;

	Context context;

	List dataList;

	int minValue;

	int maxValue;

	Boolean showGridLines;

	/**
	 * Zero means not yet computed, so onDraw sets it once from the view height minus bottomPadding
	 * and keeps that value on later draws.
	 */
	int chartHeight = 0;

	int valueStep = 5;

	int topPadding = 15;

	int bottomPadding = 40;

	int backgroundColor = 0;

	int backgroundResId = 0;

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ChartView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Adds 0.5 before truncating so the result rounds to the nearest pixel; 50 dp gives 100 px at
	 * density 2.0 and 75 px at density 1.5.
	 */
	public int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 设置图表背景色
	 * @param color
	 */
	public void setChartBackground(int color) {
		this.setBackgroundColor(color);
	}

	/**
	 * 设置图表表现样式
	 * @param chartStyle
	 */
	public void setChartStyle(ChartStyle chartStyle) {
		this.chartStyle = chartStyle;

	}

	/**
	 * 设置图表数据
	 * @param list
	 * @param minValue
	 * @param maxValue
	 * @param step
	 * @param showGridLines
	 */
	public void setData(List list, int minValue, int maxValue, int step, Boolean showGridLines) {
		this.dataList = list;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.valueStep = step;
		this.showGridLines = showGridLines;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height;
		if (backgroundColor != 0) {
			this.setChartBackground(backgroundColor);
		}
		if (backgroundResId != 0) {
			this.setBackgroundResource(backgroundResId);
		}
		height = this.getHeight(); // 获取图表高度

		if (chartHeight == 0) {
			chartHeight = height - bottomPadding;
		}

		int width = this.getWidth();

		int leftOffset = dpToPx(context, 50);

		// Number of value bands; min 0, max 100 and step 20 give 5, so six rules are drawn for
		// values 0 to 100. A result of zero would make the divisions by splitCount below throw.
		int splitCount = (maxValue - minValue) / valueStep; // 分割份数

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.GRAY);

		p.setStrokeWidth(1); // 线条宽度
		p.setStyle(Style.STROKE);

		// draw lines
		for (int i = 0; i < splitCount + 1; i++) {
			// Only the last rule, at maxValue, is red; the paint goes back to gray after this
			// loop.
			if (i == splitCount) {
				p.setColor(Color.RED);
			}

			// Rules are placed up from the plot bottom in integer band heights; with chartHeight
			// 300 and 7 bands each band is 42 px, and the top rule lands at 300 - 294 + 15 = 21.
			canvas.drawLine(leftOffset, (chartHeight - (chartHeight / splitCount * i)) + topPadding, width, (chartHeight - (chartHeight / splitCount * i)) + topPadding, p);
			drawLabel(String.valueOf(minValue + (valueStep * i)), leftOffset / 2, (chartHeight - (chartHeight / splitCount * i)) + topPadding, canvas);
		}

		ArrayList xPoints = new ArrayList(); // store the x axis points

		p.setColor(Color.GRAY);
		// draw lines
		for (int i = 0; i < dataList.size(); i++) {
			// Entries are spread evenly right of leftOffset; width 650, leftOffset 100 and 5
			// entries give a 110 px step and x values 100, 210, 320, 430 and 540, kept in xPoints
			// for buildPoints.
			xPoints.add(((width - leftOffset) / dataList.size()) * i + leftOffset);
			if (showGridLines) {
				canvas.drawLine(((width - leftOffset) / dataList.size()) * i + leftOffset, topPadding, ((width - leftOffset) / dataList.size()) * i + leftOffset, chartHeight + topPadding, p);
			}
			// Entry labels sit 40 px below the plot bottom, inside the bottomPadding strip.
			drawLabel(((PriceRange)dataList.get(i)).getLabel(), ((width - leftOffset) / dataList.size()) * i + leftOffset, chartHeight + 40, canvas);
		}

		pointArray = buildPoints(this.dataList, xPoints, maxValue - minValue, chartHeight);

		p.setColor(Color.GREEN);
		p.setStyle(Style.STROKE);
		p.setStrokeWidth(0);
		if (chartStyle == ChartStyle.Curve) {
			drawCurve(pointArray, canvas, p);
		} else {
			drawPolyline(pointArray, canvas, p);
		}

		p.setColor(Color.RED);
		p.setStyle(Style.FILL);
		// Each point gets the same 10 px square that onTouchEvent hit-tests.
		for (int j = 0; j < pointArray.length; j++) {
			canvas.drawRect(pointBounds(pointArray[j]), p);
		}
	}

	/**
	 * Square 10 px on a side centred on the point; drawing and touch both use it, so markers and
	 * hit areas match.
	 */
	private RectF pointBounds(Point p) {
		return new RectF(p.x - 5, p.y - 5, p.x + 5, p.y + 5);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < pointArray.length; i++) {
					// Every point is tested, so where squares overlap the last matching point
					// wins.
					if (pointBounds(pointArray[i]).contains(event.getX(), event.getY())) {
						System.out.println("-yes-" + i);
						selectedPoint = pointArray[i];
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				selectedPoint = null;
				break;
			case MotionEvent.ACTION_MOVE:
				if (selectedPoint != null) {
					selectedPoint.y = (int)event.getY();
				}
				break;
			default:
				break;
		}

		// Always consumes the event so that MOVE and UP keep arriving after DOWN.
		return true;
	}

	private void drawLabel(String content, int x, int y, Canvas canvas) {
		Paint p = new Paint();
		p.setAlpha(255);

		p.setTextSize(20);
		Typeface font = Typeface.create("宋体", Typeface.ITALIC);
		p.setTypeface(font);
		p.setTextAlign(Align.CENTER);
		canvas.drawText(content, x, y, p);
	}

	/**
	 * 绘制折线
	 * @param points
	 */
	private void drawPolyline(Point[] points, Canvas canvas, Paint p) {
		Point firstPoint = new Point(); // 前一个点
		Point secondPoint = new Point(); // 后一个点

		// Draws one segment per adjacent pair; an empty or single-point array draws nothing.
		for (int i = 0; i < points.length - 1; i++) {
			firstPoint = points[i];
			secondPoint = points[i + 1];
			canvas.drawLine(firstPoint.x, firstPoint.y, secondPoint.x, secondPoint.y, p); // 绘制两点之间的直线
		}

	}

	private Point[] buildPoints(List data, ArrayList xPoints, int range, int chartHeight) {
		Point[] pointArray = new Point[data.size()];
		Point p;
		int xV, yV;
		int index = 0;
		Iterator iterator = data.iterator();
		while (iterator.hasNext()) {
			PriceRange value = (PriceRange)iterator.next();
			// 换算出在Y轴的实际坐标
			yV = chartHeight - (int)((chartHeight) * ((value.getValue() - minValue) / range));

			xV = (Integer)xPoints.get(index);

			p = new Point(xV, yV + topPadding);
			pointArray[index] = p;
			index++;

		}
		return pointArray;

	}

	/**
	 * 绘制曲线
	 */
	private void drawCurve(Point[] controlPoints, Canvas canvas, Paint p) {
		int midX;
		Path pathCurve = null;

		Point startPoint;
		Point endPoint;
		Point cp1 = new Point(); // 控制点1
		Point cp2 = new Point(); // 控制点2

		// Both control points lie on the vertical through the midpoint, at the start and end
		// heights, so each segment leaves and enters its ends horizontally; (100,200) to (200,100)
		// uses controls (150,200) and (150,100).
		for (int i = 0; i < controlPoints.length - 1; i++) {
			startPoint = controlPoints[i];
			endPoint = controlPoints[i + 1];

			midX = (startPoint.x + endPoint.x) / 2; // 两点之间的中点
			// 通过中点做平行于Y轴的直线，
			cp1 = new Point();

			cp2 = new Point();

			// 控制点取中点横坐标，纵坐标分别取两端点的纵坐标
			cp1.y = startPoint.y;
			cp1.x = midX;

			cp2.y = endPoint.y;
			cp2.x = midX;
			pathCurve = new Path();
			pathCurve.moveTo(startPoint.x, startPoint.y); // 起点
			pathCurve.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, endPoint.x, endPoint.y); // 贝赛尔曲线

			canvas.drawPath(pathCurve, p); // 绘制该线段
		}
	}

}
