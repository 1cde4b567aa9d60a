/*
 * Binds R.layout.activity_module to its title view and a RecyclerView under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which looks up nv_title and then rv. bind builds
 * the object only if both exist; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 模块界面
 */

public final class ActivityModuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NavigationView nvTitle;

    /**
     * The list found under id rv; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView rv;

    private ActivityModuleBinding(@NonNull LinearLayout rootView, @NonNull NavigationView nvTitle,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.nvTitle = nvTitle;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters; attachToParent true requires it
        // to be non-null.
        View root = inflater.inflate(R.layout.activity_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModuleBinding bind(@NonNull View rootView) {
        int id;
        // nv_title is searched first, so if both are absent the error names nv_title.
        missingId: {
            id = R.id.nv_title;
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityModuleBinding((LinearLayout) rootView, nvTitle, rv);
        }
        // Resolves whichever id the block left in id when it broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
