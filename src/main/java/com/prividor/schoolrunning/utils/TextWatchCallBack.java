/*
 * Declares one callback that hands an EditText to its implementer.
 */
package com.prividor.schoolrunning.utils;

import android.widget.EditText;

public interface TextWatchCallBack {
    void onSuccess(EditText editText);
}
