// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): ViewPortHandler.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content area (the part inside the offsets), handed to value formatters. */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
