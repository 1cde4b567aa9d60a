/*
 * Binds the school-detail layout, which has a map, a title bar and four text views under a
 * LinearLayout root. inflate creates the tree and passes it to bind, and bind can also wrap a tree
 * inflated elsewhere. Any absent view aborts binding with a NullPointerException naming its id, so
 * a partly filled instance is never returned.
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

import com.amap.api.maps.MapView;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivitySchoolDetailBinding implements ViewBinding {
  /**
   * This is the same tree as the root given to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView map;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvSchoolAddress;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Only bind constructs instances, and only after its six lookups succeed.
   */
  private ActivitySchoolDetailBinding(@NonNull LinearLayout rootView, @NonNull MapView map,
      @NonNull NavigationView nvTitle, @NonNull TextView tvContact, @NonNull TextView tvDistance,
      @NonNull TextView tvSchoolAddress, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.map = map;
    this.nvTitle = nvTitle;
    this.tvContact = tvContact;
    this.tvDistance = tvDistance;
    this.tvSchoolAddress = tvSchoolAddress;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so root-level layout params in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing false makes the inflater return the
    // layout's root, which bind needs, and attaching happens next.
    View root = inflater.inflate(R.layout.activity_school_detail, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The checks run in the order map, nv_title, tv_contact, tv_distance, tv_school_address,
    // tv_schoolName. With tv_contact and tv_schoolName both missing, the error names tv_contact.
    missingId: {
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_school_address;
      TextView tvSchoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolAddress == null) {
        break missingId;
      }

      id = R.id.tv_schoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      return new ActivitySchoolDetailBinding((LinearLayout) rootView, map, nvTitle, tvContact,
          tvDistance, tvSchoolAddress, tvSchoolName);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
