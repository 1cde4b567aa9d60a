/*
 * Collects a feedback entry (a chosen type, text content and optional photos) and posts it to the
 * CRM service. Photos come in through AddImagesView. On Android 11 and later, all-files access is
 * checked first, then a dialog offers camera or gallery, and onActivityResult turns the returned
 * URI into a file path for the view. Submitting checks the type and text. With images, it uploads
 * them all as multipart parts and passes the returned URLs, joined by semicolons, to submit;
 * otherwise it calls submit with an empty string and count zero. Both requests run on the io
 * scheduler, deliver on the main thread, and are held in one CompositeDisposable cleared in
 * onDestroy.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.bean.RequestMessageForm
import com.prividor.schoolrunning.bean.UploadCRMFileInfo
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.CommonService
import com.prividor.schoolrunning.utils.FileUtil
import com.prividor.schoolrunning.utils.ImageUtil
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.widget.AddImagesView
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityFeedbackBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.DecimalFormat

class FeedbackActivity : BaseActivity(), View.OnClickListener {
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
    private lateinit var binding: ActivityFeedbackBinding
    /**
     * Built once per activity against the CRM host and used only by submit; the upload builds its
     * own Retrofit through APP.getUploadRetrofit.
     */
    private var commonService = ServiceFactory.newService(
        CommonService::class.java, HttpUrlManager.HOST_URL_CRM
    )
    /**
     * Stays null until a type is picked in the dialog. submit dereferences it with !!, which
     * relies on the null check in onClick running first.
     */
    private var mCurTypeItem: ItemChoose? = null
    private val typeList = ArrayList<ItemChoose>()
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Clearing disposes any request still in flight, so its consumers never show toasts or
        // call finish on a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()
    }

    private fun initData() {
        // Clearing first keeps the list at exactly the two types, ids "0" and "1", even if
        // initData runs again.
        typeList.clear()
        typeList.add(ItemChoose("留言", "0"))
        typeList.add(ItemChoose("建议", "1"))
    }

    private fun initView() {
        binding.nvTitle.setTitle(getString(R.string.feedback), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        binding.viewFeedback.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)

        binding.addImages.setAddImagesViewListener(object : AddImagesView.AddImagesViewListener {
            // Request code 20 (2 * 10) ties the settings screen opened here to the matching branch
            // in onActivityResult, which opens the options once access exists.
            override fun onAdd() {
                //权限判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //先判断有没有权限
                    if (!Environment.isExternalStorageManager()) {
                        //失败
                        val intent: Intent
                        intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data =
                            Uri.parse("package:" + this@FeedbackActivity.packageName)
                        startActivityForResult(intent, 2 * 10)
                    } else {
                        showOptions()
                    }
                } else {
                    showOptions()
                }
            }

            override fun onPreview(item: AddImagesInfo, lists: MutableList<AddImagesInfo>?) {
                // A null list opens no preview; the start position is the item's index in that
                // list.
                lists?.run {
                    // 预览
                    PhotoWatchActivity.actionStart(this@FeedbackActivity, lists, lists.indexOf(item))
                }
            }
        })

        //输入字数变化监听
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The tip is visible only while the length is exactly 500; any other length, 499 for
            // example, hides it again.
            override fun afterTextChanged(s: Editable?) {
                val count = s.toString().length
                if(count == 500) {
                    //超出字数限制
                    binding.tvInputTips.visibility = View.VISIBLE
                } else {
                    binding.tvInputTips.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Kept in a field because onActivityResult hands this same intent back to
     * ImageUtil.retrievePath together with the returned data.
     */
    private var mSourceIntent: Intent? = null
    private fun showOptions() {
        val ss = arrayOf("拍照", "从相册选择")

        // Index 0 of the options goes to the camera, and any other index to the gallery.
        DialogHelper.getSelectDialog(this, "请选择操作", ss,
            DialogInterface.OnClickListener { _, i ->
                if (i == 0) {
                    checkCamera()
                } else {
                    checkImage()
                }
            }, { }
        ).show()
    }

    private fun checkCamera() {
        // The camera path asks for camera and storage, while the gallery path asks only for
        // storage; each starts its picker only after the grant callback runs.
        PermissionHelper.requestCameraAndStorage(this) {
            //授权完成
            mSourceIntent = ImageUtil.takeBigPicture(this)
            startActivityForResult(mSourceIntent, 13)
        }
    }

    private fun checkImage() {
        PermissionHelper.requestStorage(this) {
            //授权完成
            mSourceIntent = ImageUtil.choosePicture(true)
            startActivityForResult(mSourceIntent, 14)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // For 13 and 14, a cancelled or failed pick returns here. Any other request code with
        // RESULT_OK falls through the when with no match.
        if(resultCode != RESULT_OK && requestCode != 2 * 10) return

        when(requestCode) {
            // Camera (13) and gallery (14) share this path. Only the first returned URI is added,
            // and any failure adds no image and shows a message.
            13, 14 -> {
                try {
                    val uris = ImageUtil.retrievePath(this, mSourceIntent, data)
                    if(uris.isNotEmpty()) {
                        var path = ""
                        // Greater than Q means API 30 and above, where the URI is resolved with
                        // uriToFileApiQ; older versions read an absolute path. Only uris[0] is
                        // used, so a multi-select adds one image.
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { //Android 11 及以上
                            path = FileUtil.uriToFileApiQ(this, uris[0])
                        } else {
                            path = FileUtil.getFileAbsolutePath(this, uris[0])
                        }
                        val lists: MutableList<AddImagesInfo> = ArrayList()
                        lists.add(AddImagesInfo(path, "2"))
                        binding.addImages.addAddImages(lists)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    APP.showToast("图片获取失败")
                }
            }
            // Matches the all-files-access request started from onAdd. Settings does not return
            // RESULT_OK, so the early return above lets this request through for any result. If
            // access is still missing it asks again and opens the options once granted; if access
            // was granted, the options open here.
            2 * 10 -> {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //先判断有没有权限
                    if (!Environment.isExternalStorageManager()) {
                        //再次请求权限
                        PermissionHelper.requestManager(this) {
                            showOptions()
                        }
                    } else {
                        showOptions()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.view_feedback -> {
                // Before any choice, indexOf(null) is -1, which is passed to the dialog as the
                // initial selection.
                ChooseSingleDialog.newInstance(getString(R.string.feedback_type), typeList.indexOf(mCurTypeItem), typeList)
                    .setOnTimeChooseListener { index ->
                        mCurTypeItem = typeList[index]
                        // The chosen item is stored before the field is filled, so a later submit
                        // reads the same id that is shown.
                        binding.etFeedbackType.setText(mCurTypeItem!!.name)
                    }
                    .show(supportFragmentManager, "__ChooseFeedback")
            }
            R.id.btn_submit -> {
                KeyboardUtils.hideInputSoft(this, v)

                // Validation stops at the first failure with a toast: the type first, then the
                // text after trimming, so whitespace-only content is rejected.
                if(mCurTypeItem == null) {
                    APP.showToast("请选择反馈类型！")
                    return
                }
                if(TextUtils.isEmpty(binding.etContent.text.toString().trim())) {
                    APP.showToast("请输入内容！")
                    return
                }

                //上传图片，返回有可能失败
                if(binding.addImages.images != null && binding.addImages.images.isNotEmpty()) {
                    showLoadingDlg("正在上传...")
                    uploadFileList()
                } else {
                    showLoadingDlg("正在上传...")
                    submit("", 0)
                }

            }
        }
    }

    private fun submit(imagesStr: String, count: Int) {
        val content = binding.etContent.text.toString().trim()

        val form = RequestMessageForm()
        // The id strings "0" and "1" are parsed to the integer type sent to the server.
        form.type = mCurTypeItem!!.id.toInt()
        form.content = content
        form.fileUrl = imagesStr
        form.fileCount = count
        // A null token throws here, before any request starts.
        val token = APP.getRunTagApi()!!
        val observable = commonService.insertCRMMessage(token, form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Code 0 means success and closes the screen. Any other code shows the server message and
        // keeps the form for another try.
        val consumer = Consumer<Result<Any>> { result ->
            hideLoadingDlg()
            if(result.code == 0) {
                APP.showToast("提交成功")
                finish()
            } else {
                APP.showToast(result.msg)
            }
        }
        val consumerThrowable = Consumer<Throwable> { throwable ->
            Log.e(getTAG(), "throwable:${throwable.message}")
            hideLoadingDlg()
            APP.showToast("提交失败!")
        }
        disposables.add(observable.subscribe(consumer, consumerThrowable))
    }

    /**
     * Every image's imgUrl becomes a File path. On success the returned URLs chain into submit, so
     * the whole submission is upload followed by message insert; on error or non-zero code the
     * chain stops and the dialog closes.
     */
    fun uploadFileList() {
        val fileList = ArrayList<File>()
        binding.addImages.images?.run {
            for(index in indices) {
                fileList.add(File(this[index].imgUrl.toString()))
            }
        }
        val parts = filesToMultipartBodyParts(fileList)
        val decimalFormat = DecimalFormat("#%")

        val token = APP.getRunTagApi()!!
        //创建 Retrofit
        val observable = APP.getUploadRetrofit({ progress, max ->
        }, HttpUrlManager.HOST_URL_CRM).create(CommonService::class.java)
            .uploadCRMFileList(
                token, parts
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val consumer = Consumer<ResultList<UploadCRMFileInfo>> { result ->
            if(result.code == 0) {
                Log.i(getTAG(), "${result.data}")
                val imageUrls = arrayToFeImageString(result.data)
                // The file count sent is the size of the returned list rather than the number of
                // local images.
                submit(imageUrls, result.data.size)
            } else {
                Log.e(getTAG(), "$result")
                hideLoadingDlg()
                APP.showToast(result.msg)
            }
        }
        val consumerThrowable = Consumer<Throwable> { throwable ->
            Log.e(getTAG(), "throwable:${throwable.message}")
            hideLoadingDlg()
            APP.showToast("上传文件失败!")
        }
        disposables.add(observable.subscribe(consumer, consumerThrowable))
    }

    //把文件转换成Multipart
    private fun filesToMultipartBodyParts(files: List<File>): List<MultipartBody.Part> {
        // Every file becomes a part under the same field name "fileList" with its own file name.
        // An empty input gives an empty list.
        val parts: MutableList<MultipartBody.Part> = ArrayList(files.size)
        for (file in files) {
            val requestBody =
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val part = MultipartBody.Part.createFormData("fileList", file.name, requestBody)
            parts.add(part)
        }
        return parts
    }

    /**
     * Joins the returned URLs with ";". For example, urls a and b build "a;b;", and the trailing
     * separator is then cut to "a;b".
     */
    private fun arrayToFeImageString(imageList: List<UploadCRMFileInfo>): String {
        val results = StringBuilder()
        for (imageUrl in imageList) {
            results.append(imageUrl.url)
            results.append(";")
        }
        var result = results.toString()
        // An empty list builds "", which skips the trim and avoids substring(0, -1) throwing.
        if(result != "") {
            result = results.substring(0, results.length - 1)
        }
        return result
    }
}
