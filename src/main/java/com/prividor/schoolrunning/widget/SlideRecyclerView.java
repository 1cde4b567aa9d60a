/*
 * onInterceptTouchEvent decides whether a gesture is a horizontal slide on one item. If it is, the
 * view takes over the gesture, and onTouchEvent changes that item root's scrollX, which moves the
 * menu into view. On release, a Scroller animates the item fully open or shut, and computeScroll
 * applies each frame. mFlingView, mMenuViewWidth and the first touch point are set on every
 * ACTION_DOWN and used by the later events of the same gesture.
 */
package com.prividor.schoolrunning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose items slide left to show a menu (edit / delete). An item's root is a
 * horizontal ViewGroup: its first child is the content, the children after it form the menu,
 * which lies beyond the right edge until the item is slid open. closeMenu() closes an open item.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Fling threshold in pixels per second, because velocities are computed over 1000 ms.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int mTouchSlop;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mFirstX, mFirstY, mLastX;
    private boolean mIsSlide;
    /** 当前滑动的条目 */
    private ViewGroup mFlingView;
    /** 菜单宽度，0 表示该条目没有菜单 */
    private int mMenuViewWidth;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running open or close animation where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                View child = findChildViewUnder(x, y);
                ViewGroup old = mFlingView;
                mFlingView = child instanceof ViewGroup ? (ViewGroup) child : null;
                // 按下另一条目时，先关闭已打开的条目
                if (old != null && old != mFlingView && old.getScrollX() != 0) {
                    old.scrollTo(0, 0);
                }
                // The menu width is the sum of the widths of every child after the first. An item
                // with a single child gets 0 and never slides.
                mMenuViewWidth = 0;
                if (mFlingView != null) {
                    for (int i = 1; i < mFlingView.getChildCount(); i++) {
                        mMenuViewWidth += mFlingView.getChildAt(i).getWidth();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                float dx = Math.abs(x - mFirstX);
                float dy = Math.abs(y - mFirstY);
                // Intercepts when the item has a menu and the move is either a fling of at least
                // 600 px/s or a drag past the touch slop, in both cases more horizontal than
                // vertical. Returning true sends the rest of the gesture to onTouchEvent.
                if (mMenuViewWidth > 0 && ((Math.abs(xVelocity) >= SNAP_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity))
                        || (dx >= mTouchSlop && dx > dy))) {
                    mIsSlide = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mIsSlide && mFlingView != null) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollX = mFlingView.getScrollX();
                    // A finger moving left makes dx positive and scrollX larger, which shows more
                    // of the menu. Example: with a 300 px menu and scrollX 250, an 80 px move left
                    // gives 330, which is clamped to 300.
                    int dx = (int) (mLastX - x);
                    // 限制在 0 到菜单宽度之间
                    int target = Math.max(0, Math.min(mMenuViewWidth, scrollX + dx));
                    mFlingView.scrollTo(target, 0);
                    mLastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = mVelocityTracker.getXVelocity();
                    int current = mFlingView.getScrollX();
                    boolean open;
                    // A leftward fling (negative velocity) opens the menu and a rightward fling
                    // closes it. Otherwise the item opens when at least half the menu shows: with
                    // a 300 px menu, scrollX 160 opens because 160 >= 150.
                    if (xVelocity <= -SNAP_VELOCITY) {
                        open = true;
                    } else if (xVelocity >= SNAP_VELOCITY) {
                        open = false;
                    } else {
                        open = current >= mMenuViewWidth / 2;
                    }
                    int distance = (open ? mMenuViewWidth : 0) - current;
                    // The duration in milliseconds equals the distance in pixels, so 140 px still
                    // to go takes 140 ms.
                    mScroller.startScroll(current, 0, distance, 0, Math.abs(distance));
                    invalidate();
                    // Slide mode ends here, so the next gesture must pass the intercept test
                    // again.
                    mIsSlide = false;
                    releaseVelocity();
                    break;
            }
            return true;
        }
        // 列表本身滚动或点击时关闭菜单
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            closeMenu();
        }
        releaseVelocity();
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the item to the scroller's position and invalidates, which triggers
        // computeScroll again until the animation ends.
        if (mScroller.computeScrollOffset() && mFlingView != null) {
            mFlingView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 关闭打开的菜单
     */
    public void closeMenu() {
        // The animation is stopped first so it cannot move the item again after the snap to 0.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (mFlingView != null && mFlingView.getScrollX() != 0) {
            mFlingView.scrollTo(0, 0);
        }
    }

    private void obtainVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
