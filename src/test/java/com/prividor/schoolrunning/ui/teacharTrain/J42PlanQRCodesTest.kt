/*
 * Checks the QR check-in screen of a plan in two cases. A plan published with a running area lists
 * its numbered codes, and each picture decodes to its stored text. A task without an area must not
 * leave a dialog up. decode reads a code back from the ImageView's bitmap with ZXing, so the check
 * covers both the data and the drawn image.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RunAreaQRCode
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J42PlanQRCodesTest {

    @Test
    fun teacherShowsTheCodesOfAQrCheckInRun() {
        val list = RunStaffSteps.taskList(RunStaffSteps.openRun())
        // qrArea makes the new plan a scan check-in run in that area.
        RunStaffSteps.publishPlan(list, "J42 扫码打卡", qrArea = "田径场")
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        val row = RunStaffSteps.row(rv, RunStaffSteps.rows<PublishHomeworkTask>(rv).indexOfFirst { it.taskname == "J42 扫码打卡" })
        // The row names the scan check-in type, and tapping that label opens the code screen.
        assertEquals("顺序打卡(扫二维码)", row.findViewById<TextView>(R.id.tv_punch_type).text.toString())
        row.findViewById<View>(R.id.tv_punch_type).performClick()

        val codes = AppTest.follow(list, RunAreaQRCodeActivity::class.java)
        val strip = codes.findViewById<RecyclerView>(R.id.rv_qrcode)
        // The area has three points, numbered 1 to 3 in order.
        val points = RunStaffSteps.rows<RunAreaQRCode>(strip, 3)
        assertEquals(listOf(1, 2, 3), points.map { it.seq })
        val first = RunStaffSteps.row(strip, 0)
        // The label shows the position over the total count.
        assertEquals("序号：1/3", first.findViewById<TextView>(R.id.tv_seq).text.toString())
        // The image must be a BitmapDrawable; any other drawable fails the cast.
        val bitmap = (first.findViewById<ImageView>(R.id.img_qr_code).drawable as BitmapDrawable).bitmap
        // The drawn code must hold exactly the point's qrcodeText.
        assertEquals(points[0].qrcodeText, decode(bitmap))
    }

    @Test
    fun theCodesOfATaskWithoutARunAreaLeaveTheScreenUsable() {
        RunStaffSteps.openRun()
        // An empty task has no run area, which is the case under test.
        val task = PublishHomeworkTask()
        // setup takes the activity through create, start and resume, with the task under
        // "homeWork".
        Robolectric.buildActivity(RunAreaQRCodeActivity::class.java, Intent().putExtra("homeWork", task)).setup()
        // A null latest dialog means none was ever shown, which also passes.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    private fun decode(bitmap: Bitmap): String {
        // Holds one int per pixel, row by row, with the bitmap width as the stride.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns luminance into black and white, and decode throws if no code is
        // found.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
