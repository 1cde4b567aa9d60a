/*
 * Implements ViewBinding for the adapter_teacher_video_item layout by keeping typed references to
 * its LinearLayout root and thirteen child views. inflate builds the tree from the layout resource
 * and calls bind; bind searches the tree for each required id in turn and either constructs the
 * binding or throws naming the first id not found. Callers hold the returned object and read its
 * fields instead of searching the tree again.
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
 * A view binding class for the layout file {@code adapter_teacher_video_item.xml}.
 */
public final class AdapterTeacherVideoItemBinding implements ViewBinding {
    /**
     * The view bind was given, cast to LinearLayout; returned unchanged by getRoot.
     */
    private final LinearLayout rootView;
    /**
     * Public final references assigned once from bind's lookups, so each is non-null for the life
     * of the binding.
     */
    public final LinearLayout llRunningArea;
    public final ProgressBar progressCount;
    public final TextView tvClasses;
    public final TextView tvCreateTime;
    public final TextView tvDelete;
    public final TextView tvFinishCount;
    public final TextView tvFinishTime;
    public final TextView tvHomeWorkName;
    public final TextView tvPercentCount;
    public final TextView tvPunchType;
    public final TextView tvRunningAreaName;
    public final TextView tvTotalCount;
    public final TextView tvVideoCount;
    /**
     * Only bind calls this, after every lookup succeeded; arguments are stored as given, in the
     * same order as bind passes them.
     */
    private AdapterTeacherVideoItemBinding(LinearLayout rootView, LinearLayout llRunningArea,
            ProgressBar progressCount, TextView tvClasses, TextView tvCreateTime, TextView tvDelete,
            TextView tvFinishCount, TextView tvFinishTime, TextView tvHomeWorkName,
            TextView tvPercentCount, TextView tvPunchType, TextView tvRunningAreaName,
            TextView tvTotalCount, TextView tvVideoCount) {
        this.rootView = rootView;
        this.llRunningArea = llRunningArea;
        this.progressCount = progressCount;
        this.tvClasses = tvClasses;
        this.tvCreateTime = tvCreateTime;
        this.tvDelete = tvDelete;
        this.tvFinishCount = tvFinishCount;
        this.tvFinishTime = tvFinishTime;
        this.tvHomeWorkName = tvHomeWorkName;
        this.tvPercentCount = tvPercentCount;
        this.tvPunchType = tvPunchType;
        this.tvRunningAreaName = tvRunningAreaName;
        this.tvTotalCount = tvTotalCount;
        this.tvVideoCount = tvVideoCount;
    }
    /**
     * Gives the ViewBinding contract its root: the same object passed to bind, not a copy.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Delegates with a null parent and no attach, so the root gets no layout params from a parent
     * and the caller adds it to a hierarchy later.
     */
    public static AdapterTeacherVideoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * parent supplies layout params during inflation; the view is added to it only when
     * attachToParent is true, which requires a non-null parent or addView throws.
     */
    public static AdapterTeacherVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the layout root itself rather than parent, so bind
        // sees the right tree.
        View root = inflater.inflate(R.layout.adapter_teacher_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Throws NullPointerException naming the first missing id; when all thirteen exist it returns
     * a new binding over rootView.
     */
    public static AdapterTeacherVideoItemBinding bind(View rootView) {
        int id;
        // Every step assigns id before searching, so a break out of this block leaves the failing
        // id for the message built after it.
        missingId: {
            // Order matters only for reporting: with ll_running_area and tv_video_count both
            // absent, the error names ll_running_area because it is checked first.
            id = R.id.ll_running_area;
            LinearLayout llRunningArea = ViewBindings.findChildViewById(rootView, id);
            if (llRunningArea == null) {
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
            id = R.id.tv_total_count;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) {
                break missingId;
            }
            id = R.id.tv_video_count;
            TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoCount == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new AdapterTeacherVideoItemBinding((LinearLayout) rootView, llRunningArea,
                    progressCount, tvClasses, tvCreateTime, tvDelete, tvFinishCount, tvFinishTime,
                    tvHomeWorkName, tvPercentCount, tvPunchType, tvRunningAreaName, tvTotalCount,
                    tvVideoCount);
        }
        // Converts the id to its full resource name, e.g.
        // com.prividor.touristrunning:id/tv_video_count, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
