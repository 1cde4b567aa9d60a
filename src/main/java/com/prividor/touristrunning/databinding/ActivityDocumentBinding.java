/*
 * Binds a LinearLayout-rooted layout with two required children, a NavigationView and a TextView,
 * to typed final fields. inflate creates the layout without attaching it and hands the root to
 * bind. bind looks up nv_title, then tv_content, and throws with the first missing ID.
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

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvContent;

  private ActivityDocumentBinding(@NonNull LinearLayout rootView, @NonNull NavigationView nvTitle,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.nvTitle = nvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Reached only if nv_title was found, so a missing nv_title hides whether tv_content exists.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityDocumentBinding((LinearLayout) rootView, nvTitle, tvContent);
    }
    // id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
