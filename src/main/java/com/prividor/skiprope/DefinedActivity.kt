/*
 * Scans a QR code or barcode and returns its text to the calling screen. surfaceCreated opens the
 * back camera onto a SurfaceView and feeds each preview frame to onPreviewFrame. Frames, or a
 * picture picked from the gallery through onActivityResult, are decoded one at a time on a single
 * background thread with a shared ZXing reader. The isDecoding flag is shared between the camera
 * thread and the decode thread. It allows only one decode at a time and stays set once a result is
 * found, after which onScanResult builds the reply and finishes. releaseCamera undoes
 * surfaceCreated whenever the surface goes away or opening the camera fails.
 */
package com.prividor.skiprope

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.UploadFileInfo
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityDefinedBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 扫码: decodes QR codes and barcodes from the back camera's preview frames (or from a picture
 * chosen with img_btn) and returns the text with RESULT_OK.
 * - capture_option 1 (check-in run, RunningTActivity, request 10100): the result extra
 *   "uploadFileInfo" is an UploadFileInfo of the check-in, with the scanned text as fileUrl and
 *   the taskId / trackDot* extras of the launching intent.
 * - any other option (10: a device for the EDU H5 page): the result extra "deviceId" is the text.
 */
class DefinedActivity : BaseActivity(), SurfaceHolder.Callback {
    companion object {
        private const val REQUEST_CODE_PICK_IMAGE = 10200
    }

    private lateinit var binding: ActivityDefinedBinding
    private var optionType = 0
    /**
     * A missing extra becomes the text "null" through toString(), so these are never null, but
     * they can hold that text.
     */
    private lateinit var taskId: String
    private lateinit var trackDotList: String
    private lateinit var trackDotIndex: String
    private lateinit var trackDotCoordinate: String

    private var camera: Camera? = null
    private var isFlashOn = false
    /**
     * Only used on decodeExecutor's single thread, so the reader is never used by two decodes at
     * once.
     */
    private val reader = MultiFormatReader()
    private val decodeExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Set while a frame is being decoded (frames arriving meanwhile are dropped) and once a code is found. */
    private val isDecoding = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefinedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        optionType = intent.getIntExtra("capture_option", 0)
        taskId = intent.getStringExtra("taskId").toString()
        trackDotList = intent.getStringExtra("trackDotList").toString()
        trackDotIndex = intent.getStringExtra("trackDotIndex").toString()
        trackDotCoordinate = intent.getStringExtra("trackDotCoordinate").toString()

