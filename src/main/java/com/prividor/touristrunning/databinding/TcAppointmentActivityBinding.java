/*
 * Wraps a layout whose root is a LinearLayout and exposes its required children. These are two
 * RecyclerViews, a SwipeRefreshLayout, a NavigationView, an inner RelativeLayout, and two included
 * sub-layouts that are held as their own binding objects. Both inflate overloads end in bind,
 * which finds each child by id and passes the results to the private constructor.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * A view binding class for the layout tc_appointment_activity.xml.
 */
@SuppressWarnings("ParameterName")
public final class TcAppointmentActivityBinding implements ViewBinding {
    /**
     * Named rootLayout because the public field rootView is taken by a child. getRoot returns this
     * LinearLayout, not that child.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * A nested binding rather than a bare view, so callers reach the included layout's own
     * children through its fields.
     */
    @NonNull
    public final LayoutEmptyBinding layEmpty;

    @NonNull
    public final LayoutLoadingViewBinding layLoading;

    @NonNull
    public final NavigationView nvTitle;

    /**
     * The child RelativeLayout with id root_view, a descendant of the object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvWeek;

    @NonNull
    public final SwipeRefreshLayout swipe;

    private TcAppointmentActivityBinding(@NonNull LinearLayout rootLayout,
            @NonNull LayoutEmptyBinding layEmpty, @NonNull LayoutLoadingViewBinding layLoading,
            @NonNull NavigationView nvTitle, @NonNull RelativeLayout rootView,
            @NonNull RecyclerView rv, @NonNull RecyclerView rvWeek,
            @NonNull SwipeRefreshLayout swipe) {
        this.rootLayout = rootLayout;
        this.layEmpty = layEmpty;
        this.layLoading = layLoading;
        this.nvTitle = nvTitle;
        this.rootView = rootView;
        this.rv = rv;
        this.rvWeek = rvWeek;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TcAppointmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TcAppointmentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the inflated root rather than the
        // parent; attaching is done below.
        View root = inflater.inflate(R.layout.tc_appointment_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view. Its root must be a LinearLayout, or the cast at construction
     * throws ClassCastException.
     */
    @NonNull
    public static TcAppointmentActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Any failed lookup breaks out of this labeled block past the return, with id holding the
        // id that failed.
        missingId: {
            id = R.id.lay_empty;
            // Found as a plain View because only the nested binding created next needs it.
            View layEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layEmpty == null) {
                break missingId;
            }
            // The nested bind call runs as soon as its view is found, before any later id is
            // checked.
            LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

            id = R.id.lay_loading;
            View layLoading = ViewBindings.findChildViewById(rootView, id);
            if (layLoading == null) {
                break missingId;
            }
            LayoutLoadingViewBinding binding_layLoading = LayoutLoadingViewBinding.bind(layLoading);

            id = R.id.nv_title;
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            id = R.id.root_view;
            // Named rootViewLayout because rootView already names the method's input. It is stored
            // in the public field rootView.
            RelativeLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootViewLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rv_week;
            RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
            if (rvWeek == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            return new TcAppointmentActivityBinding((LinearLayout) rootView, binding_layEmpty,
                    binding_layLoading, nvTitle, rootViewLayout, rv, rvWeek, swipe);
        }
        // For example, with every earlier id present and rv missing, the name ends in ":id/rv",
        // and the exception below carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
