package com.prividor.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object PermissionUtils {

    private val requestCount = AtomicInteger()

    /**
     * Asks for the permissions of bean that are not held yet. When all are held the callback gets
     * onPermissionGranted; otherwise onPermissionDenied, with true when a refused permission may
     * no longer be asked for ("don't ask again").
     */
    fun requestPermission(activity: AppCompatActivity, bean: PermissionBean, callback: PermissionCallBack) {
        val missing = bean.items.filter { !havePermission(activity, it) }
        if (missing.isEmpty()) {
            callback.onPermissionGranted()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "PermissionUtils#" + requestCount.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            val refused = missing.filter { !havePermission(activity, it) }
            if (refused.isEmpty()) {
                callback.onPermissionGranted()
            } else {
                callback.onPermissionDenied(refused.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    /**
     * All-files access is granted on its settings page, not at runtime, so it is read from
     * Environment.
     */
    fun havePermission(context: Context, permission: String): Boolean {
        if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
