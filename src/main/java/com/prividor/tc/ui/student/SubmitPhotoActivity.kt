/*
 * Lets a student view, replace and upload a profile photo for the school service. Once permissions
 * are granted, checkPhoto fetches any stored photo as Base64, decodes it to a bitmap, saves it to
 * a file and records that path in both mOriginUrl and mAvatarUrl. A new image comes from the
 * camera or gallery and then goes through a UCrop crop, whose output path replaces mAvatarUrl.
 * Submit uploads only when mAvatarUrl is set and differs from mOriginUrl. It re-encodes the file
 * as a Base64 JPEG inside a PhotoForm, and a successful upload closes the screen.
 */
package com.prividor.tc.ui.student

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.bumptech.glide.Glide
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.schoolrunning.utils.BitmapUtils
import com.prividor.schoolrunning.utils.FileUtil
import com.prividor.schoolrunning.utils.ImageUtil
import com.prividor.schoolrunning.utils.PicCrop
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.bean.PhotoForm
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcActivitySubmitPhotoBinding
import com.yalantis.ucrop.UCrop

import java.io.ByteArrayOutputStream

class SubmitPhotoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: TcActivitySubmitPhotoBinding
    /**
     * Path that is both shown and uploaded; null means no photo. checkPhoto also sets it from the
     * downloaded photo, so it can equal mOriginUrl.
     */
    private var mAvatarUrl: String? = null // 裁剪后的存储地址
    /**
     * Intent last launched for the camera or gallery, kept because ImageUtil.retrievePath needs it
     * again in onActivityResult to locate the picked image.
     */
    private var mSourceIntent: Intent? = null
    /**
     * File path of the photo already on the server, written by checkPhoto; submit compares against
     * it to skip re-uploading an unchanged photo.
     */
    private var mOriginUrl: String?=null
    /**
     * Retrofit service bound to the base URL stored for the TC module, created once per activity
     * instance when the field initialises.
     */
    private val tcService=
        ServiceFactory.newService(TCService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcActivitySubmitPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On Android 11 and above the all-files access grant is requested first. In every branch
        // the camera and storage grant comes before checkPhoto and initView, so the views get
        // their click listeners only after the grant callback runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionHelper.requestCameraAndStorage(this) {
                checkPhoto()
                initView()
            }
        } else {
            if (!Environment.isExternalStorageManager())
                PermissionHelper.requestManager(this) {
                    PermissionHelper.requestCameraAndStorage(this) {
                        checkPhoto()
                        initView()
                    }
                }
            else {
                PermissionHelper.requestCameraAndStorage(this) {
                    checkPhoto()
                    initView()
                }
            }
        }
    }

    private fun initView() {
        binding.nvTitle.setTitle(getString(R.string.tc_home_item_photo_collect), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.tvStudentCode.text = SPUtil.getUserCode()
        binding.tvStudentName.text = SPUtil.getUserName()
        binding.ivPhoto.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivPhotoSample.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.tvSamplePhoto.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the viewer on a one-item list at index 0; does nothing while no photo is set.
            R.id.iv_photo -> {
                mAvatarUrl?.let {
                    val imgUrlList = arrayListOf<AddImagesInfo>()
                    imgUrlList.add(AddImagesInfo(it, ""))
                    PhotoWatchActivity.actionStart(this, imgUrlList, 0)
                }
            }
            // Restores the placeholder and clears mAvatarUrl, so submit refuses until a new photo
            // is picked.
            R.id.iv_close -> {
                binding.ivPhoto.visibility=View.GONE
                binding.ivClose.visibility=View.GONE
                binding.ivPhotoSample.visibility=View.VISIBLE
                mAvatarUrl=null
            }
            R.id.iv_photo_sample -> {
                // When all-files access is missing, system settings open with request code 20, and
                // onActivityResult resumes with showOptions on return.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse("package:$packageName")
                        startActivityForResult(intent, 20)
                    } else {
                        showOptions()
                    }
                } else {
                    showOptions()
                }
            }
            R.id.tv_sample_photo -> {
                showSampleDialog()
            }
            R.id.btn_submit -> {
                // Rejects a missing photo and the unchanged server photo alike, because checkPhoto
                // sets both fields to the same path.
                if (mAvatarUrl == null || mAvatarUrl == mOriginUrl) {
                    APP.showToast("请上传照片")
                    return
                }
                uploadPhoto()
            }
        }
    }

    private fun checkPhoto() {
        val cSPlatformId = SPUtil.getCSPlatformId()
        val studentCode = SPUtil.getUserCode()
        // The request runs on the IO scheduler and its reply is handled on the main thread. A
        // photo loads only when the code is 1, totalCount is at least 1 and the first entry is
        // non-null; any other code shows the server message.
        val observable = tcService.chkPhoto(cSPlatformId, studentCode)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        observable.subscribe({ result ->
            if (result.code == 1) {
                if (result.data.totalCount>=1){
                    val res =result.data.queryObjects?.get(0)
                    if (res!=null) {
                        // The photo field is Base64 without line breaks and decodes to raw image
                        // bytes. decodeByteArray returns null for bytes it cannot decode, and the
                        // image view is set only when the bitmap is non-null.
                        val decode: ByteArray = Base64.decode(res.photo, Base64.NO_WRAP)
                        val options =  BitmapFactory.Options()
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        options.inMutable=true
                        try {
                            options.inJustDecodeBounds = false
                            val decodeByteArray: Bitmap? =
                                BitmapFactory.decodeByteArray(decode, 0, decode.size, options)
                            // Both fields start equal here, which is how submit recognises an
                            // unchanged photo.
                            mOriginUrl=BitmapUtils.saveCameraCapturePic(decodeByteArray)
                            mAvatarUrl = mOriginUrl
                            runOnUiThread{
                                binding.ivPhoto.visibility=View.VISIBLE
                                binding.ivClose.visibility=View.VISIBLE
                                binding.ivPhotoSample.visibility=View.GONE
                                decodeByteArray?.let { binding.ivPhoto.setImageBitmap(it) }
                            }
                        } catch (exception: Exception) {
                            Log.e(TAG,"decode error: "+exception.message)
                        }
                    }
                }
            } else {
                APP.showToast(result.msg)
            }
        }, { throwable ->
            APP.showToast("获取照片失败!")
            Log.e("csTest", "throwable:" + throwable.message)
        })
    }
    private fun uploadPhoto() {
        val cSPlatformId = SPUtil.getCSPlatformId()
        val studentCode = SPUtil.getUserCode()
        val bitmapFromPath = BitmapUtils.getBitmapFromPath(mAvatarUrl)
        Log.i(TAG,"--------------->${bitmapFromPath.width}  ${bitmapFromPath.height}")
        //压缩成JPEG 图片质量为80
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Re-encodes at JPEG quality 80 whatever the source format was, and the size limit is
        // checked on these bytes, before Base64 enlarges them.
        bitmapFromPath.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // Integer division in KB: 512,999 bytes gives 500 and passes, while 513,024 bytes gives
        // 501 and is rejected with a toast.
        if ((byteArray.size) / 1024 > 500) {
            APP.showToast("图片不能大于500KB")
            return
        }
        Log.i(TAG,"---------------------->:${byteArray.size}")
        val encodeToString = Base64.encodeToString(byteArray, Base64.NO_WRAP)
        Log.i(TAG,encodeToString.toString())
        // The form carries the platform id as schoolCode, the user code, and the Base64 JPEG as
        // photo.
        var photoForm= PhotoForm()
        photoForm.schoolCode=cSPlatformId
        photoForm.studentCode=studentCode
        photoForm.photo=encodeToString

        // The loading dialog is hidden in both the success and the error callback; only a result
        // code of 1 finishes the activity.
        showLoadingDlg("上传中...")
        val observable = tcService.addPhoto(photoForm)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        observable.subscribe({ result ->
            hideLoadingDlg()
            if (result.code == 1) {
                APP.showToast("上传照片成功")
                finish()
            } else {
                APP.showToast(result.msg)
            }
        }, { throwable ->
            hideLoadingDlg()
            APP.showToast("上传照片失败!")
            Log.e("csTest", "throwable:" + throwable.message)
        })
    }


    private fun showOptions() {
        val options = arrayOf("拍照", "从相册选择")
        // Choice 0 launches the camera and any other choice the gallery; the second lambda does
        // nothing.
        DialogHelper.getSelectDialog(this, "请选择操作", options, { _, which ->
            if (which == 0) {
                checkCamera()
            } else {
                checkImage()
            }
        }) { _ ->
        }.show()
    }

    private fun checkCamera() {
        PermissionHelper.requestCameraAndStorage(this) {
            // Both launch paths store their intent in mSourceIntent, and request codes 13 and 14
            // route the result to the crop step.
            mSourceIntent = ImageUtil.takeBigPicture(this)
            startActivityForResult(mSourceIntent, 13)
        }
    }

    private fun checkImage() {
        PermissionHelper.requestStorage(this) {
            mSourceIntent = ImageUtil.choosePicture(false)
            startActivityForResult(mSourceIntent, 14)
        }
    }

    private fun showSampleDialog() {
        // Shows the sample-photo layout in a non-cancelable dialog with a transparent background;
        // only its tv_cancel view dismisses it.
        val dialog = AlertDialog.Builder(this).setCancelable(false).show()
        val window = dialog.window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        var contentView =
            LayoutInflater.from(this).inflate(R.layout.dialog_sample_image, null)
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(contentView)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early on cancel or failure, with two exceptions: code 20, whose settings result
        // code is not checked, and a UCrop error result, which must still reach handleCropError.
        if (resultCode != Activity.RESULT_OK && requestCode != 20 &&
            !(requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR)) return
        Log.i(TAG, "requestCode----->:$requestCode")
        // Camera and gallery results both resolve to URIs. Only the first URI goes to cropping,
        // and an empty result is ignored. Exceptions are printed and leave the current photo
        // unchanged.
        if (requestCode == 13 || requestCode == 14) {
            try {
                val uris: Array<Uri> =
                    ImageUtil.retrievePath(this, mSourceIntent, data)
                if (uris.isEmpty()) return
                PicCrop.startCropActivity2(this, uris[0])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 20) {
            // Back from settings, the grant is checked again. If it is still missing,
            // PermissionHelper asks once more before the picker is shown; below Android 11 nothing
            // happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    PermissionHelper.requestManager(this) {
                        showOptions()
                    }
                } else {
                    showOptions()
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // data is asserted non-null because UCrop carries the crop output inside it.
            handleCropResult(data!!)
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data!!)
        }
    }

    /**
     * Turns the crop output URI into a file path, using uriToFileApiQ above Android 10 and
     * getFileAbsolutePath otherwise, then loads it with Glide, falling back to R.mipmap.head if
     * loading fails. Replacing mAvatarUrl here means submit now compares this path against
     * mOriginUrl.
     */
    private fun handleCropResult(result: Intent) {
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null) {
            mAvatarUrl = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) FileUtil.uriToFileApiQ(
                this,
                resultUri
            ) else FileUtil.getFileAbsolutePath(this, resultUri)
            Glide.with(this).load(mAvatarUrl)
                .centerCrop()
                .error(R.mipmap.head).into(binding.ivPhoto)
            binding.ivPhoto.visibility=View.VISIBLE
            binding.ivClose.visibility=View.VISIBLE
            binding.ivPhotoSample.visibility=View.GONE
        } else {
            APP.showToast("裁剪出错")
        }
    }

    /**
     * Shows UCrop's error message, or a generic crop-failed toast when the intent carries no
     * error.
     */
    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            APP.showToast(cropError.message)
        } else {
            APP.showToast("裁剪出错")
        }
    }
}
