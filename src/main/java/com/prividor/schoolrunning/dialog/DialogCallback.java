/*
 * Callback for a two-button dialog: onConfirm receives the AlertDialog, onCancel takes nothing.
 */
package com.prividor.schoolrunning.dialog;

import androidx.appcompat.app.AlertDialog;

public interface DialogCallback {
    /**
     * 点击确定调用此方法
     * @param dialog
     */
    void onConfirm(AlertDialog dialog);

    /**
     * 点击取消调用此方法
     */
    void onCancel();
}
