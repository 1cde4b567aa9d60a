/*
 * Exercises the device scan started from the 教学 portal. The page's scanQRCode call starts
 * DefinedActivity for a result, and the test brings up that screen's camera preview. It then feeds
 * the preview a generated NV21 frame and hands the scan screen's result back to the portal. A
 * frame carrying a QR code must finish the scan with RESULT_OK, and the portal must then evaluate
 * androidCallJSMethodScan with the code's text. A blank frame must keep the scan open, and a
 * cancelled result must evaluate no such call; each test starts with startScan, which opens every
 * screen and the camera it uses.
 */
package com.prividor.teaching

import android.Manifest
import android.app.Activity
import android.app.Application
import android.hardware.Camera
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prividor.skiprope.DefinedActivity
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult as ActivityForResult

@RunWith(RobolectricTestRunner::class)
class J73EduScanDeviceTest {

    /** A camera preview frame (NV21) showing [text] as a QR code. */
    private fun frameOf(text: String, width: Int, height: Int): ByteArray {
        // The code fills the shorter side minus a 40-pixel margin. For a 640×480 preview, side is
        // 440, so the code sits 100 pixels in from the left and 20 from the top.
        val side = minOf(width, height) - 40
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 stores a full-size luma plane followed by interleaved chroma a quarter that size,
        // hence width*height*3/2 bytes; 128 is neutral chroma, so the frame stays grey.
        val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            val cx = x - (width - side) / 2
            val cy = y - (height - side) / 2
            // The range checks come first, so code.get is only called inside the matrix; every
            // luma pixel outside the code is written white.
            val black = cx in 0 until side && cy in 0 until side && code.get(cx, cy)
            frame[y * width + x] = if (black) 0 else 255.toByte()
        }
        return frame
    }

    /**
     * Holds what each test needs after startScan: the portal, its for-result request, the scan
     * screen and that screen's camera.
     */
    private class Scan(val edu: EduActivity, val request: ActivityForResult, val scan: DefinedActivity, val camera: Camera)

    /** The portal's page asks to scan: the scan screen is started for a result, with its camera previewing. */
    private fun startScan(): Scan {
        val modules = AppTest.loginWithPassword("2024001", student = true)
        TouristSteps.tapModule(modules, "edu")
        val edu = AppTest.follow(modules, EduActivity::class.java)
        /**
         * Camera and storage permissions are granted before the page's scan call, so both are
         * already held when it runs.
         */
        shadowOf(AppTest.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        (shadowOf(edu.binding.sViewUrl).getJavascriptInterface("PriviDorAndroid") as EduActivity.OnWebListener).scanQRCode("")
        val request = shadowOf(edu).nextStartedActivityForResult
        assertEquals(DefinedActivity::class.java.name, request.intent.component!!.className)
        assertEquals(10, request.intent.getIntExtra("capture_option", 0))

        val scan = Robolectric.buildActivity(DefinedActivity::class.java, request.intent).setup().get()
        val holder = shadowOf(scan.findViewById<FrameLayout>(R.id.rim).getChildAt(0) as SurfaceView).fakeSurfaceHolder
        /**
         * toList() loops over a copy of the callbacks, so a callback that adds or removes
         * callbacks does not disturb the loop.
         */
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        /**
         * The screen keeps its camera in a private field, which is read by reflection so the tests
         * can size frames and drive its preview callback.
         */
        val camera = DefinedActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scan) as Camera
        return Scan(edu, request, scan, camera)
    }

    @Test
    fun theCameraReadsADeviceCodeAndThePageGetsItsId() = with(startScan()) {
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(frameOf("ROPE-DEVICE-0001", size.width, size.height))
        // The read may end after invokePreviewCallback returns, so the test polls until the scan
        // screen is finishing.
        AppTest.waitUntil("the code read") { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)

        shadowOf(edu).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        AppTest.waitUntil("the id handed to the page") {
            shadowOf(edu.binding.sViewUrl).lastEvaluatedJavascript == "javascript:androidCallJSMethodScan(\"ROPE-DEVICE-0001\")"
        }
    }

    @Test
    fun aFrameWithoutACodeKeepsScanningAndACancelledScanHandsNothing() = with(startScan()) {
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2) { 200.toByte() })
        // The sleep gives any read of the frame time to end, and advance runs what it posted to
        // the main looper, before the test checks that the screen is still open.
        Thread.sleep(300)
        AppTest.advance(10)
        assertEquals(false, scan.isFinishing)

        shadowOf(edu).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        AppTest.advance(10)
        // The != true comparison also passes when nothing was evaluated at all and
        // lastEvaluatedJavascript is null.
        assertTrue(shadowOf(edu.binding.sViewUrl).lastEvaluatedJavascript?.contains("androidCallJSMethodScan") != true)
    }
}
