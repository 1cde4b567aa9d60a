/*
 * Builds a modal loading dialog. Builder collects the message and the cancel flags. create
 * inflates dialog_loading, fills or hides its text view, and applies the flags to a new
 * LoadingDialog that uses the CustomDialog style.
 */
package com.prividor.schoolrunning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prividor.touristrunning.R;

/**
 * Spinner dialog with an optional message, made through its Builder.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        private String message;
        /**
         * Both flags default to false, so unless they are changed, neither back nor a touch
         * outside dismisses the dialog, and the caller must dismiss it.
         */
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * An empty message hides the text under the spinner.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            // TextUtils.isEmpty is also true for null, so a builder whose setMessage was never
            // called shows the spinner alone.
            if (TextUtils.isEmpty(message)) {
                tipTextView.setVisibility(View.GONE);
            } else {
                tipTextView.setText(message);
            }
            // create does not show the dialog; the caller must call show.
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.CustomDialog);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
