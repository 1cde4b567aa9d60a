// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry of each bar data set as a bar of the set's colour, with its value above it. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXSpace() {
        // Always pads x by half a bar; MPAndroidChart does so only after setFitBars(true).
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float base = getBaseY();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            int count = (int) Math.ceil(set.getValues().size() * mPhaseX);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getValues().get(j);
                float top = toPixelY(base + (e.getY() - base) * mPhaseY);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                canvas.drawRect(toPixelX(e.getX() - half), Math.min(top, toPixelY(base)),
                        toPixelX(e.getX() + half), Math.max(top, toPixelY(base)), mPaint);
                // A negative bar's value sits inside the bar, not below it as in MPAndroidChart.
                if (set.isDrawValuesEnabled()) drawValue(canvas, set, i, e, toPixelX(e.getX()), top);
            }
        }
    }
}