        val surfaceView = SurfaceView(this)
        surfaceView.holder.addCallback(this)
        // Putting the view at index 0 draws the preview beneath the rim's other children.
        binding.rim.addView(
            surfaceView, 0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        binding.backImg.setOnClickListener { finish() }
        binding.flushBtn.setImageResource(R.mipmap.flashlight_off)
        binding.flushBtn.setOnClickListener { switchFlash() }
        binding.imgBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // The no-argument open takes the first back-facing camera and returns null if there is
            // none. The index-0 fallback then takes whichever camera comes first.
            var cam = Camera.open()
            if (cam == null && Camera.getNumberOfCameras() > 0) {
                cam = Camera.open(0)
            }
            // Without any camera the method stops here with no preview and no toast.
            camera = cam ?: return
            val parameters = cam.parameters
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                cam.parameters = parameters
            }
            // This rotates only what is displayed; the frame bytes passed to the preview callback
            // keep the sensor's orientation.
            cam.setDisplayOrientation(90)
            cam.setPreviewDisplay(holder)
            cam.setPreviewCallback { data, c -> onPreviewFrame(data, c) }
            cam.startPreview()
        } catch (e: Exception) {
            Log.e(TAG, "open camera failed: ${e.message}")
            APP.showToast("相机打开失败")
            releaseCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    /**
     * Releasing the camera turns off the torch, so the flash state and its icon are reset to
     * match.
     */
    private fun releaseCamera() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
        isFlashOn = false
        binding.flushBtn.setImageResource(R.mipmap.flashlight_off)
    }

    private fun switchFlash() {
        val cam = camera ?: return
        val parameters = cam.parameters
        val modes = parameters.supportedFlashModes
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            APP.showToast("该设备没有闪光灯")
            return
        }
        isFlashOn = !isFlashOn
        // The saved parameters must be written back through cam.parameters, or the flash change
        // does not take effect.
        parameters.flashMode = if (isFlashOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        cam.parameters = parameters
        binding.flushBtn.setImageResource(if (isFlashOn) R.mipmap.flashlight_on else R.mipmap.flashlight_off)
    }

    /**
     * The preview is NV21, whose first width x height bytes are the luminance plane.
     */
    private fun onPreviewFrame(data: ByteArray?, cam: Camera) {
        // compareAndSet lets exactly one frame through at a time. Frames that arrive while a
        // decode runs, or after a code has been found, are dropped.
        if (data == null || !isDecoding.compareAndSet(false, true)) {
            return
        }
        val size = cam.parameters.previewSize
        val width = size.width
        val height = size.height
        decodeExecutor.execute {
            // The source covers the whole frame with no crop and no mirroring, using the luminance
            // plane of the NV21 data.
            val text = decode(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))
            if (text == null) {
                // Clearing the flag only on failure lets the next frame through. On success it
                // stays set, so no further frame is decoded before the activity finishes.
                isDecoding.set(false)
            } else {
                runOnUiThread { onScanResult(text) }
            }
        }
    }

    private fun decode(source: LuminanceSource): String? {
        return try {
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        } finally {
            // reset runs whether or not the decode succeeds, so one attempt's state does not carry
            // into the next.
            reader.reset()
        }
    }

    private fun decodeBitmap(bitmap: Bitmap): String? {
        // One int per pixel, so a 1000 x 800 picture takes 800,000 ints.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    private fun decodePicture(uri: Uri): String? {
        var sampleSize = 1
        // Each OutOfMemoryError doubles inSampleSize (1, 2, 4, and so on), which halves both sides
        // of the decoded picture every time. The loop ends only when a picture is decoded or the
        // stream or decoder gives null.
        while (true) {
            try {
                val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
                val bitmap = contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, options)
                } ?: return null
                return decodeBitmap(bitmap)
            } catch (e: OutOfMemoryError) {
                sampleSize *= 2
            }
        }
    }

    private fun onScanResult(text: String) {
        // A second result that arrives after finish has begun, for example from a picture, is
        // ignored.
        if (isFinishing) {
            return
        }
        Log.i(TAG, "scan result: $text")
        val intent = Intent()
        if (optionType == 1) {
            val uploadFileInfo = UploadFileInfo()
            uploadFileInfo.studentId = SPUtil.getBindingId()
            uploadFileInfo.taskInfoId = taskId
            uploadFileInfo.fileUrl = text
            // The check-in time is taken when the code is read, not when the scan screen opened.
            uploadFileInfo.trackTime = TimeUtils.getTimeTamp()
            uploadFileInfo.trackDotList = trackDotList
            uploadFileInfo.trackDotIndex = trackDotIndex
            uploadFileInfo.trackDotCoordinate = trackDotCoordinate
            intent.putExtra("uploadFileInfo", uploadFileInfo)
        } else {
            intent.putExtra("deviceId", text)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != RESULT_OK) {
            return
        }
        val uri = data?.data ?: return
        // Setting the flag stops preview frames from being decoded while the picture is read. It
        // is cleared again only when the picture holds no code.
        isDecoding.set(true)
        decodeExecutor.execute {
            val text = try {
                decodePicture(uri)
            } catch (e: Exception) {
                Log.e(TAG, "read picture failed: ${e.message}")
                null
            }
            runOnUiThread {
                if (text == null) {
                    isDecoding.set(false)
                    APP.showToast(R.string.invalid_qr_code)
                } else {
                    onScanResult(text)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow drops any queued decode and interrupts a running one.
        decodeExecutor.shutdownNow()
    }
}
