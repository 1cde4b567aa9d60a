// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws each line data set as a line through its entries (straight, or smoothed for CUBIC_BEZIER),
 * optionally filled down to the base with the set's fill drawable or a light tint of its colour,
 * with optional circles and values.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXSpace() {
        return 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = getBaseY();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * mPhaseX);
            if (count == 0) continue;
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path line = new Path();
            for (int j = 0; j < count; j++) {
                xs[j] = toPixelX(values.get(j).getX());
                ys[j] = toPixelY(base + (values.get(j).getY() - base) * mPhaseY);
                if (j == 0) {
                    line.moveTo(xs[j], ys[j]);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points at the x midpoint match MPAndroidChart's HORIZONTAL_BEZIER;
                    // its CUBIC_BEZIER instead follows neighbour slopes scaled by the cubic
                    // intensity, and its STEPPED and HORIZONTAL_BEZIER modes become straight lines
                    // here.
                    float midX = (xs[j - 1] + xs[j]) / 2f;
                    line.cubicTo(midX, ys[j - 1], midX, ys[j], xs[j], ys[j]);
                } else {
                    line.lineTo(xs[j], ys[j]);
                }
            }
            if (set.isDrawFilledEnabled()) drawFill(canvas, set, line, xs[0], xs[count - 1], toPixelY(base));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            for (int j = 0; j < count; j++) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[j], ys[j], dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(xs[j], ys[j], dp(set.getCircleRadius()) / 2f, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) drawValue(canvas, set, i, values.get(j), xs[j], ys[j]);
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line, float firstX, float lastX, float baseY) {
        Path fill = new Path(line);
        fill.lineTo(lastX, baseY);
        fill.lineTo(firstX, baseY);
        fill.close();
        if (set.getFillDrawable() != null) {
            RectF c = mViewPortHandler.getContentRect();
            canvas.save();
            canvas.clipPath(fill);
            set.getFillDrawable().setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
            set.getFillDrawable().draw(canvas);
            canvas.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            // MPAndroidChart fills with the set's fill colour at its fill alpha, 85 by default,
            // not with the line colour.
            mPaint.setColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            canvas.drawPath(fill, mPaint);
        }
    }
}
