// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): ILineDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/** A data set drawn as a line, with optional circles and fill. */
public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
    LineDataSet.Mode getMode();
    boolean isDrawCirclesEnabled();
    float getCircleRadius();
    int getCircleColor();
    boolean isDrawCircleHoleEnabled();
    boolean isDrawFilledEnabled();
    Drawable getFillDrawable();
}
