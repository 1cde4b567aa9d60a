/*
 * Gives typed access to the views of the activity_photo_watch layout, whose root is a
 * CoordinatorLayout holding a toolbar, a ViewPager, two text views and a RelativeLayout. Both
 * inflate methods end in bind. bind finds the five views in a fixed order and throws on the first
 * one that is missing.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prividor.touristrunning.R;

public final class ActivityPhotoWatchBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so that callers of getRoot need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout lyAll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpPhoto;

  private ActivityPhotoWatchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout lyAll, @NonNull Toolbar toolbar, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ViewPager vpPhoto) {
    this.rootView = rootView;
    this.lyAll = lyAll;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's root for bind. Attaching, if
    // asked for, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoWatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block through break means a view was missing, and id still holds that view's
    // id. For example, a missing toolbar stops the search after ly_all with id set to
    // R.id.toolbar, so tv_time, tv_title and vp_photo are never looked up.
    missingId: {
      id = R.id.ly_all;
      RelativeLayout lyAll = ViewBindings.findChildViewById(rootView, id);
      if (lyAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityPhotoWatchBinding((CoordinatorLayout) rootView, lyAll, toolbar, tvTime,
          tvTitle, vpPhoto);
    }
    // Resolves the failing id to its resource name for the message. An id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
