// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): ChartData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** The smallest and largest x and y of all entries: {xMin, xMax, yMin, yMax}, or null when empty. */
    public float[] getBounds() {
        float[] bounds = null;
        for (T set : mDataSets) {
            for (Entry e : set.getValues()) {
                if (bounds == null) {
                    bounds = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    bounds[0] = Math.min(bounds[0], e.getX());
                    bounds[1] = Math.max(bounds[1], e.getX());
                    bounds[2] = Math.min(bounds[2], e.getY());
                    bounds[3] = Math.max(bounds[3], e.getY());
                }
            }
        }
        return bounds;
    }
}
