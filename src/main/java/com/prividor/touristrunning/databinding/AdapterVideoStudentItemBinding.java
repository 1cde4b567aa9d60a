/*
 * Gives typed access to the root LinearLayout of the adapter_video_student_item layout and its six
 * TextViews. Construction goes only through the static factories: inflate builds the tree from the
 * layout and hands it to bind. bind finds each child by id and returns a fully populated binding,
 * or throws when a child is absent. The fields are final and are set once in the private
 * constructor.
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

public final class AdapterVideoStudentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFinishTime;

    @NonNull
    public final TextView tvHomeWorkState;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvStudentName;

    @NonNull
    public final TextView tvStudentScore;

    @NonNull
    public final TextView tvVideoFinishCount;

    private AdapterVideoStudentItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvFinishTime, @NonNull TextView tvHomeWorkState,
            @NonNull TextView tvRecordTime, @NonNull TextView tvStudentName,
            @NonNull TextView tvStudentScore, @NonNull TextView tvVideoFinishCount) {
        this.rootView = rootView;
        this.tvFinishTime = tvFinishTime;
        this.tvHomeWorkState = tvHomeWorkState;
        this.tvRecordTime = tvRecordTime;
        this.tvStudentName = tvStudentName;
        this.tvStudentScore = tvStudentScore;
        this.tvVideoFinishCount = tvVideoFinishCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterVideoStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToParent false, so the returned tree is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterVideoStudentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate itself never adds the view. The explicit
        // addView below does that when requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_video_student_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterVideoStudentItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The six lookups run in field order, and each one sets id first, so a break carries out
        // the id of the first absent child. Example: a layout lacking both tv_record_time and
        // tv_student_score stops at tv_record_time, the third lookup, and only that name is
        // reported.
        missingId: {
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

            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_student_name;
            TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentName == null) {
                break missingId;
            }

            id = R.id.tv_student_score;
            TextView tvStudentScore = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentScore == null) {
                break missingId;
            }

            id = R.id.tv_video_finish_count;
            TextView tvVideoFinishCount = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoFinishCount == null) {
                break missingId;
            }

            // All six children are present here. The root must be a LinearLayout, otherwise this
            // cast throws ClassCastException.
            return new AdapterVideoStudentItemBinding((LinearLayout) rootView, tvFinishTime,
                    tvHomeWorkState, tvRecordTime, tvStudentName, tvStudentScore,
                    tvVideoFinishCount);
        }
        // Runs only after a break; getResourceName turns the numeric id into the resource name
        // quoted in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
