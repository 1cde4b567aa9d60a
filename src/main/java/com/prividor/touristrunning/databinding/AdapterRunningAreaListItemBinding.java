/*
 * Binds the adapter_running_area_list_item layout to an object exposing its root LinearLayout and
 * two TextViews. Both inflate overloads hand the inflated root to bind, which resolves tv_edit and
 * then tv_running_area_name and throws if either is absent, so the final fields are never null
 * once an instance exists.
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

public final class AdapterRunningAreaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRunningAreaName;

  private AdapterRunningAreaListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEdit, @NonNull TextView tvRunningAreaName) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.tvRunningAreaName = tvRunningAreaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRunningAreaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRunningAreaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, not the parent; attaching
    // happens only on the next line, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_running_area_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRunningAreaListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so if tv_edit is missing the break leaves id at R.id.tv_edit
    // and the second lookup never runs.
    missingId: {
      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_running_area_name;
      TextView tvRunningAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningAreaName == null) {
        break missingId;
      }

      return new AdapterRunningAreaListItemBinding((LinearLayout) rootView, tvEdit,
          tvRunningAreaName);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
