/*
 * Counts elapsed seconds on a java.util.Timer and reports each new count to a single listener on
 * the timer thread. setRunning(false) pauses counting without cancelling the timer. stopRunning
 * discards the timer, so the next startRunning counts from 1 again.
 */
package com.prividor.schoolrunning.utils

import java.util.Timer
import java.util.TimerTask

object TimerTaskUtils {
    var mTimer: Timer? = null
    var mTimerTask: TimerTask? = null
    private lateinit var mListener: (time: Int) -> Unit

    val instance = this

    var isRunning = true

    /**
     * Kotlin callers write setRunning(b); the JVM name differs from the setter of isRunning.
     */
    @JvmName("setRunningState")
    fun setRunning(running: Boolean) {
        isRunning = running
    }

    fun startRunning() {
        isRunning = true
        // A call while a timer already exists only resumes counting and keeps the current count.
        if (mTimer == null && mTimerTask == null) {
            var time = 0
            mTimer = Timer()
            mTimerTask = object : TimerTask() {
                override fun run() {
                    // setTimeChangeListener must be called before startRunning, because mListener
                    // is lateinit and the first tick fires immediately.
                    if (isRunning){
                        time++
                        mListener.invoke(time)
                    }
                }
            }

            mTimer?.schedule(mTimerTask, 0, 1000)
        }
    }

    fun stopRunning() {
        mTimerTask?.cancel()
        mTimerTask = null

        mTimer?.cancel()
        mTimer = null
    }

    fun setTimeChangeListener(listener: (time: Int) -> Unit) {
        mListener = listener
    }
}
