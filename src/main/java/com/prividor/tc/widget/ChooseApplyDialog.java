/*
 * Lets the user pick one exemption application from a bottom wheel and hands its row index back to
 * a listener. The arguments built by newInstance carry the title, a starting index and the
 * ExemptApply list. initDialog binds the views and calls initDlgData, which labels each row with
 * getPhysicalItems and selects the starting row. Scrolling updates mCurIndex, and OK calls the
 * listener only if there is at least one row, then dismisses.
 */
package com.prividor.tc.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prividor.common.base.BaseDialog;
import com.prividor.tc.bean.ExemptApply;
import com.prividor.touristrunning.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseApplyDialog extends BaseDialog {

    TextView tvTitle;

    WheelPicker wheelData;

    Button btnCancel;

    Button btnOk;

    private OnTimeChooseListener mOnTimeChooseListener;

    private List<String> mDataList = new ArrayList<>();
    /**
     * Starts at 0 and follows the wheel; it indexes mDataList, whose rows follow the order of the
     * list passed to newInstance.
     */
    private int mCurIndex = 0;

    /**
     * Returns this so the call can be chained onto newInstance; the listener lives only in this
     * field.
     */
    public ChooseApplyDialog setOnTimeChooseListener(OnTimeChooseListener listener) {
        mOnTimeChooseListener = listener;
        return this;
    }

    public static ChooseApplyDialog newInstance(String title, int curVal, ArrayList<ExemptApply> list) {
        ChooseApplyDialog dialog = new ChooseApplyDialog();
        Bundle args = new Bundle();
        args.putString("dlg_title", title);
        args.putInt("dlg_cur_val", curVal);
        args.putParcelableArrayList("dlg_list", list);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        setDialogGravity(Gravity.BOTTOM);

        View dlgView = inflateContentView(R.layout.dialog_choose_single);

        tvTitle = (TextView) dlgView.findViewById(R.id.tv_title);

        wheelData = dlgView.findViewById(R.id.time_year);

        btnCancel = dlgView.findViewById(R.id.btn_cancel);

        btnOk = dlgView.findViewById(R.id.btn_ok);

        // Runs after the views are bound, because it writes the labels and the starting position
        // into wheelData.
        initDlgData();

        wheelData.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mCurIndex = position;
            }
        });

        // Cancel dismisses without calling the listener; touching outside or pressing back also
        // closes the dialog, per setCanceledOnTouchOutside and setCancelable below.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list skips the callback, since there is no row index to report.
                if (mDataList.size() > 0) {
                    if (mOnTimeChooseListener != null) {
                        mOnTimeChooseListener.onTimeChoose(mCurIndex);
                    }
                }

                dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(dlgView);
    }


    private void initDlgData() {
        Bundle args = getArguments();

        if (args != null) {
            // Missing keys fall back to an empty title and index 0.
            String title = args.getString("dlg_title", "");
            int curVal = args.getInt("dlg_cur_val", 0);
            ArrayList<ExemptApply> infoList = args.getParcelableArrayList("dlg_list");

            if (tvTitle != null && !TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            mDataList.clear();
            for (ExemptApply info : infoList) {
                mDataList.add(info.getPhysicalItems());
            }

            // Only a non-negative curVal replaces the index; for example, curVal -1 leaves row 0
            // selected, while curVal 2 with four applications preselects the third.
            if (curVal >= 0) {
                mCurIndex = curVal;
            }

            wheelData.setData(mDataList);
            wheelData.setSelectedItemPosition(mCurIndex);

        }
    }


    public interface OnTimeChooseListener {
        void onTimeChoose(int index);
    }
}
