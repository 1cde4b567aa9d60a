/*
 * Asks for Android runtime permissions in fixed groups and runs a callback once they are granted.
 * Each public request method only chooses an array of permission names and passes it, with the
 * callback, to requestPermission, which hands both to PermissionUtils. On a denial it shows
 * PermissionSetDialog, whose action calls requestPermission again with the same arguments, so the
 * user can retry as often as the dialog offers. The two toSystem methods instead open system
 * settings pages for this app's package.
 */
package com.prividor.common.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.prividor.schoolrunning.dialog.PermissionSetDialog

object PermissionHelper {

    /**
     * The callback runs only from onPermissionGranted. On a denial, the only step is showing the
     * dialog.
     */
    private fun requestPermission(
        activity: AppCompatActivity,
        call: () -> Unit,
        items: Array<String>
    ) {
        PermissionUtils.requestPermission(activity, PermissionBean.create().addItems(*items),
            object : PermissionCallBack() {
                override fun onPermissionGranted() {
                    call()
                }

                override fun onPermissionDenied(refuseForever: Boolean) {
                    // 拒绝后弹窗提示，可再次发起申请
                    PermissionSetDialog(activity, items, refuseForever) {
                        // Each retry starts a fresh request with a new callback object, so a
                        // second denial shows the dialog again.
                        requestPermission(activity, call, items)
                    }.show(activity.supportFragmentManager, "__PermissionSetDialog__")
                }
            })
    }

    fun toSystemSetting(context: Context) {
        val intent = Intent()
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
        // application context, where Android otherwise refuses to start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI selects this app's own details page rather than the general app list.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }


    fun toSystemAllFilesSetting(context: Context) {
        // This settings action is defined from Android 11 (API 30).
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    fun requestStorage(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    fun requestCameraAndStorage(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        )
    }

    fun requestLocation(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    /**
     * Android expects foreground location to be granted before background location, so call this
     * after requestLocation has succeeded.
     */
    fun requestBackgroundLocation(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            )
        )
    }

    fun requestManager(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            )
        )
    }

    fun requestCallPhone(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.CALL_PHONE,
            )
        )
    }

    fun requestMain(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    /**
     * This is the broadest group: requestMain's storage and location permissions plus camera,
     * phone state and calling.
     */
    fun requestAll(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
            )
        )
    }

    fun requestRECOGNITION(activity: AppCompatActivity, call: () -> Unit) {
        requestPermission(
            activity, call, arrayOf(
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        )
    }

}
