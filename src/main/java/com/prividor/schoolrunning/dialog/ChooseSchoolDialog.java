/*
 * Shows a bottom-anchored wheel of school names and reports the picked index through
 * OnTimeChooseListener. newInstance puts the title, starting index and SchoolInfo list into the
 * arguments. When initDialog builds the view it calls initDlgData to turn each SchoolInfo into its
 * name in the same order and select the start index. Wheel selections update mCurIndex, and OK
 * reports that index to the listener and then dismisses the dialog, so the index lines up with the
 * caller's SchoolInfo list.
 */
package com.prividor.schoolrunning.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prividor.common.base.BaseDialog;
import com.prividor.schoolrunning.bean.SchoolInfo;
import com.prividor.touristrunning.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolDialog extends BaseDialog {

    private OnTimeChooseListener mOnTimeChooseListener;

    /**
     * Holds the school names that are shown. They are rebuilt from the arguments, and an empty
     * list stops OK from reporting.
     */
    private List<String> mDataList = new ArrayList<>();

    /**
     * Selected position: it begins at 0, takes a non-negative start value from the arguments, and
     * then follows the wheel.
     */
    private int mCurIndex = 0;

    TextView tvTitle;
    WheelPicker wheelData;
    Button btnCancel;
    Button btnOk;

    /**
     * Returns this for chaining. Without a listener, OK just closes the dialog.
     */
    public ChooseSchoolDialog setOnTimeChooseListener(OnTimeChooseListener onTimeChooseListener) {
        mOnTimeChooseListener = onTimeChooseListener;
        return this;
    }

    public interface OnTimeChooseListener {
        void onTimeChoose(int pos);
    }

    /**
     * Example: curList 1 with schools X, Y, Z opens on Y, and pressing OK straight away delivers 1
     * to the listener.
     */
    public static ChooseSchoolDialog newInstance(String title, int curList, ArrayList<SchoolInfo> list) {
        ChooseSchoolDialog dialog = new ChooseSchoolDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dlg_title", title);
        bundle.putInt("dlg_cur_val", curList);
        bundle.putParcelableArrayList("dlg_list", list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        setDialogGravity(Gravity.BOTTOM);

        // The views must be looked up before initDlgData, which sets the title and the wheel data.
        View rootView = inflateContentView(R.layout.dialog_choose_single);
        tvTitle = rootView.findViewById(R.id.tv_title);
        wheelData = rootView.findViewById(R.id.time_year);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnOk = rootView.findViewById(R.id.btn_ok);

        initDlgData();

        wheelData.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mCurIndex = position;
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
                Log.e("dlg", "--------------------->mCurIndex=" + mCurIndex);
                // Reports only when there is at least one entry and a listener. Either way the
                // dialog is then dismissed.
                if (mDataList.size() > 0 &&
                        mOnTimeChooseListener != null) {
                    mOnTimeChooseListener.onTimeChoose(mCurIndex);
                }
                dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(rootView);
    }

    private void initDlgData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("dlg_title", "");
            int curVal = bundle.getInt("dlg_cur_val", 0);
            List<SchoolInfo> list = bundle.getParcelableArrayList("dlg_list");

            if (tvTitle != null && !TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            // Clearing avoids duplicate names if the data is loaded again.
            mDataList.clear();
            for (SchoolInfo item : list) {
                mDataList.add(item.getSchoolName());
            }

            // A negative start value keeps the current index, which is 0 unless the wheel has
            // already moved.
            if (curVal >= 0) {
                mCurIndex = curVal;
            }
            wheelData.setData(mDataList);
            wheelData.setSelectedItemPosition(mCurIndex);
        }
    }
}
