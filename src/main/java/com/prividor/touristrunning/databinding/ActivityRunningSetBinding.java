/*
 * Binds the running settings layout to typed fields: a LinearLayout root with two checkboxes, a
 * permission row, a voice-frequency row and its value text. The inflate overloads inflate the
 * layout without attaching, optionally add it to a parent, and pass the root to bind. bind finds
 * each child by ID in order and throws, naming the first one absent, so a returned instance has
 * every field set.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 跑步设置界面布局 Binding 类
 */
public final class ActivityRunningSetBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only holds the checkbox; nothing here reads or applies its checked state.
   */
  @NonNull
  public final CheckBox cbKeepScreenOn;

  @NonNull
  // 播放语音开关复选框
  public final CheckBox cbPlayVoice;

  @NonNull
  // 导航栏
  public final NavigationView nvTitle;

  @NonNull
  // 权限设置区域
  public final RelativeLayout rlPermission;

  /**
   * Declared as LinearLayout regardless of its ID prefix, so the layout element under this ID must
   * stay a LinearLayout or a subclass of it.
   */
  @NonNull
  // 语音播放频率区域
  public final LinearLayout rlPlayVoiceFrequency;

  @NonNull
  // 语音播放频率
  public final TextView tvFrequency;

  private ActivityRunningSetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbKeepScreenOn, @NonNull CheckBox cbPlayVoice,
      @NonNull NavigationView nvTitle, @NonNull RelativeLayout rlPermission,
      @NonNull LinearLayout rlPlayVoiceFrequency, @NonNull TextView tvFrequency) {
    this.rootView = rootView;
    this.cbKeepScreenOn = cbKeepScreenOn;
    this.cbPlayVoice = cbPlayVoice;
    this.nvTitle = nvTitle;
    this.rlPermission = rlPermission;
    this.rlPlayVoiceFrequency = rlPlayVoiceFrequency;
    this.tvFrequency = tvFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunningSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunningSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_running_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunningSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_keep_screen_on;
      CheckBox cbKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (cbKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.cb_play_voice;
      CheckBox cbPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbPlayVoice == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rl_permission;
      RelativeLayout rlPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlPermission == null) {
        break missingId;
      }

      id = R.id.rl_play_voice_frequency;
      // The assignment to a LinearLayout variable means a view of another class under this ID
      // throws ClassCastException here rather than counting as missing.
      LinearLayout rlPlayVoiceFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayVoiceFrequency == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      return new ActivityRunningSetBinding((LinearLayout) rootView, cbKeepScreenOn, cbPlayVoice,
          nvTitle, rlPermission, rlPlayVoiceFrequency, tvFrequency);
    }
    // Example: if rl_permission is absent, cb_keep_screen_on, cb_play_voice and nv_title were
    // already found, id holds R.id.rl_permission, and the message ends with its
    // package:id/rl_permission name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
