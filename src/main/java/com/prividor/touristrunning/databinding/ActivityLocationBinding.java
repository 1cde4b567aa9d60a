/*
 * Binds R.layout.activity_location, whose root is a RelativeLayout, to typed fields for its five
 * required children, including a MapView from the com.amap.api.maps library. inflate builds the
 * tree and hands it to bind, which searches for each id in turn. bind calls the private
 * constructor only once all five are found. The first missing id ends the search and is reported
 * by name in a NullPointerException.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 地图定位
 */

public final class ActivityLocationBinding implements ViewBinding {
    /**
     * Declared as RelativeLayout, unlike the LinearLayout roots of the other screens; bind casts
     * the root to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClearLocation;

    @NonNull
    public final ImageView ivCurrentLocation;

    @NonNull
    public final MapView map;

    @NonNull
    public final NavigationView nvTitle;

    @NonNull
    public final TextView tvLocationPoint;

    private ActivityLocationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivClearLocation, @NonNull ImageView ivCurrentLocation,
            @NonNull MapView map, @NonNull NavigationView nvTitle,
            @NonNull TextView tvLocationPoint) {
        this.rootView = rootView;
        this.ivClearLocation = ivClearLocation;
        this.ivCurrentLocation = ivCurrentLocation;
        this.map = map;
        this.nvTitle = nvTitle;
        this.tvLocationPoint = tvLocationPoint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below, so the parent, if any, only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_clear_location, iv_current_location, map, nv_title,
        // tv_location_point. For example, if only tv_location_point is absent, the four earlier
        // views are found and the message names tv_location_point.
        missingId: {
            id = R.id.iv_clear_location;
            ImageView ivClearLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivClearLocation == null) {
                break missingId;
            }

            id = R.id.iv_current_location;
            ImageView ivCurrentLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentLocation == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            // nv_title is also an id in other layouts; the search is limited to this rootView, so
            // only this layout's title view is returned.
            id = R.id.nv_title;
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            id = R.id.tv_location_point;
            TextView tvLocationPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationPoint == null) {
                break missingId;
            }

            // Throws ClassCastException here if the inflated root is not a RelativeLayout.
            return new ActivityLocationBinding((RelativeLayout) rootView, ivClearLocation,
                    ivCurrentLocation, map, nvTitle, tvLocationPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
