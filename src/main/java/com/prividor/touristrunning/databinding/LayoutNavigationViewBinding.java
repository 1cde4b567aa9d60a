/*
 * Binds layout_navigation_view, a RelativeLayout root with an ImageButton, an ImageView and two
 * TextViews. inflate builds the tree, adds it to a container only on request, and calls bind. bind
 * looks up the four children in order, exposes the root itself as the field parent, and builds the
 * instance or throws a NullPointerException with the first missing id.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class LayoutNavigationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageBtBack;

  @NonNull
  public final ImageView imageBtRight;

  /**
   * The root RelativeLayout itself, not the container the view is added to; the inflate parameter
   * named parent is that container and is unrelated to this field.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutNavigationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageBtBack, @NonNull ImageView imageBtRight,
      @NonNull RelativeLayout parent, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageBtBack = imageBtBack;
    this.imageBtRight = imageBtRight;
    this.parent = parent;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the ViewGroup argument; attaching stays false so that bind receives the
    // inflated RelativeLayout, not the container.
    View root = inflater.inflate(R.layout.layout_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.image_bt_back;
      ImageButton imageBtBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBtBack == null) {
        break missingId;
      }

      id = R.id.image_bt_right;
      ImageView imageBtRight = ViewBindings.findChildViewById(rootView, id);
      if (imageBtRight == null) {
        break missingId;
      }

      // The root doubles as the field parent; a root that is not a RelativeLayout makes this cast
      // throw ClassCastException before tv_right is looked up.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNavigationViewBinding((RelativeLayout) rootView, imageBtBack, imageBtRight,
          parent, tvRight, tvTitle);
    }
    // Reached only via break, with id set to the first view not found, e.g. R.id.tv_right when
    // that is the only absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
