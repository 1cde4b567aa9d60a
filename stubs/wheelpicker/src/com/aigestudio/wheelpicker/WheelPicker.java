// Stand-in for WheelPicker (com.aigestudio.wheelpicker, 1.1.x): the WheelPicker view.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The selected item sits in the middle between two lines, its
 * neighbours above and below it, fading out. A drag turns the wheel and on release it settles on the
 * nearest item; a tap on an item above or below selects it. A selection made by the user is reported
 * to the OnItemSelectedListener; {@link #setSelectedItemPosition} selects without reporting.
 */
public class WheelPicker extends View {

    /**
     * This stub is fixed at five visible rows, and the constructor uses fixed sizes and passes
     * attrs only to View; the library's WheelPicker reads its visible item count, text size and
     * colours from its wheel_ XML attributes or setters.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List<?> mData = new ArrayList<>();
    private int mSelectedPosition;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final float mTouchSlop;
    private float mDownY;
    private float mScrollOffset;
    private boolean mDragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTouchSlop = mItemHeight / 8;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A null list becomes an empty one in this stub, whereas the library's setData throws
     * NullPointerException on null data.
     */
    public void setData(List data) {
        mData = data == null ? new ArrayList<>() : data;
        mSelectedPosition = clamp(mSelectedPosition);
        mScrollOffset = 0;
        invalidate();
    }

    /** Selects the item at position (kept within the data), without calling the listener. */
    public void setSelectedItemPosition(int position) {
        mSelectedPosition = clamp(position);
        mScrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelectedPosition) * mItemHeight + mScrollOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            if (distance > VISIBLE_ITEMS / 2f + 1) continue;
            int alpha = (int) (255 * Math.max(0.15f, 1f - distance / (VISIBLE_ITEMS / 2f + 1)));
            mPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            mPaint.setAlpha(alpha);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        mPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    // Not past the first or the last item.
                    float min = -(mData.size() - 1 - mSelectedPosition) * mItemHeight;
                    float max = mSelectedPosition * mItemHeight;
                    mScrollOffset = Math.max(min, Math.min(max, event.getY() - mDownY));
                    invalidate();
                }
                return true;
            // Release settles at once on the nearest item; the library's WheelPicker also flings
            // on a fast release and animates the settle, which this stub never does.
            case MotionEvent.ACTION_UP:
                int steps = mDragging
                        ? -Math.round(mScrollOffset / mItemHeight)
                        : Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                if (!mDragging) performClick();
                select(clamp(mSelectedPosition + steps));
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int position) {
        boolean changed = position != mSelectedPosition;
        mSelectedPosition = position;
        mScrollOffset = 0;
        invalidate();
        if (changed && mListener != null) mListener.onItemSelected(this, mData.get(position), position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
