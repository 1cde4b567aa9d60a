/*
 * Gives typed access to the views of the aty_common_list layout. These are a root LinearLayout,
 * buttons, text views, a list inside a swipe-to-refresh container, a title NavigationView, and two
 * included sub-layouts wrapped in their own bindings. inflate creates the tree and passes it to
 * bind. bind finds all twenty-four children by id, wraps the two included layouts through their
 * own bind methods, and returns the binding or throws naming the first missing id. getRoot returns
 * the outer LinearLayout held in rootLayout, while the public rootView field is a separate inner
 * RelativeLayout with id root_view.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class AtyCommonListBinding implements ViewBinding {
    /**
     * The outer LinearLayout passed to bind and returned by getRoot; it is a different view from
     * the public rootView field.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button btnApprovalRecord;

    @NonNull
    public final Button btnNoTestApproval;

    @NonNull
    public final Button btnSure;

    /**
     * Holds a binding of the included layout found under id lay_empty rather than the raw view, so
     * its contents are reached through that binding.
     */
    @NonNull
    public final LayoutEmptyBinding layEmpty;

    /**
     * Like layEmpty, this is a binding of an included layout, built from the view found under id
     * lay_loading.
     */
    @NonNull
    public final LayoutLoadingViewBinding layLoading;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llNoTest;

    @NonNull
    public final LinearLayout llRunningArea;

    @NonNull
    public final LinearLayout llTarget;

    @NonNull
    public final NavigationView nvTitle;

    /**
     * An inner RelativeLayout found by id root_view, not the tree root; use getRoot for the outer
     * LinearLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView tvCompleteDistance;

    @NonNull
    public final TextView tvCompleteTime;

    @NonNull
    public final TextView tvFinishTime;

    @NonNull
    public final TextView tvHomeWorkState;

    @NonNull
    public final TextView tvPunchType;

    @NonNull
    public final TextView tvRunningArea;

    @NonNull
    public final TextView tvTargetDistance;

    @NonNull
    public final TextView tvTargetMaxSpeed;

    @NonNull
    public final TextView tvTargetMinSpeed;

    @NonNull
    public final TextView tvTargetTime;

    /**
     * Typed as plain View, so bind accepts whatever view class carries id view_line.
     */
    @NonNull
    public final View viewLine;

    private AtyCommonListBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button btnApprovalRecord, @NonNull Button btnNoTestApproval,
            @NonNull Button btnSure, @NonNull LayoutEmptyBinding layEmpty,
            @NonNull LayoutLoadingViewBinding layLoading, @NonNull LinearLayout llHeader,
            @NonNull LinearLayout llNoTest, @NonNull LinearLayout llRunningArea,
            @NonNull LinearLayout llTarget, @NonNull NavigationView nvTitle,
            @NonNull RelativeLayout rootView, @NonNull RecyclerView rv,
            @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvCompleteDistance,
            @NonNull TextView tvCompleteTime, @NonNull TextView tvFinishTime,
            @NonNull TextView tvHomeWorkState, @NonNull TextView tvPunchType,
            @NonNull TextView tvRunningArea, @NonNull TextView tvTargetDistance,
            @NonNull TextView tvTargetMaxSpeed, @NonNull TextView tvTargetMinSpeed,
            @NonNull TextView tvTargetTime, @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.btnApprovalRecord = btnApprovalRecord;
        this.btnNoTestApproval = btnNoTestApproval;
        this.btnSure = btnSure;
        this.layEmpty = layEmpty;
        this.layLoading = layLoading;
        this.llHeader = llHeader;
        this.llNoTest = llNoTest;
        this.llRunningArea = llRunningArea;
        this.llTarget = llTarget;
        this.nvTitle = nvTitle;
        this.rootView = rootView;
        this.rv = rv;
        this.swipe = swipe;
        this.tvCompleteDistance = tvCompleteDistance;
        this.tvCompleteTime = tvCompleteTime;
        this.tvFinishTime = tvFinishTime;
        this.tvHomeWorkState = tvHomeWorkState;
        this.tvPunchType = tvPunchType;
        this.tvRunningArea = tvRunningArea;
        this.tvTargetDistance = tvTargetDistance;
        this.tvTargetMaxSpeed = tvTargetMaxSpeed;
        this.tvTargetMinSpeed = tvTargetMinSpeed;
        this.tvTargetTime = tvTargetTime;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AtyCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtyCommonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater never adds the view itself. When attachToParent
        // is true, the addView below attaches it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.aty_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtyCommonListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes id before its lookup, so a break out of this labelled block leaves id
        // on the first missing child, and later ids are never checked. Example: if btn_sure is
        // absent, the first two buttons are found, id becomes R.id.btn_sure, and the break skips
        // every remaining lookup.
        missingId: {
            id = R.id.btn_approval_record;
            Button btnApprovalRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnApprovalRecord == null) {
                break missingId;
            }

            id = R.id.btn_no_test_approval;
            Button btnNoTestApproval = ViewBindings.findChildViewById(rootView, id);
            if (btnNoTestApproval == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.lay_empty;
            // Looked up as a plain View because the id marks an included layout; the binding class
            // for that layout is built from it just below.
            View layEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layEmpty == null) {
                break missingId;
            }
            // The included layout is bound right after it is found, so any exception from
            // LayoutEmptyBinding.bind surfaces before the remaining lookups here run.
            LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

            id = R.id.lay_loading;
            View layLoading = ViewBindings.findChildViewById(rootView, id);
            if (layLoading == null) {
                break missingId;
            }
            // Same pattern for the loading layout: the found view is wrapped by
            // LayoutLoadingViewBinding.bind before the lookups continue.
            LayoutLoadingViewBinding binding_layLoading = LayoutLoadingViewBinding.bind(layLoading);

            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.ll_no_test;
            LinearLayout llNoTest = ViewBindings.findChildViewById(rootView, id);
            if (llNoTest == null) {
                break missingId;
            }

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

            id = R.id.nv_title;
            // NavigationView here comes from the com.prividor.schoolrunning.widget package, not
            // from a platform or library class of the same name.
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            id = R.id.root_view;
            // The trailing underscore keeps this local distinct from the rootView parameter, which
            // is still needed for the remaining lookups and the final cast.
            RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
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

            id = R.id.tv_finish_time;
            TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTime == null) {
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

            id = R.id.tv_running_area;
            TextView tvRunningArea = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningArea == null) {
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

            id = R.id.view_line;
            // This is the last lookup; passing it means all twenty-four children were found.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The parameter rootView, the outer tree, is cast to LinearLayout for the rootLayout
            // field, while rootView_, the inner RelativeLayout, fills the public rootView field. A
            // root that is not a LinearLayout throws ClassCastException.
            return new AtyCommonListBinding((LinearLayout) rootView, btnApprovalRecord,
                    btnNoTestApproval, btnSure, binding_layEmpty, binding_layLoading, llHeader,
                    llNoTest, llRunningArea, llTarget, nvTitle, rootView_, rv, swipe,
                    tvCompleteDistance, tvCompleteTime, tvFinishTime, tvHomeWorkState, tvPunchType,
                    tvRunningArea, tvTargetDistance, tvTargetMaxSpeed, tvTargetMinSpeed,
                    tvTargetTime, viewLine);
        }
        // Reached only through a break: the id left from the failed step is converted to its
        // resource name, for example package:id/btn_sure, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
