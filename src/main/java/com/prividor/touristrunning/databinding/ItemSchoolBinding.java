/*
 * Binds the item_school layout, rooted in a CardView, to one LinearLayout and five TextView
 * fields. inflate builds the view tree and hands the root to bind. bind looks up the six children
 * in a fixed order and throws, naming the first absent id, before any holder exists. The private
 * constructor stores the checked views once, and getRoot returns the card for use as the item's
 * top view.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class ItemSchoolBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layOperate;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSchoolAddress;

  @NonNull
  public final TextView tvSchoolDesc;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Parameter order must match the call in bind. Five arguments are TextViews, so swapping two
   * would compile but point fields at the wrong views.
   */
  private ItemSchoolBinding(@NonNull CardView rootView, @NonNull LinearLayout layOperate,
      @NonNull TextView tvContact, @NonNull TextView tvLocation,
      @NonNull TextView tvSchoolAddress, @NonNull TextView tvSchoolDesc,
      @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.layOperate = layOperate;
    this.tvContact = tvContact;
    this.tvLocation = tvLocation;
    this.tvSchoolAddress = tvSchoolAddress;
    this.tvSchoolDesc = tvSchoolDesc;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the CardView item itself instead of parent, which is the
    // view bind searches.
    View root = inflater.inflate(R.layout.item_school, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share this exit. When one returns null, id still holds that id, so only the
    // first missing view in order is reported. For example, if tv_contact and tv_location are both
    // absent, only tv_contact is named.
    missingId: {
      id = R.id.lay_operate;
      LinearLayout layOperate = ViewBindings.findChildViewById(rootView, id);
      if (layOperate == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_school_address;
      TextView tvSchoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolAddress == null) {
        break missingId;
      }

      id = R.id.tv_school_desc;
      TextView tvSchoolDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolDesc == null) {
        break missingId;
      }

      // The resource id used here is tv_schoolName, with mixed case, while the other ids in this
      // layout use underscores.
      id = R.id.tv_schoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // The layout root must be a CardView, or this cast throws ClassCastException.
      return new ItemSchoolBinding((CardView) rootView, layOperate, tvContact, tvLocation,
          tvSchoolAddress, tvSchoolDesc, tvSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
