// Stand-in for Android-PickerView (com.bigkoo.pickerview, 4.1.x): TimePickerView.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * The date picker: a bar with 取消 and 确定 over one NumberPicker per shown field (year, month, day,
 * hours, minutes, seconds, as the builder's type says), kept within the builder's range. 确定 hands
 * the chosen date and the view given to {@link #show(View)} to the OnTimeSelectListener. In dialog
 * mode it shows in its own Dialog, otherwise over the activity's content.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mBuilder;
    private final Context mContext;
    private final FrameLayout mRootView;
    private final LinearLayout mContainer;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mSelected = Calendar.getInstance();
    private Dialog mDialog;
    private View mClickView;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mContext = builder.context;
        mStart = builder.startDate != null ? builder.startDate : yearsFromNow(-100);
        mEnd = builder.endDate != null ? builder.endDate : yearsFromNow(100);
        if (builder.date != null) mSelected.setTimeInMillis(builder.date.getTimeInMillis());
        clampSelected();

        mRootView = new FrameLayout(mContext);
        mContainer = new LinearLayout(mContext);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        mContainer.setClickable(true);
        mContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mRootView.addView(mContainer);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(mContext);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.timeSelectListener != null) {
                    mBuilder.timeSelectListener.onTimeSelect(mSelected.getTime(), mClickView);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        mContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(mContext);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= builder.type.length || !builder.type[i]) continue;
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(mContext);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldValue, int newValue) {
                    // Day kept within the new month, all within the range.
                    int day = mSelected.get(Calendar.DAY_OF_MONTH);
                    mSelected.set(Calendar.DAY_OF_MONTH, 1);
                    mSelected.set(field, field == Calendar.MONTH ? newValue - 1 : newValue);
                    if (field != Calendar.DAY_OF_MONTH) {
                        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    clampSelected();
                    updatePickers();
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        mContainer.addView(wheels);
        updatePickers();

        if (builder.isDialog) {
            mDialog = new Dialog(mContext);
            mDialog.setContentView(mRootView);
            mDialog.setCanceledOnTouchOutside(true);
        } else {
            mRootView.setBackgroundColor(0x60000000);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private static Calendar yearsFromNow(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    private void clampSelected() {
        if (mSelected.before(mStart)) mSelected.setTimeInMillis(mStart.getTimeInMillis());
        if (mSelected.after(mEnd)) mSelected.setTimeInMillis(mEnd.getTimeInMillis());
    }

    /** Each picker's bounds: the field's own, narrowed by the range where the larger fields are at its ends. */
    private void updatePickers() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? mStart.get(field) : mSelected.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mSelected.getActualMaximum(field);
            int value = mSelected.get(field);
            atStart = atStart && value == mStart.get(field);
            atEnd = atEnd && value == mEnd.get(field);
            NumberPicker picker = mPickers[i];
            if (picker == null) continue;
            picker.setMinValue(0);
            picker.setMaxValue(max + offset);
            picker.setMinValue(min + offset);
            picker.setValue(value + offset);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    /** Shows the picker for the given view, which the listener receives back. */
    public void show(View v) {
        mClickView = v;
        if (mDialog != null) {
            mDialog.show();
        } else if (mRootView.getParent() == null) {
            ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).addView(mRootView);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }
}
