/*
 * Callable that opens face verification on the given RunningTActivity, with no permission request.
 */
package com.prividor.schoolrunning.ui

internal class RunningTActivityFaceVerify2(private val activity: RunningTActivity) : () -> Unit {
    override fun invoke() {
        activity.toFaceVerifyActivity()
    }
}
