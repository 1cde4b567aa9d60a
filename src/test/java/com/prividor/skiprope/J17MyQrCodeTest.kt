/*
 * Checks the QR code screen. A logged-in student sees a 700-pixel code that decodes to the student
 * number, and with no user code a toast is shown and no image is set. decode reads the bitmap's
 * pixels and decodes them with ZXing.
 */
package com.prividor.skiprope

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J17MyQrCodeTest {

    /**
     * Copies every pixel into an ARGB array with a row stride of the bitmap width, then binarizes
     * it and decodes it as a QR code. The reader throws if no code is found.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun studentShowsAQrCodeOfTheStudentNumber() {
        val set = MyPageSteps.systemSet(AppTest.loginWithPassword("2024001", student = true))
        set.findViewById<View>(R.id.rl_my_qrcode).performClick()
        val code = AppTest.follow(set, GenerateCodeActivity::class.java)

        val image = code.findViewById<ImageView>(R.id.barcode_image).drawable as BitmapDrawable
        // The drawn bitmap is 700 pixels wide.
        assertEquals(700, image.bitmap.width)
        assertEquals("2024001", decode(image.bitmap))
    }

    @Test
    fun withoutAUserCodeNoCodeIsDrawn() {
        // No login happened in this test, so there is no user code to encode.
        val code = Robolectric.buildActivity(GenerateCodeActivity::class.java).setup().get()
        assertEquals("暂无用户编码", AppTest.latestToast())
        assertNull(code.findViewById<ImageView>(R.id.barcode_image).drawable)
    }
}
