/*
 * Shows the stored user code as a 700×700 QR code or Code 128 barcode, above a time line that is
 * refreshed every second. onCreate inflates the binding, and initView fills the labels and draws
 * the QR code. startThread then launches a worker that posts a message each second to handler,
 * which rewrites the time text on the main thread. Taps on the switch label flip bShowQRCode and
 * type, then redraw through generateCodeBtnClick. onDestroy stops the worker and clears queued
 * messages so no update reaches torn-down views.
 */
package com.prividor.tc.ui.student

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast

import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcActivityStudentCodeBinding
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan

/**
 * description：学生二维码页面
 */
class StudentCodeActivity: BaseActivity() , View.OnClickListener {

    //1.构建查询图片Bitmap
    private var resultImage: Bitmap? = null
    /**
     * Set to 700 by each generateCodeBtnClick call, so both formats get the same square size.
     */
    private var width: Int = 0
    private var height: Int = 0
    //控制二维码/条形码切换
    private var bShowQRCode = true
    //条形码格式
    private var type = 0
    private lateinit var binding: TcActivityStudentCodeBinding
    /**
     * Kept so onDestroy can interrupt the ticking worker; it is null until startThread runs.
     */
    private var timeThread: Thread? = null

    //二维码、条形码Bitmap边缘空白宽度
    private val margin = 1
    //条形码本身颜色
    private val color_2 = Color.BLACK

    //条形码背景颜色
    private val background = Color.WHITE

