// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): Description.
package com.github.mikephil.charting.components;

/** The chart's description label; the code only switches it off. */
public class Description extends ComponentBase {
}
