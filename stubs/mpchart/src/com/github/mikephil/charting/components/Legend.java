// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): Legend.
package com.github.mikephil.charting.components;

/** The row of data set labels, each with its colour, under the chart. */
public class Legend extends ComponentBase {
}
