package com.prividor.schoolrunning.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number input within maxIntegerDigits before the point and maxDecimalDigits after it
 * (".5" becomes "0.5"), then tells the callback that the text changed.
 */
public class CountTextWatcher implements TextWatcher {

    private final EditText editText;
    private final TextWatchCallBack callback;
    private final int maxIntegerDigits;
    private final int maxDecimalDigits;

    public CountTextWatcher(EditText editText, TextWatchCallBack callback, int maxIntegerDigits, int maxDecimalDigits) {
        this.editText = editText;
        this.callback = callback;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each correction edits s, which calls this method again with the corrected text; the
        // callback runs in that call, once the text is within the limits.
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        int integerDigits = point < 0 ? text.length() : point;
        if (integerDigits > maxIntegerDigits) {
            s.delete(maxIntegerDigits, integerDigits);
            return;
        }
        if (point >= 0 && text.length() - point - 1 > maxDecimalDigits) {
            s.delete(point + 1 + maxDecimalDigits, text.length());
            return;
        }
        callback.onSuccess(editText);
    }
}
