/*
 * Holds typed references to the LinearLayout root and twenty child views of the
 * adapter_teacher_home_work_item layout, implementing ViewBinding. Both inflate overloads turn the
 * layout into a view tree and pass it to bind, which looks up every required child by id in a
 * fixed order and throws on the first one absent. The private constructor leaves bind as the only
 * way to get an instance, so each public field is non-null once an object exists.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

/**
 * A view binding class for the layout file {@code adapter_teacher_home_work_item.xml}.
 */
public final class AdapterTeacherHomeWorkItemBinding implements ViewBinding {
    /**
     * Private root, reachable only through getRoot; typed LinearLayout because bind casts the view
     * it receives to that type.
     */
    private final LinearLayout rootView;
    /**
     * Each public field is final and set once from a lookup in bind that succeeded, so callers
     * need no null checks.
     */
    public final LinearLayout llRunningArea;
    public final LinearLayout llTarget;
    public final ProgressBar progressCount;
    public final TextView tvClasses;
    public final TextView tvCreateTime;
    public final TextView tvDelete;
    public final TextView tvEdit;
    public final TextView tvFinishCount;
    public final TextView tvFinishTime;
    public final TextView tvHomeWorkName;
    public final TextView tvMajor;
    public final TextView tvPercentCount;
    public final TextView tvPunchType;
    public final TextView tvRunningAreaName;
    public final TextView tvRunningType;
    public final TextView tvTargetDistance;
    public final TextView tvTargetMaxSpeed;
    public final TextView tvTargetMinSpeed;
    public final TextView tvTargetTime;
    public final TextView tvTotalCount;
    /**
     * Stores its arguments without checks, so the call at the end of bind must match this
     * parameter order exactly; many parameters share the type TextView, so a swapped pair would
     * still compile.
     */
    private AdapterTeacherHomeWorkItemBinding(LinearLayout rootView, LinearLayout llRunningArea,
            LinearLayout llTarget, ProgressBar progressCount, TextView tvClasses, TextView tvCreateTime,
            TextView tvDelete, TextView tvEdit, TextView tvFinishCount, TextView tvFinishTime,
            TextView tvHomeWorkName, TextView tvMajor, TextView tvPercentCount, TextView tvPunchType,
            TextView tvRunningAreaName, TextView tvRunningType, TextView tvTargetDistance,
            TextView tvTargetMaxSpeed, TextView tvTargetMinSpeed, TextView tvTargetTime,
            TextView tvTotalCount) {
        this.rootView = rootView;
        this.llRunningArea = llRunningArea;
        this.llTarget = llTarget;
        this.progressCount = progressCount;
        this.tvClasses = tvClasses;
        this.tvCreateTime = tvCreateTime;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvFinishCount = tvFinishCount;
        this.tvFinishTime = tvFinishTime;
        this.tvHomeWorkName = tvHomeWorkName;
        this.tvMajor = tvMajor;
        this.tvPercentCount = tvPercentCount;
        this.tvPunchType = tvPunchType;
        this.tvRunningAreaName = tvRunningAreaName;
        this.tvRunningType = tvRunningType;
        this.tvTargetDistance = tvTargetDistance;
        this.tvTargetMaxSpeed = tvTargetMaxSpeed;
        this.tvTargetMinSpeed = tvTargetMinSpeed;
        this.tvTargetTime = tvTargetTime;
        this.tvTotalCount = tvTotalCount;
    }
    /**
     * Returns the very view given to bind, so callers add or measure that tree directly.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * With no parent, LayoutInflater has nothing from which to build the root's layout params, and
     * the caller must attach the view itself.
     */
    public static AdapterTeacherHomeWorkItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Uses parent only to resolve the root's layout params and attaches the row only when
     * attachToParent is true; true with a null parent fails with a NullPointerException at
     * parent.addView.
     */
    public static AdapterTeacherHomeWorkItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root, which bind
        // needs, rather than the parent.
        View root = inflater.inflate(R.layout.adapter_teacher_home_work_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static AdapterTeacherHomeWorkItemBinding bind(View rootView) {
        int id;
        // The labeled block is the single failure exit: each lookup first stores its id, so any
        // break leaves id naming the missing view for the code after the block.
        missingId: {
            // Checks run in this fixed order, so with several views absent only the first is
            // reported; if both ll_target and tv_edit are missing, the message names ll_target.
            id = R.id.ll_running_area;
            LinearLayout llRunningArea = ViewBindings.findChildViewById(rootView, id);
            if (llRunningArea == null) {
                break missingId;
            }
            id = R.id.ll_target;
            LinearLayout llTarget = ViewBindings.findChildViewById(rootView, id);
            if (llTarget == null) {
                break missingId;
            }
            id = R.id.progress_count;
            ProgressBar progressCount = ViewBindings.findChildViewById(rootView, id);
            if (progressCount == null) {
                break missingId;
            }
            id = R.id.tv_classes;
            TextView tvClasses = ViewBindings.findChildViewById(rootView, id);
            if (tvClasses == null) {
                break missingId;
            }
            id = R.id.tv_create_time;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }
            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }
            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }
            id = R.id.tv_finish_count;
            TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishCount == null) {
                break missingId;
            }
            id = R.id.tv_finish_time;
            TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTime == null) {
                break missingId;
            }
            id = R.id.tv_home_work_name;
            TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeWorkName == null) {
                break missingId;
            }
            id = R.id.tv_major;
            TextView tvMajor = ViewBindings.findChildViewById(rootView, id);
            if (tvMajor == null) {
                break missingId;
            }
            id = R.id.tv_percent_count;
            TextView tvPercentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentCount == null) {
                break missingId;
            }
            id = R.id.tv_punch_type;
            TextView tvPunchType = ViewBindings.findChildViewById(rootView, id);
            if (tvPunchType == null) {
                break missingId;
            }
            id = R.id.tv_running_area_name;
            TextView tvRunningAreaName = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningAreaName == null) {
                break missingId;
            }
            id = R.id.tv_running_type;
            TextView tvRunningType = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningType == null) {
                break missingId;
            }
            id = R.id.tv_target_distance;
            TextView tvTargetDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetDistance == null) {
                break missingId;
            }
            id = R.id.tv_target_max_speed;
            TextView tvTargetMaxSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetMaxSpeed == null) {
                break missingId;
            }
            id = R.id.tv_target_min_speed;
            TextView tvTargetMinSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetMinSpeed == null) {
                break missingId;
            }
            id = R.id.tv_target_time;
            TextView tvTargetTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetTime == null) {
                break missingId;
            }
            id = R.id.tv_total_count;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) {
                break missingId;
            }
            // Reached only when all twenty lookups returned non-null; a rootView that is not a
            // LinearLayout throws ClassCastException here.
            return new AdapterTeacherHomeWorkItemBinding((LinearLayout) rootView, llRunningArea,
                    llTarget, progressCount, tvClasses, tvCreateTime, tvDelete, tvEdit,
                    tvFinishCount, tvFinishTime, tvHomeWorkName, tvMajor, tvPercentCount,
                    tvPunchType, tvRunningAreaName, tvRunningType, tvTargetDistance,
                    tvTargetMaxSpeed, tvTargetMinSpeed, tvTargetTime, tvTotalCount);
        }
        // getResourceName turns the numeric id into package:type/entry form, e.g.
        // com.prividor.touristrunning:id/tv_edit, giving the message below.
        String missingId = rootView.getResources().getResourceName(id);
        // The result is an unchecked exception, so a layout lacking a required id fails at bind
        // time rather than later when a field is read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
