/*
 * Shows a bottom wheel of annual plan names and reports the chosen row index to a listener.
 * newInstance packs the title, starting index and plan list into the arguments. When initDialog
 * runs, it binds the views, and initDlgData turns each plan into its name and preselects the
 * starting row. The wheel's selection callback updates mCurIndex, and OK passes that index to the
 * listener only when the list is non-empty, then dismisses.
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
import com.prividor.tc.bean.AnnualPlan;
import com.prividor.touristrunning.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAnnualPlanDialog extends BaseDialog {

    TextView tvTitle;

    WheelPicker wheelData;

    Button btnCancel;

    Button btnOk;

    /**
     * Held only in this field, not in the arguments, so it is set through the chained setter after
     * newInstance.
     */
    private OnTimeChooseListener mOnTimeChooseListener;

    private List<String> mDataList = new ArrayList<>();
    /**
     * A row index into mDataList, which keeps the order of the plan list given to newInstance, so
     * callers can index that list directly.
     */
    private int mCurIndex = 0;

    public ChooseAnnualPlanDialog setOnTimeChooseListener(OnTimeChooseListener listener) {
        mOnTimeChooseListener = listener;
        return this;
    }

    public static ChooseAnnualPlanDialog newInstance(String title, int curVal, ArrayList<AnnualPlan> list) {
        ChooseAnnualPlanDialog dialog = new ChooseAnnualPlanDialog();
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

        // Must run after wheelData is found, since initDlgData calls setData and
        // setSelectedItemPosition on it.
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
                // With an empty list, OK only dismisses and the listener hears nothing.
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
            String title = args.getString("dlg_title", "");
            int curVal = args.getInt("dlg_cur_val", 0);
            ArrayList<AnnualPlan> infoList = args.getParcelableArrayList("dlg_list");

            // The title view is made visible only for a non-empty title.
            if (tvTitle != null && !TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            mDataList.clear();
            for (AnnualPlan info : infoList) {
                mDataList.add(info.getName());
            }

            // A negative starting value keeps the previous index, 0 at first. Example: three plans
            // with curVal 1 preselect the second name; scrolling to the third sets mCurIndex to 2,
            // and OK reports onTimeChoose(2).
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
