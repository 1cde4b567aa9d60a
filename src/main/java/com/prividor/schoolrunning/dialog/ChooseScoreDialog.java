/*
 * Shows a bottom-anchored wheel of ready-made strings and returns the picked index to a listener.
 * newInstance stores the title, starting index and string list in the arguments. initDialog binds
 * the views and then calls initDlgData, which copies the strings as they are and always takes the
 * start index from the arguments. The wheel's selection callback keeps mCurIndex current, and OK
 * reports it to the listener before dismissing.
 */
package com.prividor.schoolrunning.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prividor.common.base.BaseDialog;
import com.prividor.touristrunning.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseScoreDialog extends BaseDialog {

    private OnTimeChooseListener mOnTimeChooseListener;

    /**
     * A direct copy of the argument strings, in the order given.
     */
    private List<String> mDataList = new ArrayList<>();

    /**
     * The 80 is replaced in initDlgData whenever arguments exist. A missing start key gives 0, and
     * a negative value is also stored, because this dialog does not check for negative values.
     */
    private int mCurIndex = 80;

    TextView tvTitle;
    WheelPicker wheelData;
    Button btnCancel;
    Button btnOk;

    public ChooseScoreDialog setOnTimeChooseListener(OnTimeChooseListener onTimeChooseListener) {
        mOnTimeChooseListener = onTimeChooseListener;
        return this;
    }

    public interface OnTimeChooseListener {
        void onTimeChoose(int pos);
    }

    /**
     * Example: curList 5 with strings "0".."100" opens on "5", and OK without scrolling reports 5.
     */
    public static ChooseScoreDialog newInstance(String title, int curList, ArrayList<String> list) {
        ChooseScoreDialog dialog = new ChooseScoreDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dlg_title", title);
        bundle.putInt("dlg_cur_val", curList);
        bundle.putStringArrayList("dlg_list", list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        setDialogGravity(Gravity.BOTTOM);

        // The views are bound before initDlgData because it fills tvTitle and wheelData.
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
                // Nothing is reported when the list is empty or no listener is set. The dialog is
                // dismissed in both cases.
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
            ArrayList<String> list = bundle.getStringArrayList("dlg_list");

            if (tvTitle != null && !TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            // Cleared before copying so that reloading does not duplicate entries.
            mDataList.clear();
            mDataList.addAll(list);

            // Unlike the other pickers, there is no range check here, so the value from the
            // arguments is always used.
            mCurIndex = curVal;

            wheelData.setData(mDataList);
            wheelData.setSelectedItemPosition(mCurIndex);
        }
    }
}
