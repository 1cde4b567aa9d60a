/*
 * Binds the item_list_choose layout to typed view fields. The inflate methods build the view tree
 * and pass its root to bind. bind looks up the three required children by id and creates the
 * holder only when every lookup succeeds. The fields are final and are set once in the private
 * constructor, so a holder never refers to a partial tree.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class ItemListChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgItem;

  @NonNull
  public final AppCompatRadioButton iconChoose;

  @NonNull
  public final TextView tvName;

  private ItemListChooseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgItem,
      @NonNull AppCompatRadioButton iconChoose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.iconChoose = iconChoose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item's own root, and parent still supplies the
    // layout params. With true the inflater would return parent itself, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_list_choose, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChooseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched, so the
    // exception names the first missing view in lookup order. For example, if icon_choose is
    // absent, the message ends in a name of the form package:id/icon_choose.
    missingId: {
      id = R.id.bg_item;
      LinearLayout bgItem = ViewBindings.findChildViewById(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.icon_choose;
      AppCompatRadioButton iconChoose = ViewBindings.findChildViewById(rootView, id);
      if (iconChoose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The inflated root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListChooseBinding((LinearLayout) rootView, bgItem, iconChoose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
