/*
 * Shows a centered dialog, not closed by outside touches, that tells the user which of the passed
 * permissions the app still lacks. Each permission in items is checked once when the dialog is
 * built, and its matching row is shown if missing or hidden if granted. The confirm button closes
 * the dialog and then either opens a system settings page, when forever is true, or runs call so
 * the caller can ask again.
 */
package com.prividor.schoolrunning.dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.prividor.common.base.BaseDialog
import com.prividor.common.permission.PermissionHelper
import com.prividor.common.permission.PermissionUtils
import com.prividor.touristrunning.R

/**
 * 权限设置 弹窗
 */
class PermissionSetDialog(context: Context,var items:Array<String>, var forever:Boolean, var call:()->Unit) :
    BaseDialog() {

    /**
     * Constructor context, used for permission checks, string lookup and the settings jumps.
     */
    var mContext: Context = context

    lateinit var cancelPermissionSet: TextView
    lateinit var setPermissionSet: TextView
    lateinit var infoPermissionSet: TextView
    lateinit var cameraPermissionSet: RelativeLayout
    lateinit var savePermissionSet: RelativeLayout
    lateinit var infPermissionSet: RelativeLayout
    lateinit var locationPermissionSet: RelativeLayout
    lateinit var stepPermissionSet: RelativeLayout

    override fun initDialog(dialog: Dialog?) {
        setDialogGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        val view: View = inflateContentView(R.layout.dialog_permission_set)
        cancelPermissionSet = view.findViewById(R.id.cancel_permissionSet)
        cancelPermissionSet.setOnClickListener {
            dismiss()
        }
        setPermissionSet = view.findViewById(R.id.set_permissionSet)
        setPermissionSet.setOnClickListener {
            dismiss()
            // With forever false nothing is opened here; call alone decides what happens next.
            if (forever) {
                // If items include MANAGE_EXTERNAL_STORAGE, the all-files access page is opened
                // instead of the general settings page, even when other permissions are also
                // missing.
                if (items.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                    PermissionHelper.toSystemAllFilesSetting(mContext)
                }else{
                    PermissionHelper.toSystemSetting(mContext)
                }
            } else {
                call()
            }
        }
        infoPermissionSet = view.findViewById(R.id.info_permissionSet)
        // App name followed by the following-permissions text, joined without a separator.
        infoPermissionSet.text = mContext.getString(R.string.app_name) + mContext.getString(R.string.following_permissions)
        savePermissionSet = view.findViewById(R.id.save_permissionSet)
        infPermissionSet = view.findViewById(R.id.inf_permissionSet)
        cameraPermissionSet = view.findViewById(R.id.camera_permissionSet)
        locationPermissionSet = view.findViewById(R.id.location_permissionSet)
        stepPermissionSet = view.findViewById(R.id.step_permissionSet)

        // Rows whose permission is absent from items keep the layout's own visibility, and
        // permissions not listed in the when are skipped. Location and storage rows are shared, so
        // the last matching entry wins: with items [FINE granted, COARSE missing] the location row
        // ends VISIBLE, but with [COARSE missing, FINE granted] it ends GONE.
        items.forEach {
            val has = PermissionUtils.havePermission(mContext,it)
            when(it){
                Manifest.permission.ACCESS_BACKGROUND_LOCATION ->{
                    locationPermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }
                Manifest.permission.ACCESS_COARSE_LOCATION ->{
                    locationPermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }
                Manifest.permission.ACCESS_FINE_LOCATION ->{
                    locationPermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }
                Manifest.permission.MANAGE_EXTERNAL_STORAGE ->{
                    savePermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }
                Manifest.permission.CAMERA ->{
                    cameraPermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }
                Manifest.permission.ACTIVITY_RECOGNITION ->{
                    stepPermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }
                Manifest.permission.CALL_PHONE ->{
                    infPermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }
                Manifest.permission.WRITE_EXTERNAL_STORAGE ->{
                    savePermissionSet.visibility = if (!has) View.VISIBLE else View.GONE
                }

            }
        }

        dialog!!.setContentView(view)
    }
}
