// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** What a chart reads from a data set to draw it. */
public interface IDataSet<T extends Entry> {
    List<T> getValues();
    String getLabel();
    int getColor();
    int getValueTextColor();
    float getValueTextSize();
    IValueFormatter getValueFormatter();
    boolean isDrawValuesEnabled();
}
