// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): BarLineChartBase, the common part of BarChart and LineChart.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with an x axis and a left and right y axis. onDraw lays out the content area inside the
 * offsets and labels, draws the grid, the axis labels and the legend, and lets the subclass draw its
 * data in value space mapped by {@link #toPixelX} and {@link #toPixelY}. animateX/animateY grow the
 * drawing from left to right / from the bottom over the given time. Touch gestures are not handled;
 * their switches are kept.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    private static final int TICK_COUNT = 5;

    protected T mData;
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final float[] mExtraOffsets = new float[4];
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mTouchEnabled = true;
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    /** The value range shown: {xMin, xMax, yMin, yMax}. */
    protected final float[] mRange = new float[4];
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void drawData(Canvas canvas);

    /** Extra space (in x units) on each side of the data's x range. */
    protected abstract float getXSpace();

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        // Only stored: the description is never drawn, unlike MPAndroidChart, which draws an
        // enabled description's text in a corner of the chart.
        mDescription = description;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** In dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) mPhaseX = (float) animation.getAnimatedValue();
                else mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float toPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mRange[0]) / (mRange[1] - mRange[0]) * c.width();
    }

    protected float toPixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mRange[2]) / (mRange[3] - mRange[2]) * c.height();
    }

    /** The y value bars and fills start from: 0 when it is in range, else the nearest bound. */
    protected float getBaseY() {
        return Math.max(mRange[2], Math.min(0f, mRange[3]));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn here, where MPAndroidChart writes its no-data text
        // instead.
        if (mData == null) return;
        float[] bounds = mData.getBounds();
        if (bounds == null) return;
        computeRange(bounds);

        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float leftLabelWidth = mAxisLeft.isEnabled() ? maxLabelWidth(mAxisLeft) + dp(4) : 0;
        mPaint.setTextSize(dp(mAxisRight.getTextSize()));
        float rightLabelWidth = mAxisRight.isEnabled() ? maxLabelWidth(mAxisRight) + dp(4) : 0;
        float xLabelHeight = mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) + dp(6) : 0;
        float legendHeight = mLegend.isEnabled() ? dp(Math.max(mLegend.getTextSize(), 8f)) + dp(8) : 0;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF content = mViewPortHandler.getContentRect();
        content.set(getPaddingLeft() + dp(mExtraOffsets[0]) + leftLabelWidth,
                getPaddingTop() + dp(mExtraOffsets[1]) + (xBottom ? dp(6) : xLabelHeight),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - rightLabelWidth - dp(6),
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - legendHeight - (xBottom ? xLabelHeight : 0));
        if (content.width() <= 0 || content.height() <= 0) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, xBottom);
        drawData(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(content, mPaint);
        }
        if (mLegend.isEnabled()) drawLegend(canvas);
    }

    private void computeRange(float[] bounds) {
        float space = getXSpace();
        mRange[0] = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : bounds[0] - space;
        // Granularity sets a minimum x span here; MPAndroidChart applies it only to label spacing.
        mRange[1] = Math.max(bounds[1] + space, mRange[0] + mXAxis.getGranularity());
        // The right axis shares this range and the left axis's custom minimum; MPAndroidChart
        // gives each axis its own range and, without a custom minimum, leaves 10% of the span
        // below the data minimum, as this code does only above the maximum.
        mRange[2] = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : bounds[2];
        float top = Math.max(bounds[3], mRange[2]);
        float span = top - mRange[2];
        // A flat range gains 1 only on top here; MPAndroidChart adds 1 above and takes 1 below.
        mRange[3] = top + (span == 0 ? 1f : span * 0.1f);
    }

    private float maxLabelWidth(YAxis axis) {
        float width = 0;
        for (int i = 0; i <= TICK_COUNT; i++) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(tickValue(i))));
        }
        return width;
    }

    private float tickValue(int i) {
        // Ticks split the range evenly without rounding, so 0 to 11 gives 0, 2.2, 4.4, 6.6, 8.8
        // and 11; MPAndroidChart rounds its interval to a tidy step.
        return mRange[2] + (mRange[3] - mRange[2]) * i / TICK_COUNT;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i <= TICK_COUNT; i++) {
            float y = toPixelY(tickValue(i));
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(Color.LTGRAY);
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(c.left, y, c.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(axis.getFormattedLabel(tickValue(i)), left ? c.left - dp(4) : c.right + dp(4),
                    y + mPaint.getTextSize() / 3, mPaint);
        }
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(Color.GRAY);
        float x = left ? c.left : c.right;
        canvas.drawLine(x, c.top, x, c.bottom, mPaint);
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!mXAxis.isEnabled()) return;
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(mXAxis.getGranularity(), 1e-3f);
        // Fewer labels than fit: widen the step until each label has room.
        while ((mRange[1] - mRange[0]) / step * dp(mXAxis.getTextSize() * 3) > c.width()) step *= 2;
        float labelY = bottom ? c.bottom + dp(4) + mPaint.getTextSize() : c.top - dp(4);
        for (float x = (float) Math.ceil(mRange[0] / step) * step; x <= mRange[1]; x += step) {
            float px = toPixelX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(Color.LTGRAY);
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                canvas.drawLine(px, c.top, px, c.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            canvas.save();
            canvas.rotate(mXAxis.getLabelRotationAngle(), px, labelY);
            canvas.drawText(mXAxis.getFormattedLabel(x), px, labelY, mPaint);
            canvas.restore();
        }
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(Color.GRAY);
        float y = bottom ? c.bottom : c.top;
        canvas.drawLine(c.left, y, c.right, y, mPaint);
    }

    private void drawLegend(Canvas canvas) {
        // The legend square follows the text size, at least 8 dp; in MPAndroidChart the form size
        // is set on its own, 8 dp by default.
        float size = dp(Math.max(mLegend.getTextSize(), 8f));
        float x = getPaddingLeft() + dp(mExtraOffsets[0]) + dp(4);
        float y = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - dp(4);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<?> set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, mPaint);
            x += size + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + dp(10);
        }
    }

    /** Writes an entry's value above the given pixel point. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, int setIndex,
                             com.github.mikephil.charting.data.Entry entry, float px, float py) {
        // MPAndroidChart never yields a null formatter, falling back to its default one; here null
        // falls to the left axis's label format.
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(entry.getY(), entry, setIndex, mViewPortHandler)
                : mAxisLeft.getFormattedLabel(entry.getY());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, px, py - dp(3), mPaint);
    }
}
