// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): AxisBase.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its grid lines, label spacing, lower bound and label formatter. */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawGridLines = true;
    protected DashPathEffect mGridDashPathEffect;
    protected float mGranularity = 1f;
    protected boolean mCustomAxisMin = false;
    protected float mAxisMinimum = 0f;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /**
     * Unlike MPAndroidChart, which also switches granularity on here, this stub has no
     * granularity-enabled flag.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The label for a value: the formatter's, or the value with at most one decimal. */
    public String getFormattedLabel(float value) {
        // MPAndroidChart takes a label index and replaces a null formatter with its default one;
        // this stub takes the value and falls back to whole or one-decimal text.
        if (mAxisValueFormatter != null) return mAxisValueFormatter.getFormattedValue(value, this);
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
