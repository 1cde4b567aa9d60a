// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): YAxis.
package com.github.mikephil.charting.components;

/** A vertical axis (the chart has one on the left and one on the right). */
public class YAxis extends AxisBase {
}
