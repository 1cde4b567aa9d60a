/*
 * Paints a white overlay across the whole view and, while the display flag is on, clears a circle
 * of view-width diameter in its centre and writes a tip line below it. setTip and setDisplayCircle
 * change the text or the flag and call invalidate, so the next onDraw reflects them. onDraw always
 * draws the overlay first and the text on top. The animator methods only act once an animator
 * object has been set, and onDetachedFromWindow cancels it when the view leaves the window.
 */
package com.prividor.schoolrunning.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.prividor.touristrunning.R;

public class CheckFaceView extends View
{
	/**
	 * Shared by the overlay fill and the circle clear; its transfer mode is switched during each
	 * draw and then reset.
	 */
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private String mTips;
	/**
	 * Pixel size, applied to mTextPaint once in init.
	 */
	private float mTextSize = 60;

	private Bitmap mInnerCircleBitmap = null;
	private Bitmap mOutCircleBitmap = null;
	private float mDegress = 0;   //内部旋转角度
	
	/**
	 * Controls both the cut-out circle and the tip text.
	 */
	private boolean bDisplay = false;

	public CheckFaceView(Context context)
	{
		this(context, null);
	}
	
	public CheckFaceView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CheckFaceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		init();
	}
	
	private void init()
	{
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		
		// Default tip until setTip replaces it.
		mTips = "请把脸移入圈内";
		mTextPaint.setTextSize(mTextSize);
		// Centre alignment makes the x passed to drawText the text's midpoint, so getWidth()/2
		// centres it horizontally.
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		drawCircleMask(canvas);
		
		if(bDisplay)
		{
			// The baseline sits at 1.6 × width; for a 1000×2000 view the circle spans y 500 to
			// 1500, so the text lands at y 1600, just below it.
			canvas.drawText(mTips, getWidth()/2, (float)(getWidth()*1.6), mTextPaint);
		}
	}
	
	/***
	 * 设置提示文字
	 */
	public void setTip(String tips)
	{
		mTips = tips;
		this.invalidate();
	}
	
	public void setDisplayCircle(boolean flag)
	{
		bDisplay = flag;
		this.invalidate();
	}
	
	private void drawCircleMask(Canvas canvas)
	{
	    canvas.save();
	    // Fills the full view with the current white paint before any clearing, so the area
	    // outside the circle stays white.
	    canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), mPaint);
	    // CLEAR sets every pixel under the next shape to transparent, whatever colour the paint
	    // has.
	    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); 
	    if(bDisplay)
	    {
	    	// Radius is half the width, so the circle touches both side edges and is centred
	    	// vertically at height/2.
	    	canvas.drawCircle(getWidth()/2,getHeight()/2, getWidth()/2, mPaint);
	    }
	    // Resets the mode because mPaint is reused; otherwise the next frame's white rectangle
	    // would itself be drawn in CLEAR mode.
	    mPaint.setXfermode(null);
	    canvas.restore();
	}
	
	private void drawBitmapCircle(Canvas canvas)
	{
		if(mInnerCircleBitmap == null)
		{
			mInnerCircleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_checkface_innercircle);
			int iR = (int)(getWidth()/1.5f + getWidth()/1.5f/4.0f);
			mInnerCircleBitmap = Bitmap.createScaledBitmap(mInnerCircleBitmap, iR, iR, true);
		}
		
		if(mOutCircleBitmap == null)
		{
			mOutCircleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_checkface_outcircle);
			int iR = (int)(getWidth()/1.5f + getWidth()/1.5f/4.0f);
			mOutCircleBitmap = Bitmap.createScaledBitmap(mOutCircleBitmap, iR, iR, true);
		}
		
		int iLeft = (getWidth() - mInnerCircleBitmap.getWidth())/2;
		int iTop = (int)(getWidth()/2 - getWidth()/3 - getWidth()/1.5f/8.0f);
		
		canvas.save();
		canvas.rotate(mDegress, getWidth()/2, getWidth()/2);
		canvas.drawBitmap(mInnerCircleBitmap, iLeft, iTop, mPaint);
		canvas.restore();
		
		canvas.save();
		canvas.rotate(-mDegress, getWidth()/2, getWidth()/2);
		canvas.drawBitmap(mOutCircleBitmap, iLeft, iTop, mPaint);
		canvas.restore();
	}
	
	private ValueAnimator   valueAnimator;

	public void resumeAnim() {
		if (valueAnimator == null) {
			return;
		}

		// A started animator may be paused, so resume is used; start is used only when it has
		// never been started.
		if (valueAnimator.isStarted()) {
			valueAnimator.resume();
		} else {
			valueAnimator.start();
		}
	}
	
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the animator from running after the view is detached.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

	public void pauseAnim() {
		// Only a running animator is paused, so repeated calls have no effect.
		if (valueAnimator != null && valueAnimator.isRunning()) {
			valueAnimator.pause();
		}
	}
}
