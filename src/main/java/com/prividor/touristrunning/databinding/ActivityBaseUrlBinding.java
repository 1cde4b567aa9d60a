/*
 * Binds the two required children of a LinearLayout-rooted layout, a NavigationView and a WebView,
 * to typed final fields. inflate builds the layout without attaching it and passes the root to
 * bind. bind finds both children by ID and throws, naming the first one missing, if either is
 * absent.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityBaseUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final WebView sViewUrl;

  private ActivityBaseUrlBinding(@NonNull LinearLayout rootView, @NonNull NavigationView nvTitle,
      @NonNull WebView sViewUrl) {
    this.rootView = rootView;
    this.nvTitle = nvTitle;
    this.sViewUrl = sViewUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned for bind; attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_base_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseUrlBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.sView_url;
      // Checked after nv_title, so with both missing the error names nv_title.
      WebView sViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (sViewUrl == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityBaseUrlBinding((LinearLayout) rootView, nvTitle, sViewUrl);
    }
    // id holds whichever ID broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
