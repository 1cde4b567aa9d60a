/*
 * Robolectric test of the student-code screen, reached from the home screen's QR icon. scan reads
 * the bitmap out of the code ImageView and decodes it with ZXing, so the test checks what a reader
 * would actually get. The code is read first as a QR code and then, after tapping the switch, as a
 * CODE_128 barcode carrying the same student number.
 */
package com.prividor.tc.ui.student

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J59StudentCodeTest {

    /** What a scanner at the gate reads from the code on screen. */
    private fun scan(screen: StudentCodeActivity): Result {
        val bitmap = (screen.findViewById<ImageView>(R.id.img_qr_code).drawable as BitmapDrawable).bitmap
        // getPixels fills the ARGB array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
    }

    @Test
    fun studentShowsTheStudentNumberAsQrCodeAndAsBarcode() {
        val home = TcSteps.openHome()
        home.findViewById<android.view.View>(R.id.iv_qrcode).performClick()
        val code = AppTest.follow(home, StudentCodeActivity::class.java)

        assertEquals("2024001", code.findViewById<TextView>(R.id.tv_student_code).text.toString())
        assertEquals(BarcodeFormat.QR_CODE, scan(code).barcodeFormat)
        assertEquals("2024001", scan(code).text)

        val switch = code.findViewById<TextView>(R.id.tv_switch_code)
        // scan rereads the drawable on each call, so it sees the image set after the switch.
        switch.performClick()
        assertEquals(BarcodeFormat.CODE_128, scan(code).barcodeFormat)
        assertEquals("2024001", scan(code).text)
    }
}
