/*
 * Collects a reason and an optional photo for a running task, then sends an exemption application.
 * The task comes in through the launching intent, and the photo comes from the camera or gallery
 * after a permission request. When a photo is attached, its file is uploaded first. The returned
 * URL is then passed into the same form request used when there is no photo. One loading dialog
 * covers the whole chain, and every outcome closes it. Only a successful application finishes the
 * screen, with RESULT_OK.
 */
package com.prividor.schoolrunning.ui.applyFor

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.ApprovalInfoForm
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.ExemptionTestService
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.schoolrunning.utils.FileUtil
import com.prividor.schoolrunning.utils.ImageUtil
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SingleClickUtil
import com.prividor.schoolrunning.widget.AddImagesView
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityExemptionTestBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 免跑申请
 */
class ExemptionTestActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before initData runs, so every later method can use it.
     */
    private lateinit var binding: ActivityExemptionTestBinding
    /**
     * Keeps the intent launched for the camera or gallery so that onActivityResult can hand it
     * back to ImageUtil.retrievePath together with the returned data.
     */
    private var mSourceIntent: Intent? = null
    /**
     * Built once, when the activity is constructed, against the run module's base URL; applyFor
     * uses it to send the form.
     */
    private val exemptionTestService =
        ServiceFactory.newService(
            ExemptionTestService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
        )

    /**
     * Holds the task read from the extras; applyFor copies its runType and id into the application
     * form.
     */
    private var homeWork: PublishHomeworkTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExemptionTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
    }


    private fun initData() { // 做任务布置数据传递
        // If the extra is missing, this stays null and the task name view is set to null.
        homeWork = intent.getParcelableExtra("homeWork")
        binding.nvTitle.setTitle(
            this.getString(R.string.run_no_test_approval),
            this.resources.getColor(R.color.white)
        )
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.tvHomeWorkName.text = homeWork?.taskname
        binding.btSubmit.setOnClickListener(this)
        binding.addImages.setAddImagesViewListener(object : AddImagesView.AddImagesViewListener {
            override fun onAdd() {
                showOptions()
            }

            override fun onPreview(item: AddImagesInfo?, lists: List<AddImagesInfo>?) {
                lists?.let {
                    // Opens the preview on the whole image list at the tapped item's position;
                    // indexOf returns -1 when the item is not in the list.
                    PhotoWatchActivity.actionStart(
                        this@ExemptionTestActivity,
                        it,
                        it.indexOf(item)
                    )
                } // 调用放大预览
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.bt_submit -> {
                // Returns without submitting when SingleClickUtil rejects this click on the button
                // id.
                if (!SingleClickUtil.clickAble(view.id)) {
                    return
                }
                submit()
            }
        }
    }

    private fun submit() {
        // Trimmed first, so a reason of only spaces counts as empty and is rejected.
        val reason: String = binding.etContent.text.toString().trim()
        if (reason.isEmpty()) {
            APP.showToast("请输入申请理由")
            return
        }
        val list = binding.addImages.images
        var file: File? = null
        // Only the first image in the list is sent, even when more were added.
        if (!list.isNullOrEmpty()) {
            file = File(list[0].imgUrl.toString())
        }
        // Every path after this closes the dialog: an upload failure or a nonzero code closes it
        // here, and otherwise applyFor closes it when its own request ends.
        showLoadingDlg()
        if (file != null) {
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            // The file is sent as a multipart part under the field name "file", using the file's
            // own name.
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
            val decimalFormat = DecimalFormat("#%")
            val service =
                APP.getUploadRetrofit(
                    { bytesRead, contentLength ->
                    }, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
                )
                    .create(ExemptionTestService::class.java)
            val observable = service.uploadFile(APP.getRunTagApi(), "", "4", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe({
                // A code of 0 means the upload succeeded, and the returned fileUrl becomes the
                // form's reasonUrl.
                if (it.code == 0) {
                    Log.e("csTest", it.data!!.fileUrl.toString())
                    applyFor(it.data!!.fileUrl, reason)
                } else {
                    APP.showToast(it.msg)
                    hideLoadingDlg()
                }
            }, {
                APP.showToast("图片上传失败")
                hideLoadingDlg()
            })
        } else {
            // Without a photo, the form goes out directly with an empty image URL.
            applyFor("", reason)
        }
    }

    private fun applyFor(url: String?, content: String) {
        val approvalInfoForm = ApprovalInfoForm()
        // The form carries status 0, the task's runType, the stored binding id as studentId, the
        // task id as text, the reason and the image URL.
        approvalInfoForm.applyForStatus = 0
        approvalInfoForm.applyForType = homeWork!!.runType
        approvalInfoForm.studentId = SPUtil.getBindingId()
        approvalInfoForm.taskId = homeWork?.id.toString()
        approvalInfoForm.reason = content
        // A null URL from the upload response is stored as an empty string.
        approvalInfoForm.reasonUrl = url ?: ""
        val observable =
            exemptionTestService.applyFor(APP.getRunTagApi(), approvalInfoForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            hideLoadingDlg()
            if (it.code == 0) {
                APP.showToast("免测申请成功")
                // RESULT_OK lets the screen that started this one know the application was
                // accepted before it closes.
                setResult(RESULT_OK)
                finish()
            } else {
                APP.showToast(it.msg)
            }
        }, {
            APP.showToast("免测申请失败!")
            hideLoadingDlg()
        })
    }

    private fun showOptions() {
        val items = arrayOf("拍照", "从相册选择")
        val dialog =
            DialogHelper.getSelectDialog(this, "请选择操作", items, { _, which ->
                if (which == 0) {
                    checkCamera()
                } else {
                    checkImage()
                }
            }, {
            })
        dialog.show()
    }

    private fun checkCamera() {
        // The picture intent is built and launched only inside the permission callback.
        PermissionHelper.requestCameraAndStorage(this) {
            mSourceIntent = ImageUtil.takeBigPicture(this)
            startActivityForResult(mSourceIntent, 13)
        }
    }

    //检查文件读写权限
    private fun checkImage() {
        PermissionHelper.requestStorage(this) {
            mSourceIntent = ImageUtil.choosePicture(false)
            startActivityForResult(
                mSourceIntent,
                14
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns before any path lookup.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 13 || requestCode == 14) {
            // Any failure while resolving the path adds no image and shows a message.
            try {
                val result = ImageUtil.retrievePath(this, mSourceIntent, data)
                if (result.isNotEmpty()) {
                    val selectedPath: String
                    // The path is resolved differently by API level: on API 30 and above it goes
                    // through FileUtil.uriToFileApiQ, and on API 29 or lower through
                    // FileUtil.getFileAbsolutePath.
                    selectedPath = if (Build.VERSION.SDK_INT > 29) {
                        FileUtil.uriToFileApiQ(this, result[0])
                    } else {
                        FileUtil.getFileAbsolutePath(this, result[0])
                    }
                    val list = ArrayList<AddImagesInfo>()
                    list.add(AddImagesInfo(selectedPath, "2"))
                    // Adds the one resolved image to the view, where submit later reads it back as
                    // the first entry.
                    binding.addImages.addAddImages(list)  //  添加图片
                }
            } catch (ignored: Exception) {
                APP.showToast("图片获取失败")

            }
        }
    }
}
