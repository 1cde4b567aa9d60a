/*
 * Renders each running-area code as a QR bitmap with a sequence label; seq 2 of total 5 reads
 * 序号：2/5. A new bitmap is built through HMS Scan Kit on every bind, so nothing is cached between
 * binds.
 */
package com.prividor.schoolrunning.ui.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log

import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.RunAreaQRCode
import com.prividor.touristrunning.databinding.ItemRunAreaQrcodeListBinding

class RunAreaQRCodeAdapter : BaseBindingAdapter<ItemRunAreaQrcodeListBinding, RunAreaQRCode>() {


    override fun convert(helper: VBViewHolder<ItemRunAreaQrcodeListBinding>, item: RunAreaQRCode?) {
        val vb = helper.vb
        item?.let {
            val bitmap = generateCodeBtnClick(it.qrcodeText)
            vb.imgQrCode.setImageBitmap(bitmap)
            vb.tvSeq.text = "序号：" + it.seq + "/" + it.total

        }
    }


    /**
     * Returns a 700 by 700 black-on-white QR bitmap with a margin of 1. Empty content only logs
     * and returns null. A WriterException is printed and also leaves the result null, and convert
     * passes that null to the ImageView unchanged.
     */
    private fun generateCodeBtnClick(content: String?): Bitmap? {
        var result: Bitmap? = null
        if (content != null && content.isEmpty()) {
            Log.e("RunAreaQRCodeAdapter", "Please input content first!")
        } else {
            try {
                // 参数1：二维码内容；参数2：二维码类型；参数3、4：二维码宽700px，高700px；参数5：二维码参数；返回值：二维码位图数据
                val options = HmsBuildBitmapOption.Creator().setBitmapMargin(1)
                    .setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create()
                result = ScanUtil.buildBitmap(
                    content,
                    HmsScan.QRCODE_SCAN_TYPE, 700, 700, options
                )
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