    /**
     * The order of BARCODE_TYPES matters: onClick reads index 0 for the QR code and index 11 for
     * Code 128.
     */
    companion object {
        /**
         * 条形码所有格式类型
         */
        val BARCODE_TYPES = intArrayOf(
                HmsScan.QRCODE_SCAN_TYPE,
                HmsScan.DATAMATRIX_SCAN_TYPE,
                HmsScan.PDF417_SCAN_TYPE,
                HmsScan.AZTEC_SCAN_TYPE,
                HmsScan.EAN8_SCAN_TYPE,
                HmsScan.EAN13_SCAN_TYPE,
                HmsScan.UPCCODE_A_SCAN_TYPE,
                HmsScan.UPCCODE_E_SCAN_TYPE,
                HmsScan.CODABAR_SCAN_TYPE,
                HmsScan.CODE39_SCAN_TYPE,
                HmsScan.CODE93_SCAN_TYPE,
                HmsScan.CODE128_SCAN_TYPE,
                HmsScan.ITF14_SCAN_TYPE
        )


        /**
         * Opens the page with a plain explicit intent and no extras, because the code to show is
         * read from SPUtil.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, StudentCodeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcActivityStudentCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView runs before startThread, so the time text is filled at once and the first tick
        // replaces it about a second later.
        initView()

        //动态切换时间戳
        startThread()
    }

    override fun onDestroy() {
        // Interrupting breaks the worker out of sleep with InterruptedException, which ends its
        // loop; removing all handler messages drops ticks already queued.
        timeThread?.interrupt()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun startThread() {
        // The worker sleeps one second and then sends what=1; only the handler touches the views.
        timeThread = object : Thread() {
            override fun run() {
                try {
                    while (!isInterrupted) {
                        sleep(1000)
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    }
                } catch (e: InterruptedException) {
                }
            }
        }
        timeThread?.start()
    }

    private fun initView(){
        binding.nvTitle.setTitle(getString(R.string.tc_student_code), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.tvSwitchCode.setOnClickListener(this)
        binding.tvRealTime.text = TimeUtils.getTimeTamp()
        //获取用户码
        binding.tvStudentCode.text = SPUtil.getUserCode().toString()
        //默认显示二维码
        type = BARCODE_TYPES[0]
        generateCodeBtnClick()
    }

    /**
     * `initView` already shows the QR code while `bShowQRCode` is true. The flag picks the
     * format this tap builds, and the label offers the other one.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_switch_code -> {
                if (!bShowQRCode) {
                    bShowQRCode = true
                    binding.tvSwitchCode.text = getString(R.string.tc_switch_barcode)
                    type = BARCODE_TYPES[0]
                    generateCodeBtnClick()
                } else {
                    bShowQRCode = false
                    binding.tvSwitchCode.text = getString(R.string.tc_switch_qrcode)
                    // Index 11 of BARCODE_TYPES is CODE128_SCAN_TYPE.
                    type = BARCODE_TYPES[11]
                    generateCodeBtnClick()
                }
            }
        }
    }

    /**
     * 动态时间
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        // Handler() with no looper argument binds to the thread that builds the activity, the main
        // thread, so the view update is allowed here; messages other than what=1 are ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                binding.tvRealTime.text = TimeUtils.getTimeTamp()
            }
        }
    }

    private fun generateCodeBtnClick() {
        val content: String = SPUtil.getUserCode()
        width = "700".toInt()
        height = "700".toInt()
        // If the stored code is empty, nothing is drawn and the previous image stays, with only a
        // toast shown.
        if (content.isNotEmpty()) {
            try {
                val options =
                        HmsBuildBitmapOption.Creator().setBitmapMargin(this.margin).setBitmapColor(this.color_2)
                                .setBitmapBackgroundColor(this.background).create()
                resultImage = ScanUtil.buildBitmap(content, this.type, this.width, this.height, options)
                binding.imgQrCode.setImageBitmap(this.resultImage)
            } catch (e: WriterException) {
                Toast.makeText(this, "Parameter Error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Please input content first!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns null when src is missing or zero-sized, or when drawing throws. Returns src itself
     * when logo is missing or zero-sized. Otherwise it returns a new ARGB_8888 copy of src with
     * the rounded logo scaled to one fifth of src's width and centered.
     */
    private fun addLogo(
            src: Bitmap?,
            logo: Bitmap?
    ): Bitmap? {
        if (src == null) {
            return null
        }
        if (logo == null) {
            return src
        }
        //获取图片的宽高
        val srcWidth = src.width
        val srcHeight = src.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        if (srcWidth == 0 || srcHeight == 0) {
            return null
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src
        }
        //logo大小为二维码的1/5
        val scaleFactor = srcWidth.toFloat() * 1.0f / 5 / logoWidth
        var bitmap: Bitmap? = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bitmap!!)
            canvas.drawBitmap(src, 0F, 0F, null)
            // Scaling about the center keeps a centered logo centered: with src 700 and logo 280
            // it is drawn at 210..490 and lands at 280..420, which is 140 pixels wide.
            canvas.scale(scaleFactor, scaleFactor, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())
            val canvasLogo: Bitmap? = getRoundBitmap(logo, 10)
            if (null != canvasLogo) {
                canvas.drawBitmap(
                        canvasLogo,
                        ((srcWidth - logoWidth) / 2).toFloat(),
                        ((srcHeight - logoHeight) / 2).toFloat(),
                        null
                )
            }
            canvas.save()
            canvas.restore()
        } catch (e: java.lang.Exception) {
            bitmap = null
            e.stackTrace
        }
        return bitmap
    }

    /**
     * 获取圆角图像
     */
    private fun getRoundBitmap(
            bitmap: Bitmap,
            roundPx: Int
    ): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        //创建同样大小的位图
        val roundBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888)
        val drawable: Drawable = BitmapDrawable(bitmap)
        //创建带载体的画布，即圆角的位图
        val canvas = Canvas(roundBitmap)
        val rect = RectF(0F, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.RED
        // This rounded rectangle with 10-pixel corners is the mask; only its alpha counts, so the
        // red never shows.
        canvas.drawRoundRect(rect, 10f, 10f, paint)
        //设置圆角的重叠模式
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        // On restore the layer is composited with SRC_IN, so the bitmap drawn into it survives
        // only where the mask is opaque, which cuts off the corners.
        canvas.saveLayer(rect, paint, Canvas.ALL_SAVE_FLAG)
        drawable.draw(canvas)
        canvas.restore()
        return roundBitmap
    }

}
