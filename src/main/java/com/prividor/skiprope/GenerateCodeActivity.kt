/*
 * Shows the stored user code as a QR code. onCreate sets up the title bar and then draws the code
 * into barcodeImage through the HMS scan kit.
 */
package com.prividor.skiprope

import android.graphics.Color
import android.os.Bundle
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityGenerateBinding

/**
 * 我的二维码: the stored user code drawn as a 700 x 700 QR code.
 */
class GenerateCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityGenerateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.nvTitle.setTitle(getString(R.string.set_item_my_code), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        generateCode()
    }

    private fun generateCode() {
        val content: String = SPUtil.getUserCode()
        // An empty code only shows a toast and leaves the image empty.
        if (content.isEmpty()) {
            APP.showToast("暂无用户编码")
            return
        }
        try {
            val options = HmsBuildBitmapOption.Creator().setBitmapMargin(1)
                .setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create()
            // The result is a 700 x 700 bitmap, black on white with a margin of 1. A
            // WriterException from the kit shows a failure toast and no image.
            val bitmap = ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, 700, 700, options)
            binding.barcodeImage.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            APP.showToast("二维码生成失败")
        }
    }
}
