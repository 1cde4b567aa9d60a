/*
 * Binds the video-play screen's layout to typed fields so callers can use its controls without
 * repeated id lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * every control by id and either builds an instance holding all of them or throws, naming the
 * first id it could not find. Callers then use the public final fields directly: the video
 * surface, the play and pause icons, the seek bar, the time labels and the top and bottom control
 * bars. The root RelativeLayout is held twice, privately for getRoot and publicly as rootView, and
 * both fields hold the same object.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to rootView, so the two fields
   * always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout bgBottomCtrl;

  @NonNull
  public final FrameLayout bgTopCtrl;

  @NonNull
  public final ImageView icPause;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitchLand;

  @NonNull
  public final ImageView ivSwitchPortrait;

  @NonNull
  public final RelativeLayout lyBottomCtrl;

  @NonNull
  public final RelativeLayout lyTopCtrl;

  /**
   * Public view of the root, set from the same object as rootView_; code can use either one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SurfaceView svVideo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null before calling this.
   */
  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgBottomCtrl, @NonNull FrameLayout bgTopCtrl, @NonNull ImageView icPause,
      @NonNull ImageView icPlay, @NonNull ImageView ivClose, @NonNull ImageView ivSwitchLand,
      @NonNull ImageView ivSwitchPortrait, @NonNull RelativeLayout lyBottomCtrl,
      @NonNull RelativeLayout lyTopCtrl, @NonNull RelativeLayout rootView2,
      @NonNull SeekBar seekbar, @NonNull SurfaceView svVideo, @NonNull TextView tvName,
      @NonNull TextView tvPlayTime, @NonNull TextView tvVideoTime) {
    this.rootView_ = rootView;
    this.bgBottomCtrl = bgBottomCtrl;
    this.bgTopCtrl = bgTopCtrl;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.ivClose = ivClose;
    this.ivSwitchLand = ivSwitchLand;
    this.ivSwitchPortrait = ivSwitchPortrait;
    this.lyBottomCtrl = lyBottomCtrl;
    this.lyTopCtrl = lyTopCtrl;
    this.rootView = rootView2;
    this.seekbar = seekbar;
    this.svVideo = svVideo;
    this.tvName = tvName;
    this.tvPlayTime = tvPlayTime;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a non-null parent still supplies layout
    // params for the root. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on a break it still holds the id that failed and the throw
    // below can name it.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw. Lookups run in a fixed order, so only the first missing view is reported, even
    // when several are absent.
    missingId: {
      id = R.id.bg_bottom_ctrl;
      FrameLayout bgBottomCtrl = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomCtrl == null) {
        break missingId;
      }

      id = R.id.bg_top_ctrl;
      FrameLayout bgTopCtrl = ViewBindings.findChildViewById(rootView, id);
      if (bgTopCtrl == null) {
        break missingId;
      }

      id = R.id.ic_pause;
      ImageView icPause = ViewBindings.findChildViewById(rootView, id);
      if (icPause == null) {
        break missingId;
      }

      id = R.id.ic_play;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_switch_land;
      ImageView ivSwitchLand = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLand == null) {
        break missingId;
      }

      id = R.id.iv_switch_portrait;
      ImageView ivSwitchPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPortrait == null) {
        break missingId;
      }

      id = R.id.ly_bottom_ctrl;
      RelativeLayout lyBottomCtrl = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomCtrl == null) {
        break missingId;
      }

      id = R.id.ly_top_ctrl;
      RelativeLayout lyTopCtrl = ViewBindings.findChildViewById(rootView, id);
      if (lyTopCtrl == null) {
        break missingId;
      }

      // Reached only after the earlier lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException, not with the missing-id exception.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sv_video;
      SurfaceView svVideo = ViewBindings.findChildViewById(rootView, id);
      if (svVideo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The root goes in twice, once for getRoot and once for the public rootView field.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, bgBottomCtrl, bgTopCtrl,
          icPause, icPlay, ivClose, ivSwitchLand, ivSwitchPortrait, lyBottomCtrl, lyTopCtrl,
          rootView2, seekbar, svVideo, tvName, tvPlayTime, tvVideoTime);
    }
    // getResourceName turns the numeric id into its name, so a missing seek bar gives a message
    // ending in the form package:id/seekbar.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
