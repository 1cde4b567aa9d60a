package com.prividor.schoolrunning.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.prividor.touristrunning.R;

/**
 * Builders of the standard alert dialogs; callers show them (or create them to show later).
 */
public class DialogHelper {

    /**
     * Confirm dialog with one button.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String okText,
                                                       boolean cancelable, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, okListener);
    }

    /**
     * Confirm dialog with an ok and a cancel button.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String okText,
                                                       String cancelText, boolean cancelable,
                                                       DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        return getConfirmDialog(context, title, message, okText, cancelable, okListener)
                .setNegativeButton(cancelText, cancelListener);
    }

    /**
     * List of items; itemListener gets the index of the item tapped.
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      DialogInterface.OnClickListener itemListener,
                                                      DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, itemListener)
                .setOnCancelListener(cancelListener);
    }

    /**
     * Message with the common ok and cancel buttons, such as the logout confirmation.
     */
    public static AlertDialog.Builder getConflictDialog(Context context, String message,
                                                        DialogInterface.OnClickListener okListener,
                                                        DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.common_str_ok, okListener)
                .setNegativeButton(R.string.common_str_cancel, cancelListener);
    }
}
