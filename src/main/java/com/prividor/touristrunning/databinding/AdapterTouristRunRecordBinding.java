/*
 * Wraps the adapter_tourist_run_record layout as a ViewBinding with its LinearLayout root and five
 * text views. inflate creates the tree and passes it to bind, which confirms each id exists before
 * building the object, so every field is non-null afterwards.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

/**
 * A view binding class for the layout file {@code adapter_tourist_run_record.xml}.
 */
public final class AdapterTouristRunRecordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvAveSpeed;
    public final TextView tvCompleteDistance;
    public final TextView tvCompleteTime;
    public final TextView tvPlanName;
    public final TextView tvStartTime;
    /**
     * Private; bind supplies the arguments in this exact order after checking them.
     */
    private AdapterTouristRunRecordBinding(LinearLayout rootView, TextView tvAveSpeed,
            TextView tvCompleteDistance, TextView tvCompleteTime, TextView tvPlanName,
            TextView tvStartTime) {
        this.rootView = rootView;
        this.tvAveSpeed = tvAveSpeed;
        this.tvCompleteDistance = tvCompleteDistance;
        this.tvCompleteTime = tvCompleteTime;
        this.tvPlanName = tvPlanName;
        this.tvStartTime = tvStartTime;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Inflates with no parent and no attach, leaving the caller to add the root to a hierarchy.
     */
    public static AdapterTouristRunRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * attachToParent true with a null parent throws at parent.addView; with false, parent only
     * informs the root's layout params.
     */
    public static AdapterTouristRunRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_tourist_run_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static AdapterTouristRunRecordBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the missing id for the message
        // after the block; tv_ave_speed is checked first and would be reported ahead of any later
        // absence.
        missingId: {
            id = R.id.tv_ave_speed;
            TextView tvAveSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvAveSpeed == null) {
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
            id = R.id.tv_plan_name;
            TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanName == null) {
                break missingId;
            }
            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }
            // Reached only when all five views exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new AdapterTouristRunRecordBinding((LinearLayout) rootView, tvAveSpeed,
                    tvCompleteDistance, tvCompleteTime, tvPlanName, tvStartTime);
        }
        // For a missing tv_plan_name this yields com.prividor.touristrunning:id/tv_plan_name,
        // which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
