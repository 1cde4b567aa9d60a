/*
 * Callable that asks for camera and storage access via PermissionHelper, with a callback that
 * opens face verification on the given RunningTActivity.
 */
package com.prividor.schoolrunning.ui

import com.prividor.common.permission.PermissionHelper

internal class RunningTActivityCameraPermission(private val activity: RunningTActivity) : () -> Unit {
    override fun invoke() {
        PermissionHelper.requestCameraAndStorage(activity) {
            activity.toFaceVerifyActivity()
        }
    }
}
