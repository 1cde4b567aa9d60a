/*
 * Wraps a form layout whose root is a LinearLayout and exposes thirty-eight required children as
 * final fields: twelve EditTexts, nine LinearLayouts, one NavigationView, fourteen TextViews and
 * two plain Views. Both inflate overloads end in bind, which finds every child by id in ascending
 * order of id name and passes the results positionally to the private constructor. Each field name
 * is its id with underscores removed and the following letter capitalized, so
 * tv_standard_sit_and_reach becomes tvStandardSitAndReach. The class reads and writes no view
 * state itself; it only holds the references.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * A view binding class for the layout tc_assistant_activity.xml.
 */
@SuppressWarnings("ParameterName")
public final class TcAssistantActivityBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the same object passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Twelve EditText fields follow, from et1000Run to etWeight. bind casts each lookup to this
     * type, so a layout that puts a non-EditText under one of these ids fails with
     * ClassCastException when bound.
     */
    @NonNull
    public final EditText et1000Run;

    @NonNull
    public final EditText et50Run;

    @NonNull
    public final EditText et800Run;

    @NonNull
    public final EditText etGrade;

    @NonNull
    public final EditText etHeight;

    @NonNull
    public final EditText etPullUp;

    @NonNull
    public final EditText etSex;

    @NonNull
    public final EditText etSitAndReach;

    @NonNull
    public final EditText etSitUp;

    @NonNull
    public final EditText etStandJump;

    @NonNull
    public final EditText etVitalCapacity;

    @NonNull
    public final EditText etWeight;

    /**
     * Nine LinearLayout fields follow. They are looked up separately from the EditTexts with
     * similar names, so et_1000_run and ll_1000_run must both be present for bind to succeed.
     */
    @NonNull
    public final LinearLayout ll1000Run;

    @NonNull
    public final LinearLayout ll800Run;

    @NonNull
    public final LinearLayout llGrade;

    @NonNull
    public final LinearLayout llPullUp;

    @NonNull
    public final LinearLayout llSex;

    @NonNull
    public final LinearLayout llSitUp;

    @NonNull
    public final LinearLayout llSubject;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final LinearLayout llTotal;

    /**
     * The NavigationView type comes from com.prividor.schoolrunning.widget, so the view under
     * nv_title must be that class or a subclass of it.
     */
    @NonNull
    public final NavigationView nvTitle;

    /**
     * Fourteen TextView fields follow, from tvRank to tvTotal, and ten of them share the
     * tvStandard prefix.
     */
    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvScoreDetail;

    /**
     * Each of the ten tvStandard suffixes matches an EditText field, for example tvStandardHeight
     * and etHeight, while etGrade and etSex have no counterpart. The class itself ties no field to
     * any other.
     */
    @NonNull
    public final TextView tvStandard1000Run;

    @NonNull
    public final TextView tvStandard50Run;

    @NonNull
    public final TextView tvStandard800Run;

    @NonNull
    public final TextView tvStandardHeight;

    @NonNull
    public final TextView tvStandardPullUp;

    @NonNull
    public final TextView tvStandardSitAndReach;

    @NonNull
    public final TextView tvStandardSitUp;

    @NonNull
    public final TextView tvStandardStandJump;

    @NonNull
    public final TextView tvStandardVitalCapacity;

    @NonNull
    public final TextView tvStandardWeight;

    @NonNull
    public final TextView tvTotal;

    /**
     * Declared as a plain View, so the layout may put any view type under view_grade, and callers
     * get only View methods without casting.
     */
    @NonNull
    public final View viewGrade;

    @NonNull
    public final View viewSex;

    /**
     * Takes all thirty-nine references positionally. Same-typed parameters sit next to each other
     * in long runs, so two swapped arguments in the call from bind would still compile and quietly
     * cross two fields.
     */
    private TcAssistantActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText et1000Run,
            @NonNull EditText et50Run, @NonNull EditText et800Run, @NonNull EditText etGrade,
            @NonNull EditText etHeight, @NonNull EditText etPullUp, @NonNull EditText etSex,
            @NonNull EditText etSitAndReach, @NonNull EditText etSitUp,
            @NonNull EditText etStandJump, @NonNull EditText etVitalCapacity,
            @NonNull EditText etWeight, @NonNull LinearLayout ll1000Run,
            @NonNull LinearLayout ll800Run, @NonNull LinearLayout llGrade,
            @NonNull LinearLayout llPullUp, @NonNull LinearLayout llSex,
            @NonNull LinearLayout llSitUp, @NonNull LinearLayout llSubject,
            @NonNull LinearLayout llTips, @NonNull LinearLayout llTotal,
            @NonNull NavigationView nvTitle, @NonNull TextView tvRank, @NonNull TextView tvReset,
            @NonNull TextView tvScoreDetail, @NonNull TextView tvStandard1000Run,
            @NonNull TextView tvStandard50Run, @NonNull TextView tvStandard800Run,
            @NonNull TextView tvStandardHeight, @NonNull TextView tvStandardPullUp,
            @NonNull TextView tvStandardSitAndReach, @NonNull TextView tvStandardSitUp,
            @NonNull TextView tvStandardStandJump, @NonNull TextView tvStandardVitalCapacity,
            @NonNull TextView tvStandardWeight, @NonNull TextView tvTotal,
            @NonNull View viewGrade, @NonNull View viewSex) {
        // Each assignment stores one reference; no view is touched or configured here.
        this.rootView = rootView;
        this.et1000Run = et1000Run;
        this.et50Run = et50Run;
        this.et800Run = et800Run;
        this.etGrade = etGrade;
        this.etHeight = etHeight;
        this.etPullUp = etPullUp;
        this.etSex = etSex;
        this.etSitAndReach = etSitAndReach;
        this.etSitUp = etSitUp;
        this.etStandJump = etStandJump;
        this.etVitalCapacity = etVitalCapacity;
        this.etWeight = etWeight;
        this.ll1000Run = ll1000Run;
        this.ll800Run = ll800Run;
        this.llGrade = llGrade;
        this.llPullUp = llPullUp;
        this.llSex = llSex;
        this.llSitUp = llSitUp;
        this.llSubject = llSubject;
        this.llTips = llTips;
        this.llTotal = llTotal;
        this.nvTitle = nvTitle;
        this.tvRank = tvRank;
        this.tvReset = tvReset;
        this.tvScoreDetail = tvScoreDetail;
        this.tvStandard1000Run = tvStandard1000Run;
        this.tvStandard50Run = tvStandard50Run;
        this.tvStandard800Run = tvStandard800Run;
        this.tvStandardHeight = tvStandardHeight;
        this.tvStandardPullUp = tvStandardPullUp;
        this.tvStandardSitAndReach = tvStandardSitAndReach;
        this.tvStandardSitUp = tvStandardSitUp;
        this.tvStandardStandJump = tvStandardStandJump;
        this.tvStandardVitalCapacity = tvStandardVitalCapacity;
        this.tvStandardWeight = tvStandardWeight;
        this.tvTotal = tvTotal;
        this.viewGrade = viewGrade;
        this.viewSex = viewSex;
    }

    /**
     * Returns the root LinearLayout that was inflated or passed to bind, never one of its
     * children.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, which leaves the returned root
     * detached.
     */
    @NonNull
    public static TcAssistantActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. parent may be null only when attachToParent is false,
     * because addView is called on it otherwise.
     */
    @NonNull
    public static TcAssistantActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the inflated root rather than the
        // parent. The parent still shapes the root's layout params, and attaching is left to
        // addView below.
        View root = inflater.inflate(R.layout.tc_assistant_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a layout missing an id throws only after its root has
        // been added to the parent.
        return bind(root);
    }

    /**
     * Binds an already inflated view whose root must be a LinearLayout. The cast happens only
     * after all thirty-eight lookups succeed, so a wrong root type is reported only when no id is
     * missing.
     */
    @NonNull
    public static TcAssistantActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this labeled block past the constructor call, leaving id
        // set to the id that was just tried.
        missingId: {
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing carries the id.
            id = R.id.et_1000_run;
            EditText et1000Run = ViewBindings.findChildViewById(rootView, id);
            if (et1000Run == null) {
                break missingId;
            }

            id = R.id.et_50_run;
            EditText et50Run = ViewBindings.findChildViewById(rootView, id);
            if (et50Run == null) {
                break missingId;
            }

            id = R.id.et_800_run;
            EditText et800Run = ViewBindings.findChildViewById(rootView, id);
            if (et800Run == null) {
                break missingId;
            }

            id = R.id.et_grade;
            EditText etGrade = ViewBindings.findChildViewById(rootView, id);
            if (etGrade == null) {
                break missingId;
            }

            id = R.id.et_height;
            EditText etHeight = ViewBindings.findChildViewById(rootView, id);
            if (etHeight == null) {
                break missingId;
            }

            id = R.id.et_pull_up;
            EditText etPullUp = ViewBindings.findChildViewById(rootView, id);
            if (etPullUp == null) {
                break missingId;
            }

            id = R.id.et_sex;
            EditText etSex = ViewBindings.findChildViewById(rootView, id);
            if (etSex == null) {
                break missingId;
            }

            id = R.id.et_sit_and_reach;
            EditText etSitAndReach = ViewBindings.findChildViewById(rootView, id);
            if (etSitAndReach == null) {
                break missingId;
            }

            id = R.id.et_sit_up;
            EditText etSitUp = ViewBindings.findChildViewById(rootView, id);
            if (etSitUp == null) {
                break missingId;
            }

            id = R.id.et_stand_jump;
            EditText etStandJump = ViewBindings.findChildViewById(rootView, id);
            if (etStandJump == null) {
                break missingId;
            }

            id = R.id.et_vital_capacity;
            EditText etVitalCapacity = ViewBindings.findChildViewById(rootView, id);
            if (etVitalCapacity == null) {
                break missingId;
            }

            id = R.id.et_weight;
            EditText etWeight = ViewBindings.findChildViewById(rootView, id);
            if (etWeight == null) {
                break missingId;
            }

            // The LinearLayout lookups start here and are reached only after all twelve EditTexts
            // were found.
            id = R.id.ll_1000_run;
            LinearLayout ll1000Run = ViewBindings.findChildViewById(rootView, id);
            if (ll1000Run == null) {
                break missingId;
            }

            id = R.id.ll_800_run;
            LinearLayout ll800Run = ViewBindings.findChildViewById(rootView, id);
            if (ll800Run == null) {
                break missingId;
            }

            id = R.id.ll_grade;
            LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
            if (llGrade == null) {
                break missingId;
            }

            id = R.id.ll_pull_up;
            LinearLayout llPullUp = ViewBindings.findChildViewById(rootView, id);
            if (llPullUp == null) {
                break missingId;
            }

            id = R.id.ll_sex;
            LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }

            id = R.id.ll_sit_up;
            LinearLayout llSitUp = ViewBindings.findChildViewById(rootView, id);
            if (llSitUp == null) {
                break missingId;
            }

            id = R.id.ll_subject;
            LinearLayout llSubject = ViewBindings.findChildViewById(rootView, id);
            if (llSubject == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.ll_total;
            LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
            if (llTotal == null) {
                break missingId;
            }

            // nv_title is checked after the LinearLayouts and before the TextViews, following the
            // same id-name order.
            id = R.id.nv_title;
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            // Only the first missing id in this order is reported. If tv_rank and view_sex were
            // both absent, the message would name tv_rank and say nothing of view_sex.
            id = R.id.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_score_detail;
            TextView tvScoreDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail == null) {
                break missingId;
            }

            // The ten tv_standard_ ids are checked together between tv_score_detail and tv_total,
            // because they sort there by name.
            id = R.id.tv_standard_1000_run;
            TextView tvStandard1000Run = ViewBindings.findChildViewById(rootView, id);
            if (tvStandard1000Run == null) {
                break missingId;
            }

            id = R.id.tv_standard_50_run;
            TextView tvStandard50Run = ViewBindings.findChildViewById(rootView, id);
            if (tvStandard50Run == null) {
                break missingId;
            }

            id = R.id.tv_standard_800_run;
            TextView tvStandard800Run = ViewBindings.findChildViewById(rootView, id);
            if (tvStandard800Run == null) {
                break missingId;
            }

            id = R.id.tv_standard_height;
            TextView tvStandardHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardHeight == null) {
                break missingId;
            }

            id = R.id.tv_standard_pull_up;
            TextView tvStandardPullUp = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardPullUp == null) {
                break missingId;
            }

            id = R.id.tv_standard_sit_and_reach;
            TextView tvStandardSitAndReach = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardSitAndReach == null) {
                break missingId;
            }

            id = R.id.tv_standard_sit_up;
            TextView tvStandardSitUp = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardSitUp == null) {
                break missingId;
            }

            id = R.id.tv_standard_stand_jump;
            TextView tvStandardStandJump = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardStandJump == null) {
                break missingId;
            }

            id = R.id.tv_standard_vital_capacity;
            TextView tvStandardVitalCapacity = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardVitalCapacity == null) {
                break missingId;
            }

            id = R.id.tv_standard_weight;
            TextView tvStandardWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardWeight == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // view_grade and view_sex are the last two checks, reached only when every EditText,
            // LinearLayout, TextView and the NavigationView were found.
            id = R.id.view_grade;
            View viewGrade = ViewBindings.findChildViewById(rootView, id);
            if (viewGrade == null) {
                break missingId;
            }

            id = R.id.view_sex;
            View viewSex = ViewBindings.findChildViewById(rootView, id);
            if (viewSex == null) {
                break missingId;
            }

            // The argument order here must match the constructor's parameter order exactly. It
            // mirrors the lookup order above, with the root cast to LinearLayout first.
            return new TcAssistantActivityBinding((LinearLayout) rootView, et1000Run, et50Run,
                    et800Run, etGrade, etHeight, etPullUp, etSex, etSitAndReach, etSitUp,
                    etStandJump, etVitalCapacity, etWeight, ll1000Run, ll800Run, llGrade, llPullUp,
                    llSex, llSitUp, llSubject, llTips, llTotal, nvTitle, tvRank, tvReset,
                    tvScoreDetail, tvStandard1000Run, tvStandard50Run, tvStandard800Run,
                    tvStandardHeight, tvStandardPullUp, tvStandardSitAndReach, tvStandardSitUp,
                    tvStandardStandJump, tvStandardVitalCapacity, tvStandardWeight, tvTotal,
                    viewGrade, viewSex);
        }
        // getResourceName yields a package:type/entry string, so a missing view_sex shows up as a
        // name ending in ":id/view_sex" rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying that name, so code that wants to handle a
        // missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
