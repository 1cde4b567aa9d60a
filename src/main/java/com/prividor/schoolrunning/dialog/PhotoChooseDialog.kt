/*
 * Bottom-anchored dialog that lets the user take a photo or pick one from the gallery and reports
 * the chosen Uri to a listener. Each button first asks for the needed permissions through
 * PermissionHelper, then launches an intent from ImageUtil for a result. The launching intent is
 * kept so onActivityResult can hand it back to ImageUtil when turning the result into Uris. The
 * listener should be set before a button is pressed, since a null listener silently drops the Uri.
 */
package com.prividor.schoolrunning.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.Button
import com.prividor.common.base.BaseActivity
import com.prividor.common.base.BaseDialog
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.utils.ImageUtil
import com.prividor.touristrunning.R

open class PhotoChooseDialog : BaseDialog() {

    companion object{
        private const val TAG = "PhotoChooseDialog"

        /**
         * 请求照相
         */
        private const val REQUEST_CODE_UPLOAD_CAMERA = 13

        /**
         * 请求相册
         */
        private const val REQUEST_CODE_UPLOAD_IMAGE = 14

    }

    lateinit var btnTakePhoto: Button
    lateinit var btnChoosePhoto: Button
    lateinit var btnCancel: Button
    /**
     * Holds the last launched intent for retrievePath; overwritten by each button press.
     */
    private var mSourceIntent:Intent? = null
    /**
     * Optional; each callback is skipped when it is null.
     */
    private var onPhotoListener: OnPhotoListener? = null

    interface OnPhotoListener {
        fun onTakePhoto(uri: Uri)
        fun onChoosePhoto(uri: Uri)
        fun onCancel()
    }

    fun setOnPhotoListener(listener: OnPhotoListener?) {
        onPhotoListener = listener
    }

    override fun initDialog(dialog: Dialog?) {
        setDialogGravity(Gravity.BOTTOM)
        val view: View = this.inflateContentView(R.layout.dialog_choose_photo)
        dialog!!.setContentView(view)
        btnTakePhoto = view.findViewById(R.id.btn_take_photo)
        btnChoosePhoto = view.findViewById(R.id.btn_choose_photo)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnCancel.setOnClickListener {
            onPhotoListener?.onCancel()
            dismiss()
        }

        btnChoosePhoto.setOnClickListener {
            checkImage()
        }
        btnTakePhoto.setOnClickListener {
            checkCamera()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * The host activity must be a BaseActivity or the cast throws. The launch happens inside the
     * callback passed to requestCameraAndStorage.
     */
    private fun checkCamera(){
        val aty = activity as BaseActivity
        PermissionHelper.requestCameraAndStorage(aty) {
            mSourceIntent = ImageUtil.takeBigPicture(aty)
            // Started from this dialog, not the activity, so the result comes back to
            // onActivityResult below with this request code.
            startActivityForResult(mSourceIntent!!, REQUEST_CODE_UPLOAD_CAMERA)
        }
    }

    private fun checkImage(){
        PermissionHelper.requestStorage(activity as BaseActivity) {
            // Same flow as checkCamera but with the storage request only and the gallery request
            // code.
            mSourceIntent = ImageUtil.choosePicture(false)
            startActivityForResult(mSourceIntent!!, REQUEST_CODE_UPLOAD_IMAGE)
        }

    }

    /**
     * A non-OK result closes the dialog without onCancel, which fires only from the cancel button.
     * With RESULT_OK but null data, a gallery result leaves the dialog open, while a camera result
     * falls back to the output Uri requested in the launching intent. Only the first returned Uri is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // An OK result with any other request code is ignored and leaves the dialog open.
            when (requestCode) {
                REQUEST_CODE_UPLOAD_CAMERA//相机
                -> {
                    val uriPaths = ImageUtil.retrievePath(activity, mSourceIntent, data)
                    if (uriPaths != null && uriPaths.isNotEmpty()) {
                        val imageUrl = uriPaths[0]
                        if (onPhotoListener != null && imageUrl != null) {
                            onPhotoListener?.onTakePhoto(imageUrl)
                        }
                    }
                    // Dismissed whether or not a Uri was delivered: for example, a camera result
                    // whose Uri list is empty still reaches here, just without calling
                    // onTakePhoto.
                    dismiss()
                }
                REQUEST_CODE_UPLOAD_IMAGE//图片获取
                -> if (data != null) {
                    val uriPaths = ImageUtil.retrievePath(activity, mSourceIntent, data)
                    if (uriPaths != null && uriPaths.isNotEmpty()) {
                        val imageUrl = uriPaths[0]
                        if (onPhotoListener != null && imageUrl != null) {
                            onPhotoListener?.onChoosePhoto(imageUrl)
                        }
                    }
                    dismiss()
                }
            }
        } else {
            dismiss()
        }
    }
}
