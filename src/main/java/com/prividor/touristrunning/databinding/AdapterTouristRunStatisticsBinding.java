/*
 * Gives typed access to the root LinearLayout and five TextViews of the
 * adapter_tourist_run_statistics layout. Instances come only from the static factories. inflate
 * builds the view tree from the layout resource and passes it to bind, while a caller that already
 * holds a tree calls bind directly. bind resolves every required child by id and then either
 * builds the binding or throws, so a returned instance never holds a null field.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class AdapterTouristRunStatisticsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCompleteCalories;

    @NonNull
    public final TextView tvCompleteCount;

    @NonNull
    public final TextView tvCompleteDistance;

    @NonNull
    public final TextView tvCompleteTime;

    @NonNull
    public final TextView tvStartTime;

    private AdapterTouristRunStatisticsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCompleteCalories, @NonNull TextView tvCompleteCount,
            @NonNull TextView tvCompleteDistance, @NonNull TextView tvCompleteTime,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.tvCompleteCalories = tvCompleteCalories;
        this.tvCompleteCount = tvCompleteCount;
        this.tvCompleteDistance = tvCompleteDistance;
        this.tvCompleteTime = tvCompleteTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTouristRunStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTouristRunStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can create matching layout parameters.
        // attachToRoot is forced to false, and attaching happens on the next lines instead. When
        // attachToParent is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.adapter_tourist_run_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTouristRunStatisticsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before searching for it. So when a lookup returns null and
        // breaks out of this labelled block, id still holds the first missing view in this order.
        missingId: {
            id = R.id.tv_complete_calories;
            TextView tvCompleteCalories = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteCalories == null) {
                break missingId;
            }

            id = R.id.tv_complete_count;
            TextView tvCompleteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteCount == null) {
                break missingId;
            }

            id = R.id.tv_complete_distance;
            TextView tvCompleteDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteDistance == null) {
                break missingId;
            }

            id = R.id.tv_complete_time;
            TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // The cast requires the root of the bound tree to be a LinearLayout; any other root
            // type fails here with ClassCastException.
            return new AdapterTouristRunStatisticsBinding((LinearLayout) rootView,
                    tvCompleteCalories, tvCompleteCount, tvCompleteDistance, tvCompleteTime,
                    tvStartTime);
        }
        // Reached only through a break: the numeric id is turned into its resource name, in the
        // form package:id/tv_start_time, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
