/*
 * Shows a bottom dialog with one wheel of class names and reports the chosen position to a
 * listener. newInstance packs the title, starting index and ClassesInfo list into the fragment
 * arguments. initDialog inflates the layout, then initDlgData reads those arguments to fill the
 * wheel. The wheel's selection callback keeps mCurIndex current, and the OK button passes it on
 * only when the list is non-empty and a listener is set. The reported index follows the order of
 * the list that was passed in.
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
import com.prividor.schoolrunning.bean.ClassesInfo;
import com.prividor.touristrunning.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个结果选择弹窗
 */
public class ChooseClassesDialog extends BaseDialog {

    TextView tvTitle;
    WheelPicker wheelData;
    Button btnCancel;
    Button btnOk;

    /**
     * Display names, one per ClassesInfo, kept in the same order as the passed list, so a wheel
     * position is also an index into that list.
     */
    private List<String> mDataList = new ArrayList<>();

    /**
     * Starts from the argument index and is overwritten by every wheel selection callback. The OK
     * button reports whatever value it holds at that moment.
     */
    private int mCurIndex = 0;

    private OnTimeChooseListener mOnTimeChooseListener;

    /**
     * Returns this so the listener can be chained onto newInstance.
     */
    public ChooseClassesDialog setOnTimeChooseListener(OnTimeChooseListener listener) {
        this.mOnTimeChooseListener = listener;
        return this;
    }

    /**
     * Values go into the argument Bundle instead of fields, so the platform can restore them when
     * it recreates the dialog fragment.
     */
    public static ChooseClassesDialog newInstance(String title, int index, ArrayList<ClassesInfo> data) {
        ChooseClassesDialog dialog = new ChooseClassesDialog();

        Bundle bundle = new Bundle();
        bundle.putString("dlg_title", title);
        bundle.putInt("dlg_cur_val", index);
        bundle.putParcelableArrayList("dlg_list", data);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        setDialogGravity(Gravity.BOTTOM);

        View v = inflateContentView(R.layout.dialog_choose_single);

        tvTitle = v.findViewById(R.id.tv_title);

        wheelData = v.findViewById(R.id.time_year);
        btnCancel = v.findViewById(R.id.btn_cancel);
        btnOk = v.findViewById(R.id.btn_ok);
        // Must run after the views are looked up, because it writes into tvTitle and wheelData.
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
                Log.e("lhx", "--------------------->mCurIndex=" + mCurIndex);
                // Skips the callback when the list is empty, where index 0 would point at no item.
                if (mDataList.size() > 0 && mOnTimeChooseListener != null) {
                    mOnTimeChooseListener.onTimeChoose(mCurIndex);
                }
                dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(v);
    }

    /**
     * 回调函数[选中对应项]
     */
    public interface OnTimeChooseListener {
        void onTimeChoose(int index);
    }

    /**
     * 初始化弹窗数据
     */
    private void initDlgData() {
        Bundle data = getArguments();
        if (data != null){
            String title = data.getString("dlg_title", "");
            int index = data.getInt("dlg_cur_val", 0);
            List<ClassesInfo> list = data.getParcelableArrayList("dlg_list");

            // The title view is made visible only for a non-empty title. Otherwise its visibility
            // is left as the layout sets it.
            if (tvTitle != null && !TextUtils.isEmpty(title)){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            //转换成 UI 显示字符串数据
            mDataList.clear();
            for (ClassesInfo l : list) {
                mDataList.add(l.getClassesName());
            }
            // A negative index keeps the default of 0, so -1 selects the first class.
            if (index >= 0){
                mCurIndex = index;
            }

            // The data is set before the selection, so the position refers to the freshly filled
            // list.
            wheelData.setData(mDataList);
            wheelData.setSelectedItemPosition(mCurIndex);
        }
    }
}
