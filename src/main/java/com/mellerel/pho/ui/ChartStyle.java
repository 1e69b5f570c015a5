/*
 * Selects whether ChartView joins points with straight segments or Bezier curves.
 */
package com.mellerel.pho.ui;

public enum ChartStyle {
    Line, Curve;
}
