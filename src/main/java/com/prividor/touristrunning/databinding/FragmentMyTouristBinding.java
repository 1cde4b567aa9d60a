/*
 * Holds typed references to the views of the fragment_my_tourist layout, whose root is a
 * SwipeRefreshLayout. Both inflate methods end in bind, which can also wrap a hierarchy that is
 * already inflated. bind finds each required child by ID and passes them to the private
 * constructor, so a finished instance never holds a null view. The root is reachable twice,
 * through getRoot and the swipe field. The field named rootView instead points to a nested
 * LinearLayout with the ID root_view.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.touristrunning.R;

public final class FragmentMyTouristBinding implements ViewBinding {
  /**
   * This is the inflated root and the same object as swipe.
   */
  @NonNull
  private final SwipeRefreshLayout rootView_;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * This is not the layout root. bind fills it from the child with the ID root_view, so it is a
   * different view from getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is set by casting the root itself, not by an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUsername;

  /**
   * The constructor is private, so bind is the only caller and every field is non-null. Two
   * LinearLayout parameters and three TextView parameters share a type, so arguments swapped in
   * the call in bind would still compile.
   */
  private FragmentMyTouristBinding(@NonNull SwipeRefreshLayout rootView_,
      @NonNull RoundImageView ivHead, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvUserType, @NonNull TextView tvUsername) {
    this.rootView_ = rootView_;
    this.ivHead = ivHead;
    this.llUserInfo = llUserInfo;
    this.rootView = rootView;
    this.rv = rv;
    this.swipe = swipe;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUserType = tvUserType;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMyTouristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to addView, so root stays
    // the layout's own root rather than the parent. attachToParent may be true only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.fragment_my_tourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTouristBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to the ID it was looking for. For example,
    // if iv_head and ll_user_info are found but root_view is not, id holds R.id.root_view and the
    // message names that resource.
    missingId: {
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.root_view;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout throws ClassCastException here. That happens after
      // rv is found but before the three TextViews are checked.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new FragmentMyTouristBinding((SwipeRefreshLayout) rootView, ivHead, llUserInfo,
          rootView_, rv, swipe, tvPhoneNumber, tvUserType, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
