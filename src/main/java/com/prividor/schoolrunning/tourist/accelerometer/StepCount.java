/*
 * Turns accelerometer samples into a step total. The sensor listener reduces each event to a
 * magnitude and a time in milliseconds. detectStep tracks whether the signal is rising and
 * remembers the last valley, and when rising turns to falling it hands the previous sample to
 * onPeak as a peak. onPeak applies the height and spacing limits, then raises steps and pushes the
 * new total to the listener. setSteps sets the count that later steps add to.
 */
package com.prividor.schoolrunning.tourist.accelerometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 加速度传感器计步：没有计步传感器时，从加速度的波峰波谷数出步数。
 * A step is a peak of the acceleration magnitude that rises at least MIN_AMPLITUDE above the
 * valley before it and comes at least 250 ms after the previous step.
 */
public class StepCount {
    /** 波峰与前一波谷之差的下限 (m/s²) */
    private static final float MIN_AMPLITUDE = 2.0f;
    /** 波峰的下限 (m/s²)，略高于重力加速度 */
    private static final float MIN_PEAK = 10.5f;
    /**
     * 250 ms caps counting at four steps per second.
     */
    private static final long MIN_STEP_INTERVAL_MS = 250;

    private int steps = 0;
    private StepValuePassListener listener;

    /**
     * Zero means no sample has arrived yet; the first sample seeds both lastValue and valley.
     */
    private float lastValue = 0;
    private boolean rising = false;
    private float valley = 0;
    private long lastStepTime = 0;

    private final SensorEventListener stepDetector = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A null sensor is let through, so only events known to come from another sensor type
            // are skipped.
            if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The magnitude does not depend on how the phone is held. At rest it sits near
            // gravity, about 9.8, which is below MIN_PEAK.
            float value = (float) Math.sqrt(x * x + y * y + z * z);
            // SensorEvent.timestamp is in nanoseconds
            detectStep(value, event.timestamp / 1000000L);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public SensorEventListener getStepDetector() {
        return stepDetector;
    }

    public void initListener(StepValuePassListener listener) {
        this.listener = listener;
    }

    /**
     * Equal samples change neither rising nor valley, so a flat top still counts once, when the
     * signal falls. Example with valley 9.8: samples 12.5 then 11.0 turn rising into falling, so
     * onPeak(12.5) runs; 12.5 ≥ 10.5 and 12.5 − 9.8 = 2.7 ≥ 2.0, so the step counts.
     */
    private void detectStep(float value, long timeMs) {
        if (lastValue == 0) {
            lastValue = value;
            valley = value;
            return;
        }
        if (value > lastValue) {
            if (!rising) {
                // 上一个值是波谷
                valley = lastValue;
            }
            rising = true;
        } else if (value < lastValue) {
            if (rising) {
                // 上一个值是波峰
                onPeak(lastValue, timeMs);
            }
            rising = false;
        }
        lastValue = value;
    }

    private void onPeak(float peak, long timeMs) {
        if (peak < MIN_PEAK || peak - valley < MIN_AMPLITUDE) {
            return;
        }
        // The time used is that of the sample after the peak. The first step has lastStepTime 0
        // and skips the gap check. Example: a step at 1000 ms and a peak at 1200 ms give an
        // interval of 200 < 250, so that peak is dropped.
        long interval = timeMs - lastStepTime;
        if (lastStepTime != 0 && interval < MIN_STEP_INTERVAL_MS) {
            return;
        }
        // Only counted steps move lastStepTime, so a rejected peak does not push the next window
        // back.
        lastStepTime = timeMs;
        steps++;
        if (listener != null) {
            listener.stepChanged(steps);
        }
    }
}
