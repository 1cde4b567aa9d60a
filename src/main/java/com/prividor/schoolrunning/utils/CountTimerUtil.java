/*
 * Drives the count on the main looper: the first number appears at once and one task per later
 * second is posted, each showing the next number with a grow-and-fade animation or, after the
 * last, clearing the animation and reporting the end. No field keeps the handler, so a second
 * start posts its own tasks beside any still pending.
 */
package com.prividor.schoolrunning.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The 3-2-1 count before a run: the view shows 3, 2 and 1 for one second each, every number
 * growing and fading in; start() comes with 3, repeat(number) with 2 and 1, end() after 1.
 */
public class CountTimerUtil {

    public interface AnimationState {
        void start();

        void repeat(String sCur);

        void end();
    }

    private static final int FROM = 3;
    private static final long STEP_MILLIS = 1000;

    public static void start(final TextView view, final AnimationState state) {
        final Handler handler = new Handler(Looper.getMainLooper());
        show(view, FROM);
        state.start();
        // With FROM = 3: number 2 at 1000 ms, 1 at 2000 ms, and 0 at 3000 ms, which ends the count
        // instead of showing 0.
        for (int i = 1; i <= FROM; i++) {
            final int number = FROM - i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (number > 0) {
                        show(view, number);
                        state.repeat(String.valueOf(number));
                    } else {
                        view.clearAnimation();
                        state.end();
                    }
                }
            }, i * STEP_MILLIS);
        }
    }

    private static void show(TextView view, int number) {
        view.setText(String.valueOf(number));
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0.2f, 1f));
        // 800 ms, so each animation ends 200 ms before the next number replaces it.
        set.setDuration(STEP_MILLIS * 4 / 5);
        view.startAnimation(set);
    }
}
