/*
 * A time picker shown at the bottom of the screen, built on BaseDialog. The setters store the
 * title, button texts, minute step and preset time, and initDialog reads them once to fill the two
 * wheels. The wheel listeners then keep curHour and curMinute in step with the selection, and the
 * ok button passes both to the listener before dismissing.
 */
package com.prividor.schoolrunning.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prividor.common.base.BaseDialog;
import com.prividor.touristrunning.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择弹窗: an hour wheel (0-23) and a minute wheel whose step is set by setMinuteType.
 */
public class ChooseTimeDialog extends BaseDialog {

    public interface OnTimeChooseListener {
        void onTimeChoose(int hour, int minute);
    }

    TextView tvTitle;
    WheelPicker wheelH;
    WheelPicker wheelM;
    Button btnCancel;
    Button btnOk;

    private String title;
    private String okStr;
    private String cancelStr;

    /**
     * 1: every minute, 2: every 5 minutes, 3: every 10 minutes.
     */
    private int minuteType = 1;

    private int curHour = 0;
    private int curMinute = 0;

    private OnTimeChooseListener mOnTimeChooseListener;

    public ChooseTimeDialog setOnTimeChooseListener(OnTimeChooseListener listener) {
        this.mOnTimeChooseListener = listener;
        return this;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        setDialogGravity(Gravity.BOTTOM);

        View v = inflateContentView(R.layout.dialog_choose_time);

        tvTitle = v.findViewById(R.id.tv_title);
        wheelH = v.findViewById(R.id.time_h);
        wheelM = v.findViewById(R.id.time_m);
        btnCancel = v.findViewById(R.id.btn_cancel);
        btnOk = v.findViewById(R.id.btn_ok);

        // Null leaves the layout's own button text; the title view is made visible only when a
        // title was set.
        if (okStr != null) {
            btnOk.setText(okStr);
        }

        if (cancelStr != null) {
            btnCancel.setText(cancelStr);
        }

        if (title != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // minuteType 3 gives a step of 10 and 2 gives 5; anything else, including 1 or an unknown
        // value, gives 1. With a step of 5 the minute wheel holds 12 entries, 00 to 55.
        int step = minuteType == 3 ? 10 : minuteType == 2 ? 5 : 1;
        final List<String> hourList = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            // %02d pads to two digits, so the wheels show 00 to 23, and Integer.parseInt reads the
            // numbers back.
            hourList.add(String.format(Locale.getDefault(), "%02d", h));
        }
        final List<String> minuteList = new ArrayList<>();
        for (int m = 0; m < 60; m += step) {
            minuteList.add(String.format(Locale.getDefault(), "%02d", m));
        }
        // A preset minute between two steps selects the step below it.
        curMinute = curMinute / step * step;

        wheelH.setData(hourList);
        wheelM.setData(minuteList);
        // An hour 0-23 is also its index in the list. The minute index is the rounded minute
        // divided by the step: 37 with step 10 becomes 30, which is index 3.
        wheelH.setSelectedItemPosition(curHour);
        wheelM.setSelectedItemPosition(curMinute / step);

        wheelH.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Values are parsed back from the two-digit text, so the fields hold the chosen
                // numbers, not wheel positions; with step 5, the third entry gives minute 10.
                curHour = Integer.parseInt((String) data);
            }
        });
        wheelM.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                curMinute = Integer.parseInt((String) data);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTimeChooseListener != null) {
                    // If the user never turns a wheel, the preset time, rounded down to the step,
                    // is what gets reported.
                    mOnTimeChooseListener.onTimeChoose(curHour, curMinute);
                }
                dismiss();
            }
        });

        dialog.setContentView(v);
    }

    public ChooseTimeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Read only when initDialog runs, so it must be set before the dialog is shown.
     */
    public ChooseTimeDialog setMinuteType(int minuteType) {
        this.minuteType = minuteType;
        return this;
    }

    /**
     * Call this before the dialog is shown, because initDialog reads the time once.
     */
    public ChooseTimeDialog setCurTime(int hour, int minute) {
        this.curHour = hour;
        this.curMinute = minute;
        return this;
    }

    public ChooseTimeDialog setOkStr(String okStr) {
        this.okStr = okStr;
        return this;
    }

    public ChooseTimeDialog setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        return this;
    }
}
