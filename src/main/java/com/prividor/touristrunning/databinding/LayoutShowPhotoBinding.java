/*
 * Binds layout_show_photo, whose LinearLayout root is exposed both through getRoot and as llApp.
 * inflate builds the tree, optionally adds it to parent, and calls bind, which performs no child
 * lookups.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prividor.touristrunning.R;

public final class LayoutShowPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llApp;

  private LayoutShowPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llApp) {
    this.rootView = rootView;
    this.llApp = llApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind gets the inflated root instead of parent.
    View root = inflater.inflate(R.layout.layout_show_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowPhotoBinding bind(@NonNull View rootView) {
    // With no children to look up, bind can fail in only two ways: a null rootView, reported with
    // this message, or a root that is not a LinearLayout, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llApp = (LinearLayout) rootView;

    return new LayoutShowPhotoBinding((LinearLayout) rootView, llApp);
  }
}
