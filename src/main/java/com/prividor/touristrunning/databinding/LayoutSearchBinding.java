/*
 * Binds layout_search, a ConstraintLayout root holding an EditText, two ImageViews and a TextView.
 * inflate builds the tree from R.layout.layout_search, adds it to parent only when attachToParent
 * is true, and passes the root to bind. bind looks up the four children by id in order and returns
 * an instance holding them, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class LayoutSearchBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so the view given to bind must be one; the cast happens only after
   * all four lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchLayoutSearch;

  @NonNull
  public final ImageView ivDeleteLayoutSearch;

  @NonNull
  public final ImageView ivSearchLayoutSearch;

  @NonNull
  public final TextView tvCancelLayoutSearch;

  private LayoutSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchLayoutSearch, @NonNull ImageView ivDeleteLayoutSearch,
      @NonNull ImageView ivSearchLayoutSearch, @NonNull TextView tvCancelLayoutSearch) {
    this.rootView = rootView;
    this.etSearchLayoutSearch = etSearchLayoutSearch;
    this.ivDeleteLayoutSearch = ivDeleteLayoutSearch;
    this.ivSearchLayoutSearch = ivSearchLayoutSearch;
    this.tvCancelLayoutSearch = tvCancelLayoutSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated ConstraintLayout; passing true would make
    // inflate return parent, which bind would then search instead.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id is assigned before each search, so a break leaves it on the failing view. With
    // et_search_layout_search present but iv_delete_layout_search absent, the second check breaks
    // and the message names iv_delete_layout_search.
    missingId: {
      id = R.id.et_search_layout_search;
      EditText etSearchLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLayoutSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete_layout_search;
      ImageView ivDeleteLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLayoutSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_layout_search;
      ImageView ivSearchLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLayoutSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel_layout_search;
      TextView tvCancelLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLayoutSearch == null) {
        break missingId;
      }

      return new LayoutSearchBinding((ConstraintLayout) rootView, etSearchLayoutSearch,
          ivDeleteLayoutSearch, ivSearchLayoutSearch, tvCancelLayoutSearch);
    }
    // Converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
