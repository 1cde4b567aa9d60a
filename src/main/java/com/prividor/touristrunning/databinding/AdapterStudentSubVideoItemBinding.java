/*
 * Binds the adapter_student_sub_video_item layout to an object holding its root LinearLayout, one
 * ImageView and seven TextViews. Callers obtain it from either inflate overload or from bind on an
 * existing view, and all three paths end in bind, which finds each child once and throws if any id
 * is absent. The references sit in final fields, so the binding reflects the views present when
 * bind ran.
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

public final class AdapterStudentSubVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubVideo;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayRecord;

  @NonNull
  public final TextView tvSubStatus;

  @NonNull
  public final TextView tvSubVideoName;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Reachable only from bind, so every argument has passed a null check.
   */
  private AdapterStudentSubVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSubVideo, @NonNull TextView tvPlay, @NonNull TextView tvPlayRecord,
      @NonNull TextView tvSubStatus, @NonNull TextView tvSubVideoName,
      @NonNull TextView tvVideoPlayCount, @NonNull TextView tvVideoSize,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.ivSubVideo = ivSubVideo;
    this.tvPlay = tvPlay;
    this.tvPlayRecord = tvPlayRecord;
    this.tvSubStatus = tvSubStatus;
    this.tvSubVideoName = tvSubVideoName;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.tvVideoSize = tvVideoSize;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentSubVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentSubVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; when attachToParent is true the root
    // is added to parent next, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_student_sub_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentSubVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup and read only after a break. If tv_video_size is
    // absent, the six lookups before it succeed, id holds R.id.tv_video_size, and tv_video_time is
    // never looked up.
    missingId: {
      id = R.id.iv_sub_video;
      // Assigning to ImageView means a view with this id of another type throws ClassCastException
      // rather than breaking.
      ImageView ivSubVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSubVideo == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_play_record;
      TextView tvPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecord == null) {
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

      id = R.id.tv_video_play_count;
      TextView tvVideoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayCount == null) {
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

      // Needs the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new AdapterStudentSubVideoItemBinding((LinearLayout) rootView, ivSubVideo, tvPlay,
          tvPlayRecord, tvSubStatus, tvSubVideoName, tvVideoPlayCount, tvVideoSize, tvVideoTime);
    }
    // The message uses the resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
