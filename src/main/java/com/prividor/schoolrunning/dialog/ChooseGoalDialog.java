/*
 * Shows a bottom dialog with two linked wheels: the left lists goal kinds, the right lists the
 * values for the chosen kind. OK hands both strings to OnTimeChooseListener. Callers set the
 * title, button labels and a starting pair through chainable setters, which initDialog reads when
 * it builds the views. initDialog loads four string arrays from resources and fills both wheels. A
 * selection on the left calls updateMinute, which swaps the right-hand list by position and resets
 * the chosen value.
 */
package com.prividor.schoolrunning.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prividor.common.base.BaseDialog;
import com.prividor.common.global.APP;
import com.prividor.touristrunning.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 目标选择弹窗
 */
public class ChooseGoalDialog extends BaseDialog {

    public interface OnTimeChooseListener {
        void onTimeChoose(String hour, String min);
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
     * curHour is the text of the chosen goal kind and curMinute the text of the chosen value. An
     * empty curMinute means no value, as with the first kind.
     */
    private String curHour = "";
    private String curMinute = "";

    /**
     * HourList holds the goal kinds and MinuteList the values shown for the current kind.
     * MinuteList is refilled in place on each kind change.
     */
    private List<String> HourList = new ArrayList<>();
    private List<String> MinuteList = new ArrayList<>();
    private List<String> goalList = new ArrayList<>();
    private List<String> goalDistanceList = new ArrayList<>(); // 距离
    private List<String> goalTimeList = new ArrayList<>(); // 时间
    private List<String> goalCaloriesList = new ArrayList<>(); // 热量

    private OnTimeChooseListener mOnTimeChooseListener;

    public ChooseGoalDialog setOnTimeChooseListener(OnTimeChooseListener listener) {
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

        View tvDot = v.findViewById(R.id.tv_dot);
        // Hidden with INVISIBLE rather than GONE, so the dot view keeps its space in the layout.
        tvDot.setVisibility(View.INVISIBLE);

        if (okStr != null){
            btnOk.setText(okStr);
        }

        if (cancelStr != null){
            btnCancel.setText(cancelStr);
        }

        if (title != null){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // Goal kinds come first, followed by the value lists for the kinds at positions 1, 2 and
        // 3. The matching below reads custom_goal entries 0 to 3 in that order.
        String goals[] = APP.getContext().getResources().getStringArray(R.array.custom_goal);
        String goalDistance[] = APP.getContext().getResources().getStringArray(R.array.custom_distance_goal);
        String goalTime[] = APP.getContext().getResources().getStringArray(R.array.custom_time_goal);
        String goalCalories[] = APP.getContext().getResources().getStringArray(R.array.custom_calories_goal);

        goalList.addAll(Arrays.asList(goals));
        goalDistanceList.addAll(Arrays.asList(goalDistance));
        goalTimeList.addAll(Arrays.asList(goalTime));
        goalCaloriesList.addAll(Arrays.asList(goalCalories));

        if (HourList.isEmpty()){
            HourList.addAll(goalList);
        }

        // Without a preset kind the first kind is used and the value wheel stays empty. A preset
        // kind is matched by text against positions 1 to 3; for example, the text of entry 2 loads
        // the time values. A preset that matches none also leaves the value wheel empty.
        if (TextUtils.isEmpty(curHour)){
            curHour = HourList.get(0);
        }else {
            if (curHour.equals(HourList.get(1))){
                MinuteList.addAll(goalDistanceList);
            }else if (curHour.equals(HourList.get(2))){
                MinuteList.addAll(goalTimeList);
            }else if (curHour.equals(HourList.get(3))){
                MinuteList.addAll(goalCaloriesList);
            }
        }

        wheelH.setData(HourList);
        wheelM.setData(MinuteList);
        // indexOf returns -1 when the preset text is absent, for example an empty curMinute
        // against an empty MinuteList.
        wheelH.setSelectedItemPosition(HourList.indexOf(curHour));
        wheelM.setSelectedItemPosition(MinuteList.indexOf(curMinute));

        wheelH.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                curHour = (String) data;
                // Every kind change goes through updateMinute, so a value from the previous kind
                // is never reported with the new one.
                updateMinute(position);
            }
        });
        wheelM.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                curMinute = (String) data;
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
                // Both strings are sent as they stand. curMinute is empty when the first kind is
                // selected.
                if(mOnTimeChooseListener != null){
                    mOnTimeChooseListener.onTimeChoose(curHour, curMinute);
                }
                dismiss();
            }
        });

        dialog.setContentView(v);
    }

    /**
     * Maps a left-wheel position to its value list. Position 0 clears the list and empties
     * curMinute, while 1, 2 and 3 load the distance, time and calories values and preselect their
     * first entry. Other positions leave the list untouched. Both wheels are then given their data
     * again, so the right wheel redraws with the new list.
     */
    private void updateMinute(int position){
        if (position == 0){
            MinuteList.clear();
            curMinute = "";
        }else if (position == 1){
            MinuteList.clear();
            MinuteList.addAll(goalDistanceList);
            // get(0) relies on the loaded resource array having at least one entry.
            curMinute = MinuteList.get(0);
        }else if (position == 2){
            MinuteList.clear();
            MinuteList.addAll(goalTimeList);
            curMinute = MinuteList.get(0);
        }else if (position == 3){
            MinuteList.clear();
            MinuteList.addAll(goalCaloriesList);
            curMinute = MinuteList.get(0);
        }

        wheelH.setData(HourList);
        wheelM.setData(MinuteList);
        wheelH.setSelectedItemPosition(HourList.indexOf(curHour));
        wheelM.setSelectedItemPosition(MinuteList.indexOf(curMinute));
    }

    public ChooseGoalDialog setOkStr(String okStr) {
        this.okStr = okStr;
        return this;
    }

    public ChooseGoalDialog setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        return this;
    }

    public ChooseGoalDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the starting kind and value as display text. It only takes effect when initDialog reads
     * these fields while building the views.
     */
    public ChooseGoalDialog setCurTime(String hour, String min) {
        this.curHour = hour;
        this.curMinute = min;
        return this;
    }
}
