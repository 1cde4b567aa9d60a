/*
 * Binds the adapter_tourist_home_work_item layout: it keeps the LinearLayout root plus twelve
 * child views as typed fields under the ViewBinding interface. Both inflate overloads produce the
 * view tree and end by calling bind, which resolves each required id against the tree in a fixed
 * sequence. A successful pass yields a binding whose fields are all non-null; the first absent id
 * aborts with an exception naming it.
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
 * A view binding class for the layout file {@code adapter_tourist_home_work_item.xml}.
 */
public final class AdapterTouristHomeWorkItemBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot; bind casts its argument to LinearLayout to fill
     * it.
     */
    private final LinearLayout rootView;
    /**
     * Fields are final and public, assigned once from lookups bind has already null-checked.
     */
    public final LinearLayout llRunningArea;
    public final LinearLayout llTarget;
    public final TextView tvCompleteDistance;
    public final TextView tvCompleteTime;
    public final TextView tvCreateTime;
    public final TextView tvFinishTime;
    public final TextView tvHomeWorkName;
    public final TextView tvHomeWorkState;
    public final TextView tvPunchType;
    public final TextView tvRunningAreaName;
    public final TextView tvTargetDistance;
    public final TextView tvTargetTime;
    /**
     * Reachable only from bind; it copies each argument into the field of the same name, relying
     * on bind to pass them in declaration order.
     */
    private AdapterTouristHomeWorkItemBinding(LinearLayout rootView, LinearLayout llRunningArea,
            LinearLayout llTarget, TextView tvCompleteDistance, TextView tvCompleteTime,
            TextView tvCreateTime, TextView tvFinishTime, TextView tvHomeWorkName,
            TextView tvHomeWorkState, TextView tvPunchType, TextView tvRunningAreaName,
            TextView tvTargetDistance, TextView tvTargetTime) {
        this.rootView = rootView;
        this.llRunningArea = llRunningArea;
        this.llTarget = llTarget;
        this.tvCompleteDistance = tvCompleteDistance;
        this.tvCompleteTime = tvCompleteTime;
        this.tvCreateTime = tvCreateTime;
        this.tvFinishTime = tvFinishTime;
        this.tvHomeWorkName = tvHomeWorkName;
        this.tvHomeWorkState = tvHomeWorkState;
        this.tvPunchType = tvPunchType;
        this.tvRunningAreaName = tvRunningAreaName;
        this.tvTargetDistance = tvTargetDistance;
        this.tvTargetTime = tvTargetTime;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * No parent is given, so the root's XML layout params are not applied and the caller must
     * place the view itself.
     */
    public static AdapterTouristHomeWorkItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Inflates against parent without attaching, then adds the view only if attachToParent is set;
     * a null parent with true throws from addView.
     */
    public static AdapterTouristHomeWorkItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // inflate must return the layout root, not parent, for bind to search it; attaching
        // through this call would return parent instead.
        View root = inflater.inflate(R.layout.adapter_tourist_home_work_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Requires rootView to be a LinearLayout containing every id below; otherwise it throws
     * ClassCastException or NullPointerException.
     */
    public static AdapterTouristHomeWorkItemBinding bind(View rootView) {
        int id;
        // Breaking out of this block is the only route to the throw after it, and id always holds
        // the last id tried, which is the missing one.
        missingId: {
            // With tv_complete_time and tv_target_time both missing, the error names
            // tv_complete_time, the earlier of the two in this sequence.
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
            id = R.id.tv_create_time;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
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
            id = R.id.tv_home_work_state;
            TextView tvHomeWorkState = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeWorkState == null) {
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
            id = R.id.tv_target_distance;
            TextView tvTargetDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetDistance == null) {
                break missingId;
            }
            id = R.id.tv_target_time;
            TextView tvTargetTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetTime == null) {
                break missingId;
            }
            // Only reached once all twelve lookups found their view.
            return new AdapterTouristHomeWorkItemBinding((LinearLayout) rootView, llRunningArea,
                    llTarget, tvCompleteDistance, tvCompleteTime, tvCreateTime, tvFinishTime,
                    tvHomeWorkName, tvHomeWorkState, tvPunchType, tvRunningAreaName,
                    tvTargetDistance, tvTargetTime);
        }
        // getResourceName yields package:type/entry form, so the message ends in, for example,
        // com.prividor.touristrunning:id/tv_home_work_state.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
