/*
 * Binds a homework list-item layout to ten text views covering title, work and sign-in state,
 * create and start time, completed distance and time, and average, maximum and minimum speed.
 * inflate inflates the layout and passes the root to bind. bind resolves each id in turn and
 * either returns a binding holding all ten or throws at the first id that has no matching view.
 * The public fields then let an adapter fill each text directly for one list row.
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

public final class AdapterHomeWorkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAveSpeed;

  @NonNull
  public final TextView tvCompleteDistance;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvMinSpeed;

  @NonNull
  public final TextView tvSignInState;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkState;

  /**
   * Private; reached only from bind, once all ten views have been found, so every field is
   * non-null.
   */
  private AdapterHomeWorkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAveSpeed,
      @NonNull TextView tvCompleteDistance, @NonNull TextView tvCompleteTime,
      @NonNull TextView tvCreateTime, @NonNull TextView tvMaxSpeed, @NonNull TextView tvMinSpeed,
      @NonNull TextView tvSignInState, @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkState) {
    this.rootView = rootView;
    this.tvAveSpeed = tvAveSpeed;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCreateTime = tvCreateTime;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMinSpeed = tvMinSpeed;
    this.tvSignInState = tvSignInState;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvWorkState = tvWorkState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below attaches only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_home_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeWorkItemBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup so a failure can name the exact view that was absent.
    int id;
    // A null result from any lookup breaks out of this block straight to the throw; the remaining
    // lookups and the return are skipped.
    missingId: {
      id = R.id.tv_ave_speed;
      TextView tvAveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAveSpeed == null) {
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

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_min_speed;
      TextView tvMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSpeed == null) {
        break missingId;
      }

      // The layout id is spelled tv_signIn_state, so a failure here reports that spelling, not the
      // field name tvSignInState.
      id = R.id.tv_signIn_state;
      TextView tvSignInState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInState == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_state;
      TextView tvWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkState == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException instead of
      // the missing-view exception.
      return new AdapterHomeWorkItemBinding((LinearLayout) rootView, tvAveSpeed, tvCompleteDistance,
          tvCompleteTime, tvCreateTime, tvMaxSpeed, tvMinSpeed, tvSignInState, tvStartTime, tvTitle,
          tvWorkState);
    }
    // getResourceName converts the numeric id, for example giving a message ending in the form
    // package:id/tv_work_state when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
