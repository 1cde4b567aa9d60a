/*
 * Binds R.layout.activity_main to ten typed children under a LinearLayout root. The children are a
 * ViewPager plus three sets of ImageView, LinearLayout and TextView fields named for home, my and
 * running. inflate creates the tree and delegates to bind, which looks up every id in a fixed
 * order. bind builds the object only when all ids are present; a missing id raises a
 * NullPointerException that carries its resource name.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prividor.touristrunning.R;

/**
 * 主页
 */

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivMy;

    @NonNull
    public final ImageView ivRunning;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llMy;

    @NonNull
    public final LinearLayout llRunning;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvMy;

    @NonNull
    public final TextView tvRunning;

    /**
     * The pager found under vp_content; this binding only exposes it and sets no adapter.
     */
    @NonNull
    public final ViewPager vpContent;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHome,
            @NonNull ImageView ivMy, @NonNull ImageView ivRunning, @NonNull LinearLayout llHome,
            @NonNull LinearLayout llMy, @NonNull LinearLayout llRunning, @NonNull TextView tvHome,
            @NonNull TextView tvMy, @NonNull TextView tvRunning, @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.ivHome = ivHome;
        this.ivMy = ivMy;
        this.ivRunning = ivRunning;
        this.llHome = llHome;
        this.llMy = llMy;
        this.llRunning = llRunning;
        this.tvHome = tvHome;
        this.tvMy = tvMy;
        this.tvRunning = tvRunning;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached
        // and without layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the flag below decides attachment, and true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The search runs through the image views, then the layouts, then the text views, then the
        // pager. For example, if tv_my is missing, the three images, the three layouts and tv_home
        // have been found, id ends as R.id.tv_my, and tv_running and vp_content are not searched.
        missingId: {
            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_my;
            ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
            if (ivMy == null) {
                break missingId;
            }

            id = R.id.iv_running;
            ImageView ivRunning = ViewBindings.findChildViewById(rootView, id);
            if (ivRunning == null) {
                break missingId;
            }

            id = R.id.ll_home;
            LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
            if (llHome == null) {
                break missingId;
            }

            id = R.id.ll_my;
            LinearLayout llMy = ViewBindings.findChildViewById(rootView, id);
            if (llMy == null) {
                break missingId;
            }

            id = R.id.ll_running;
            LinearLayout llRunning = ViewBindings.findChildViewById(rootView, id);
            if (llRunning == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_my;
            TextView tvMy = ViewBindings.findChildViewById(rootView, id);
            if (tvMy == null) {
                break missingId;
            }

            id = R.id.tv_running;
            TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
            if (tvRunning == null) {
                break missingId;
            }

            id = R.id.vp_content;
            // Last lookup; a pager missing from the layout is reported only after the nine other
            // views were found.
            ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // The cast to LinearLayout succeeds only if the layout's top view is one; otherwise it
            // throws ClassCastException.
            return new ActivityMainBinding((LinearLayout) rootView, ivHome, ivMy, ivRunning, llHome,
                    llMy, llRunning, tvHome, tvMy, tvRunning, vpContent);
        }
        // getResourceName gives the package:type/entry form of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
