/*
 * Binds the start layout, whose RelativeLayout root holds a single image view. bind throws a
 * NullPointerException naming iv_start_running if that view is absent.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * This is the root view, cast to RelativeLayout in bind, so a tree with another root type fails
   * at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStartRunning;

  private ActivityStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStartRunning) {
    this.rootView = rootView;
    this.ivStartRunning = ivStartRunning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the call returns the layout root. A parent, when given, still
    // sets its layout params.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_start_running;
      ImageView ivStartRunning = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRunning == null) {
        break missingId;
      }

      return new ActivityStartBinding((RelativeLayout) rootView, ivStartRunning);
    }
    // Reached only when the image view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
