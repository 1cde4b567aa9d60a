/*
 * Wraps a layout whose root is a LinearLayout and exposes its eight required children as final
 * fields: a submit button, three images, a NavigationView and three text views. Both inflate
 * overloads end in bind, which finds every child by id before the private constructor stores the
 * references. After that the object only holds those references, and the root is reachable only
 * through getRoot.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * A view binding class for the layout tc_activity_submit_photo.xml.
 */
@SuppressWarnings("ParameterName")
public final class TcActivitySubmitPhotoBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivPhotoSample;

    @NonNull
    public final NavigationView nvTitle;

    @NonNull
    public final TextView tvSamplePhoto;

    @NonNull
    public final TextView tvStudentCode;

    @NonNull
    public final TextView tvStudentName;

    /**
     * Private, so every instance comes from bind, where each argument has already been found in
     * the layout.
     */
    private TcActivitySubmitPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull ImageView ivClose, @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoSample,
            @NonNull NavigationView nvTitle, @NonNull TextView tvSamplePhoto,
            @NonNull TextView tvStudentCode, @NonNull TextView tvStudentName) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivClose = ivClose;
        this.ivPhoto = ivPhoto;
        this.ivPhotoSample = ivPhotoSample;
        this.nvTitle = nvTitle;
        this.tvSamplePhoto = tvSamplePhoto;
        this.tvStudentCode = tvStudentCode;
        this.tvStudentName = tvStudentName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TcActivitySubmitPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TcActivitySubmitPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the inflated root rather than the
        // parent. The parent is still used to build the root's layout params, and attaching is
        // left to addView below.
        View root = inflater.inflate(R.layout.tc_activity_submit_photo, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a layout missing an id throws even though its root was
        // already added to the parent.
        return bind(root);
    }

    /**
     * Binds an already inflated view. Its root must be a LinearLayout, or the cast at construction
     * throws ClassCastException.
     */
    @NonNull
    public static TcActivitySubmitPhotoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this labeled block past the return, leaving id set to the
        // id that failed.
        missingId: {
            id = R.id.btn_submit;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null when none has the id. Its generic result is cast to Button on assignment, so a
            // non-Button view with this id throws ClassCastException.
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_photo_sample;
            ImageView ivPhotoSample = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoSample == null) {
                break missingId;
            }

            id = R.id.nv_title;
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            id = R.id.tv_sample_photo;
            TextView tvSamplePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvSamplePhoto == null) {
                break missingId;
            }

            id = R.id.tv_student_code;
            TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentCode == null) {
                break missingId;
            }

            id = R.id.tv_student_name;
            TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentName == null) {
                break missingId;
            }

            return new TcActivitySubmitPhotoBinding((LinearLayout) rootView, btnSubmit, ivClose,
                    ivPhoto, ivPhotoSample, nvTitle, tvSamplePhoto, tvStudentCode, tvStudentName);
        }
        // getResourceName turns the failing id into a package:type/entry string. For example, a
        // missing iv_close gives a name ending in ":id/iv_close" rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means callers never receive a partly filled binding; the exception type is
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
