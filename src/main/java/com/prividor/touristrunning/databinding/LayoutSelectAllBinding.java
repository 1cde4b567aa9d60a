/*
 * Binds layout_select_all, a LinearLayout root with a CheckBox and a TextView. inflate builds the
 * tree, optionally adds it to parent, and calls bind. bind finds cb_check_all and tv_sure by id,
 * reuses the root as laySelect, and returns the instance, or throws a NullPointerException naming
 * the missing id.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class LayoutSelectAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheckAll;

  /**
   * Same object as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout laySelect;

  @NonNull
  public final TextView tvSure;

  private LayoutSelectAllBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheckAll,
      @NonNull LinearLayout laySelect, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cbCheckAll = cbCheckAll;
    this.laySelect = laySelect;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the root that bind casts; addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAllBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cb_check_all;
      CheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
        break missingId;
      }

      // The cast needs no lookup and leaves id at R.id.cb_check_all; if tv_sure is then absent, id
      // becomes R.id.tv_sure before the break, so the message still names the right view.
      LinearLayout laySelect = (LinearLayout) rootView;

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new LayoutSelectAllBinding((LinearLayout) rootView, cbCheckAll, laySelect, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
