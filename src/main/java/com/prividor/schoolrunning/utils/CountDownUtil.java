package com.prividor.schoolrunning.utils;

import android.os.CountDownTimer;

/**
 * A restartable count-down: start() counts millisInFuture down, cancel() stops it, and only a
 * count that runs to the end reaches TimeFinish.onFinish (holding "stop" for one second).
 */
public class CountDownUtil {

    public interface TimeFinish {
        void onFinish();
    }

    private final CountDownTimer timer;

    public CountDownUtil(long millisInFuture, long countDownInterval, final TimeFinish finish) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finish.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
