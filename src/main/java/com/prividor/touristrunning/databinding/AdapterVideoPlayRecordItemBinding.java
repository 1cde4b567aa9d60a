/*
 * Gives typed access to the root LinearLayout of the adapter_video_play_record_item layout, plus
 * one ImageView and three TextViews. The inflate overloads create the tree and delegate to bind.
 * bind looks each child up by id and returns a binding only if all four exist; otherwise it throws
 * with the name of the missing id.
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

import com.prividor.touristrunning.R;

public final class AdapterVideoPlayRecordItemBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout, so callers can use it without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSubVideo;

    @NonNull
    public final TextView tvSubStatus;

    @NonNull
    public final TextView tvSubVideoName;

    @NonNull
    public final TextView tvVideoPlayTime;

    private AdapterVideoPlayRecordItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSubVideo, @NonNull TextView tvSubStatus,
            @NonNull TextView tvSubVideoName, @NonNull TextView tvVideoPlayTime) {
        this.rootView = rootView;
        this.ivSubVideo = ivSubVideo;
        this.tvSubStatus = tvSubStatus;
        this.tvSubVideoName = tvSubVideoName;
        this.tvVideoPlayTime = tvVideoPlayTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterVideoPlayRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves the caller to add getRoot to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterVideoPlayRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. The view is added to it below only when
        // attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.adapter_video_play_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterVideoPlayRecordItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before every lookup, so after a break out of this labelled block it
        // identifies the first missing child. The checks run in the order iv_sub_video,
        // tv_sub_status, tv_sub_video_name, tv_video_play_time.
        missingId: {
            id = R.id.iv_sub_video;
            ImageView ivSubVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivSubVideo == null) {
                break missingId;
            }

            id = R.id.tv_sub_status;
            TextView tvSubStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSubStatus == null) {
                break missingId;
            }

            id = R.id.tv_sub_video_name;
            TextView tvSubVideoName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubVideoName == null) {
                break missingId;
            }

            id = R.id.tv_video_play_time;
            TextView tvVideoPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPlayTime == null) {
                break missingId;
            }

            return new AdapterVideoPlayRecordItemBinding((LinearLayout) rootView, ivSubVideo,
                    tvSubStatus, tvSubVideoName, tvVideoPlayTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message combines a fixed prefix with the resource name from the line above, for
        // example ending in id/tv_sub_status when that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
