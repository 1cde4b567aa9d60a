/*
 * Binds R.layout.activity_generate. inflate builds the tree, and bind fetches the two required
 * children, the barcode ImageView and the title view, before building the object. A missing child
 * stops binding with a NullPointerException that names its id, so a returned instance always holds
 * both views.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 生成条码
 */

public final class ActivityGenerateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView barcodeImage;

    @NonNull
    public final NavigationView nvTitle;

    private ActivityGenerateBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcodeImage,
            @NonNull NavigationView nvTitle) {
        this.rootView = rootView;
        this.barcodeImage = barcodeImage;
        this.nvTitle = nvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached here; a non-null parent only provides layout parameters, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenerateBinding bind(@NonNull View rootView) {
        int id;
        // barcode_image is checked first, so if both ids are absent the message names
        // barcode_image.
        missingId: {
            id = R.id.barcode_image;
            ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
            if (barcodeImage == null) {
                break missingId;
            }

            id = R.id.nv_title;
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityGenerateBinding((LinearLayout) rootView, barcodeImage, nvTitle);
        }
        // Resolves id to its resource name; the id is the one from whichever lookup broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
