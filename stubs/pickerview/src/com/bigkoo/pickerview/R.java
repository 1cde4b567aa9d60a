// Stand-in for Android-PickerView (com.bigkoo.pickerview, 4.1.x): the library's R, with the one style the app names.
package com.bigkoo.pickerview;

/** The library's resources can't be generated here; the slide animation is the framework's dialog animation. */
public final class R {

    public static final class style {
        public static final int picker_view_slide_anim = android.R.style.Animation_Dialog;
    }
}
