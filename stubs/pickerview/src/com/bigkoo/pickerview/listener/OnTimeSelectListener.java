// Stand-in for Android-PickerView (com.bigkoo.pickerview, 4.1.x): OnTimeSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the confirmed date, with the view the picker was shown for. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
