package com.prividor.schoolrunning.tourist.accelerometer;

/**
 * Receives the new step total each time StepCount counts a step.
 */
public interface StepValuePassListener {
    void stepChanged(int steps);
}
