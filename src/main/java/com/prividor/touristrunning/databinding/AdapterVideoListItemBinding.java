/*
 * Gives typed access to the root LinearLayout of the adapter_video_list_item layout together with
 * its two ImageViews and four TextViews. inflate creates the tree from the layout resource and
 * passes it to bind, and bind can also be called on a tree that already exists. Either path ends
 * in bind, which returns a binding only when all six children are found and throws otherwise.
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

public final class AdapterVideoListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivSubVideo;

    @NonNull
    public final TextView tvVideoFormat;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final TextView tvVideoSize;

    @NonNull
    public final TextView tvVideoTime;

    private AdapterVideoListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSelect, @NonNull ImageView ivSubVideo,
            @NonNull TextView tvVideoFormat, @NonNull TextView tvVideoName,
            @NonNull TextView tvVideoSize, @NonNull TextView tvVideoTime) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.ivSubVideo = ivSubVideo;
        this.tvVideoFormat = tvVideoFormat;
        this.tvVideoName = tvVideoName;
        this.tvVideoSize = tvVideoSize;
        this.tvVideoTime = tvVideoTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters on the root element are not resolved against any
        // container, and the new tree is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the view is added by
        // addView afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_video_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterVideoListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order: iv_select, iv_sub_video, then the four text views. id is
        // assigned before each one, so a break leaves it holding the first id that was not found.
        // Example: if tv_video_name is absent, the three earlier lookups succeed and id ends as
        // R.id.tv_video_name.
        missingId: {
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_sub_video;
            ImageView ivSubVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivSubVideo == null) {
                break missingId;
            }

            id = R.id.tv_video_format;
            TextView tvVideoFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoFormat == null) {
                break missingId;
            }

            id = R.id.tv_video_name;
            TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoName == null) {
                break missingId;
            }

            id = R.id.tv_video_size;
            TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSize == null) {
                break missingId;
            }

            id = R.id.tv_video_time;
            TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTime == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast to LinearLayout throws
            // ClassCastException if the layout's root is another view type.
            return new AdapterVideoListItemBinding((LinearLayout) rootView, ivSelect, ivSubVideo,
                    tvVideoFormat, tvVideoName, tvVideoSize, tvVideoTime);
        }
        // getResourceName converts the failing numeric id into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
