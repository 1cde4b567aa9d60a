/*
 * Binds the layout_empty view, a LinearLayout holding a button, an image and a text. inflate
 * inflates the layout, optionally attaches it, and calls bind. bind resolves the three children by
 * id, reuses the root as lyEmpty, and returns an instance, or throws a NullPointerException naming
 * the first child it could not find.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoto;

  /**
   * Refers to the same LinearLayout as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageInfo;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoto,
      @NonNull LinearLayout lyEmpty, @NonNull ImageView messageIcon,
      @NonNull TextView messageInfo) {
    this.rootView = rootView;
    this.btnGoto = btnGoto;
    this.lyEmpty = lyEmpty;
    this.messageIcon = messageIcon;
    this.messageInfo = messageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root, which bind
    // requires; the root is added to parent afterwards when asked.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_goto;
      Button btnGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnGoto == null) {
        break missingId;
      }

      // No lookup is done for lyEmpty: it is the root cast, so it cannot be missing, and id keeps
      // R.id.btn_goto until the next step. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout lyEmpty = (LinearLayout) rootView;

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_info;
      TextView messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((LinearLayout) rootView, btnGoto, lyEmpty, messageIcon,
          messageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
