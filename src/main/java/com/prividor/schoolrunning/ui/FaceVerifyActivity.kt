/*
 * Runs a camera preview that looks for a face in each frame and lets the user take, confirm and
 * upload a cropped face photo, then returns the result to the calling screen. Each preview frame
 * goes from the camera callback through doTask to a Task posted on a background HandlerThread.
 * There detectFace turns the NV21 frame into a rotated, mirrored bitmap and runs the face detector
 * on it, and the take-photo button is enabled only while a face is found. A button press sets
 * bSavePhoto. The next frame with a face is cropped to that face, saved and shown in a confirm
 * dialog. On confirm, optionType picks a sign-in upload (1) or an avatar upload (2); the
 * background thread is stopped during the upload and started again afterwards.
 */
package com.prividor.schoolrunning.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.View

import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.UploadFileInfo
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.UploadFileInfoDao
import com.prividor.schoolrunning.dialog.SignImageDialogF
import com.prividor.schoolrunning.engine.FaceEngine
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.utils.BitmapUtils
import com.prividor.schoolrunning.utils.ConvertUtil
import com.prividor.schoolrunning.utils.ImageUtil
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityFaceVerifyBinding
import com.jalralio.sdk.JalralioImageData
import com.jalralio.sdk.JalralioRect

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DecimalFormat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FaceVerifyActivity : BaseActivity(), View.OnClickListener {
    /**
     * 操作类型，1:签到拍照，2:头像采集拍照
     */
    var optionType : Int = 0

    /**
     * 照片存储路径
     */
    lateinit var mAvatarPath: String

    private lateinit var binding : ActivityFaceVerifyBinding

    /**
     * Returns the companion's instance field, which onCreate and onResume set and onDestroy
     * clears, so callers must handle null.
     */
    fun getInstance(): FaceVerifyActivity? {
        return instance
    }

    /**
     * Both are replaced by each startTaskThread call, so a stopped thread is never reused.
     */
    private var backgroundHandlerThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * Set from the camera's preview size on each frame before doTask runs, so detectFace only
     * reads it after at least one frame has arrived.
     */
    private lateinit var size: Camera.Size
    /**
     * doTask posts frames only while this is true; stopTaskThread clears it and startTaskThread
     * sets it again.
     */
    private var isRunningThread = true
    /**
     * 当前任务的id
     */
    private lateinit var taskId: String

    /**
     * 跑步轨迹点列表
     */
    private lateinit var trackDotList: String

    /**
     * 当前轨迹点的ID
     */
    private lateinit var trackDotIndex: String

    /**
     * 当前轨迹点的坐标
     */
    private lateinit var trackDotCoordinate: String
    /**
     * 拍照请求标志
     */
    private var bSavePhoto = false
    /**
     * 运行任务标志
     */
    private var isRunningTask = false
    /**
     * 采集状态，true:正在采集中，false:未采集
     */
    private var isScanning = false

    /**
     * Stores a local record of each sign-in photo whose upload got a non-zero code or an error.
     */
    private lateinit var uploadFileInfoDao: UploadFileInfoDao

    /**
     * Kept so onDestroy can dispose the avatar upload if the screen closes while it is still
     * running.
     */
    private var avatarUploadDisposable: Disposable? = null

    companion object {
        /**
         * 拍照请求码
         */
        const val REQUEST_CODE_CAPTURE_FACE = 10100

        /**
         * Static reference to the live activity, read through getInstance.
         */
        var instance: FaceVerifyActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        instance = this
        // A value other than 1 or 2 leaves the title unset, and takePhoto's confirm then starts no
        // upload.
        optionType = intent.getIntExtra("capture_option", 0)
        // Calling toString on a missing extra gives the text "null", so these lateinit fields are
        // always set, even when the caller passes nothing.
        taskId = intent.getStringExtra("taskId").toString()
        trackDotList = intent.getStringExtra("trackDotList").toString()
        trackDotIndex = intent.getStringExtra("trackDotIndex").toString()
        trackDotCoordinate = intent.getStringExtra("trackDotCoordinate").toString()

        // The preview callback checks FaceEngine.INIT_SUCCESS and FACEDETECTOR on every frame, so
        // frames are only analysed once both are ready; before that the callback only shows a
        // waiting tip.
        FaceEngine.init()
        initView()
        uploadFileInfoDao = AppDatabase.getDatabase(this).uploadFileInfoDao()
    }

    private fun initView() {
        if (optionType == 1) {
            binding.nvTitle.tvTitle.text = getString(R.string.str_face_sign)
        } else if (optionType == 2) {
            binding.nvTitle.tvTitle.text = getString(R.string.str_face_verify)
        }

        initCamera()

        // Starts disabled; detectFace enables it only on a frame where at least one face is found.
        binding.btnTakePhoto.isEnabled = false
        binding.btnTakePhoto.setOnClickListener(this)
        // Must run before frames arrive, because doTask dereferences backgroundHandler with !!.
        startTaskThread("DETECT_FACE")
    }

    private fun initCamera() {
        binding.cameraFindFace.setPreviewCallback (Camera.PreviewCallback{data,camera->
            if (FaceEngine.INIT_SUCCESS) {
                if (FaceEngine.FACEDETECTOR != null) {
                    //获取预览的大小
                    size = camera.parameters.previewSize
                    doTask(data)
                }
            } else {
                binding.tvTips.text = "算法引擎尚未加载完毕请稍等"
            }
        })

    }
    /**
     * 保存拍摄的照片
     * @param bp Bitmap
     */
    private fun takePhoto(bp: Bitmap) {
        // If saving the bitmap returns null, takePhoto ends here and no dialog is shown.
        mAvatarPath = BitmapUtils.saveCameraCapturePic(bp) ?: return
        ImageUtil.scanFile(this, mAvatarPath)
        Log.i(TAG, "mAvatarPath------------->:${mAvatarPath}")
        val dlgFragment = SignImageDialogF.newInstance(mAvatarPath)
        dlgFragment?.setOnConfirmClickListener(object : SignImageDialogF.OnConfirmClickListener {
            override fun onConfirmClick() {
                dlgFragment?.dismiss()
                val file = File(mAvatarPath)

                // Cancel only closes the dialog, so detection keeps running and the user can take
                // another shot.
                if (optionType == 1) {
                    uploadSignFile(file)

                } else if (optionType == 2) {
                    uploadAvatarFile(file)
                }
            }

            override fun onCancelClick() {
                dlgFragment?.dismiss()
            }
        })
        dlgFragment?.show(supportFragmentManager, "signImage")
    }

    internal fun uploadSignFile(file : File) {
        runOnUiThread {
            showLoadingDlg("上传中...")
        }
        // Stops frame analysis for the upload; doTask then sees isRunningThread false and posts
        // nothing more.
        stopTaskThread()
        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(),file)
        val fileBody = MultipartBody.Part.createFormData("file", file.name,body)
        val decimalFormat = DecimalFormat("#%")

        // Read once so the server request and any local fallback record carry the same track time.
        val trackTime = TimeUtils.getTimeTamp()
        val runningService = APP.getUploadRetrofit({
            bytesWritten, contentLength ->
        },SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)).create(
            RunningRecordService::class.java
        )
        runningService.uploadFile(
            APP.getRunTagApi(),
            SPUtil.getBindingId(),
            taskId,
            trackTime,
            trackDotList,
            "1",
            fileBody
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({response ->
            if (response.code == 0) {
                runOnUiThread { APP.showToast("拍照上传成功") }
                val uploadFileInfo = response.data
                Log.i(TAG, "${uploadFileInfo}")
                uploadFileInfo.trackDotIndex = trackDotIndex
                uploadFileInfo.trackDotCoordinate = trackDotCoordinate

                val intent = Intent()
                intent.putExtra("uploadFileInfo", uploadFileInfo)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                runOnUiThread { APP.showToast(response.msg) }

                var uploadFileInfo = UploadFileInfo()
                uploadFileInfo.studentId = SPUtil.getBindingId()
                uploadFileInfo.taskInfoId = taskId
                uploadFileInfo.fileUrl = file.absolutePath
                uploadFileInfo.trackTime = trackTime
                uploadFileInfo.trackDotList = trackDotList
                uploadFileInfo.trackDotIndex = trackDotIndex
                uploadFileInfo.trackDotCoordinate = trackDotCoordinate
                uploadFileInfo.fileType = "1"
                uploadFileInfoDao.insertUploadFileInfo(uploadFileInfo)

                val intent = Intent()
                intent.putExtra("uploadFileInfo", uploadFileInfo)
                setResult(RESULT_OK, intent)
                finish()
            }

            runOnUiThread {
                hideLoadingDlg()
            }
            startTaskThread("DETECT_FACE")
        },{
            // A failed request follows the same path as a non-zero code: the photo is saved as a
            // local record and handed back to the caller.
            throwable ->
            runOnUiThread {
                APP.showToast("图片上传失败!")
                hideLoadingDlg()
            }

            //保存到数据库中
            var uploadFileInfo = UploadFileInfo()
            uploadFileInfo.studentId = SPUtil.getBindingId()
            uploadFileInfo.taskInfoId = taskId
            uploadFileInfo.fileUrl = file.absolutePath
            uploadFileInfo.trackTime = trackTime
            uploadFileInfo.trackDotList = trackDotList
            uploadFileInfo.trackDotIndex = trackDotIndex
            uploadFileInfo.trackDotCoordinate = trackDotCoordinate
            uploadFileInfo.fileType = "1"
            uploadFileInfoDao.insertUploadFileInfo(uploadFileInfo)

            val intent = Intent()
            intent.putExtra("uploadFileInfo", uploadFileInfo)
            setResult(RESULT_OK, intent)
            finish()
            Log.e(TAG, "throwable:${throwable.message}")
            startTaskThread("DETECT_FACE")
        })
    }


    /**
     * On success, the returned URL is stored with SPUtil.saveAvatar and passed back as "fileUrl".
     * On a non-zero code or an error nothing is stored and the screen stays open, so detection
     * restarts and the user can retry.
     */
    internal fun uploadAvatarFile(file : File) {

        runOnUiThread {
            showLoadingDlg("上传中...")
        }
        stopTaskThread()
        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(),file)
        val fileBody = MultipartBody.Part.createFormData("avatarFile", file.name, body)
        val decimalFormat = DecimalFormat("#%")

        val studentService = APP.getUploadRetrofit({bytesWritten, contentLength ->

        },HttpUrlManager.HOST_URL_CRM).create(StudentService::class.java)

        avatarUploadDisposable = studentService.uploadAvatarFile(fileBody).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({response ->
            if (response.code == 0) {
                runOnUiThread { APP.showToast("拍照上传成功") }
                Log.i(TAG, "${response.data}")

                SPUtil.saveAvatar(response.data)

                val intent = Intent()
                intent.putExtra("fileUrl",response.data)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                Log.e(TAG, "${response}")
                runOnUiThread {
                    APP.showToast(response.msg)
                }
            }

            runOnUiThread {
                hideLoadingDlg()
            }
            startTaskThread("DETECT_FACE")
        },{
            throwable ->
            Log.e(TAG, "throwable:${throwable.message}")
            runOnUiThread {
                APP.showToast("图片上传失败!")
                hideLoadingDlg()
            }
            startTaskThread("DETECT_FACE")
        })
    }

    override fun onResume() {
        super.onResume()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sign-in upload keeps no Disposable, so only the avatar upload is cancelled here.
        avatarUploadDisposable?.dispose()
        stopTaskThread()
        instance = null
        FaceEngine.FACEDETECTOR?.dispose()
        FaceEngine.POINTDETECTOR?.dispose()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_takePhoto->{
                // detectFace reads and clears this flag on the background thread. If no face is
                // found, it stays set until a frame with a face arrives.
                bSavePhoto = true
            }
        }
    }
    private fun startTaskThread(tasName: String) {
        isRunningThread = true
        // The name passed in becomes the thread name. Each call makes a new thread, which is why
        // stopTaskThread must come before the next start.
        backgroundHandlerThread = HandlerThread(tasName)
        backgroundHandlerThread!!.start()
        val looper = backgroundHandlerThread!!.looper
        backgroundHandler = Handler(looper)
    }
    private fun stopTaskThread() {
        // Cleared first so doTask stops posting. quitSafely lets messages that are already due
        // finish, and removeCallbacksAndMessages drops the rest.
        isRunningThread = false
        backgroundHandlerThread?.quitSafely()
        backgroundHandler?.removeCallbacksAndMessages(null)
    }
    fun detectFace(data : ByteArray) {
        // Guards against a second frame being analysed while one is still in progress.
        if (isScanning) {
            return
        }

        isScanning = true
        try {
            // NV21 holds 1.5 bytes per pixel, so a 640x480 preview gives 460,800 bytes. The data
            // length must match size, or the decode fails and is caught below.
            val yuvImage = YuvImage(data, ImageFormat.NV21,size.width,size.height,null)
            val stream = ByteArrayOutputStream()
            // JPEG at quality 80 is used only as a route to a decodable Bitmap.
            yuvImage.compressToJpeg(Rect(0, 0, size.width, size.height), 80, stream)
            val bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())
            //将预览帧旋转-90°并水平镜像
            val matrix = Matrix()
            // The -90° turn is made about the centre, and createBitmap sizes the result to the
            // mapped bounds, so a 640x480 frame becomes a 480x640 bitmap that is then mirrored
            // horizontally.
            matrix.setRotate(-90f, bmp.width / 2f, bmp.height / 2f)
            matrix.postScale(-1f, 1f)
            val newbp:Bitmap  = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            val img: JalralioImageData = ConvertUtil.ConvertToJalralioImageData(newbp)
            val infos: Array<JalralioRect> = FaceEngine.FACEDETECTOR.Detect(img)

            if (infos.isNotEmpty()) {
                // Takes the first rectangle the detector returns; no comparison by size is made
                // here.
                val max = infos[0]
                runOnUiThread {
                    binding.btnTakePhoto.isEnabled = true
                    binding.tvTips.text = "人脸捕获成功"
                    binding.tvTips.setTextColor(Color.GREEN)
                }

                if (bSavePhoto) {
                    bSavePhoto = false
                    // JalralioRect gives x, y, width and height, while Rect takes right and bottom
                    // edges. For example, x=100 and width=200 give right=300.
                    val maxRect = Rect(max.x, max.y, max.x + max.width, max.y + max.height)
                    val maxBitmap = BitmapUtils.cutBitmapForOutPut(newbp, maxRect)
                    takePhoto(maxBitmap)
                }
            } else {
                runOnUiThread {
                    binding.tvTips.text = "没有检测到人脸"
                    binding.tvTips.setTextColor(Color.RED)
                    binding.btnTakePhoto.isEnabled = false
                }
            }
            // Reset on both the face and no-face paths, and in the catch, so the next frame can be
            // analysed.
            isScanning = false
        } catch (e: Exception) {
            // Any failure in conversion, detection or saving drops only this frame; the next frame
            // tries again.
            Log.e(TAG, "${e.printStackTrace()}")
            isScanning = false
        }
    }

    /**
     * A frame is posted only while the thread is running, the data is non-null and no Task is
     * currently inside run.
     */
    private fun doTask(data: ByteArray?) {
        if (isRunningThread) {
            if (null != data && !isRunningTask) {
                val task = Task()
                task.setFrame(data)
                backgroundHandler!!.post(task)
            }
        }
    }

    /**
     * Holds one preview frame. run sets isRunningTask around detectFace, so doTask skips new
     * frames while this one is being analysed.
     */
    inner class Task : Runnable {
        private lateinit var data: ByteArray
        fun setFrame(data: ByteArray) {
            this.data = data
        }

        override fun run() {
            isRunningTask = true
            detectFace(data)
            isRunningTask = false
        }
    }

}
