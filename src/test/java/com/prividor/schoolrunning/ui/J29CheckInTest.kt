/*
 * Covers check-in runs, where the runner must reach fixed points from
 * RunStudentSteps.checkInPoints and then answer, photograph or scan at each one. Two tests let
 * answeredCheckInRun carry a run through, either to its last point or stopped early, and one
 * drives an ordered run by hand. The photo and QR tests first publish their own run as a teacher
 * through the homework API, then sign in at the third point. They drive the screen that opens with
 * synthetic NV21 preview frames, hand its result back to the run by hand, and check the uploaded
 * record. The photo test also relies on PhoneYuvImage for JPEG encoding and on native graphics.
 */
package com.prividor.schoolrunning.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.engine.FaceEngine
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.widget.FaceCameraView
import com.prividor.skiprope.DefinedActivity
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunPhone
import com.prividor.testing.RunStudentSteps
import com.prividor.testing.RunStudentSteps.answerQuestion
import com.prividor.testing.RunStudentSteps.dialog
import com.prividor.testing.RunStudentSteps.runTo
import com.prividor.touristrunning.R
import java.io.OutputStream
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@RunWith(RobolectricTestRunner::class)
class J29CheckInTest {

    /**
     * Points are (latitude, longitude) pairs. A list index matches the trackDotIndex the app
     * records, so points[2] is recorded as dot "2".
     */
    private val points = RunStudentSteps.checkInPoints

    @Test
    fun studentAnswersAtEachPointInTurnAndTheCheckInRunIsUploaded() {
        RunStudentSteps.answeredCheckInRun(RunStudentSteps.openRun())

        val record = BackendStandIn.rows("records").map { JsonParser.parseString(it).asJsonObject }.last()
        // The answered run carries the same gamesType 2 that publishCheckInRun sets. Its
        // playStatus is 2 here, while the next test expects 0 for a run stopped before its last
        // point.
        assertEquals(2, record["gamesType"].asInt)
        assertEquals(2, record["playStatus"].asInt)
        // Each dot index, in order, is paired with the answerStatus stored for it.
        assertEquals(listOf("0" to 1, "1" to 1, "2" to 3), record["infoAnswerList"].asJsonArray.map { it.asJsonObject }
            .map { it["trackDotIndex"].asString to it["answerStatus"].asInt })
    }

    @Test
    fun anOrderedRunStoppedBeforeItsLastPointIsUploadedAsUnfinished() {
        val run = RunStudentSteps.answeredCheckInRun(RunStudentSteps.openRun(), lastPoint = false)
        // finish expects exactly one stored record.
        assertEquals(0, finish(run)["playStatus"].asInt)
    }

    @Test
    fun onAnOrderedRunOnlyTheNextPointCountsAndAClosedQuestionReopensFromItsMarker() {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.chooseTask(main, "田径场答题打卡跑")
        val (run, _) = RunStudentSteps.startRun(main)
        val start = run.findViewById<View>(R.id.btn_running)
        // Start is clicked on each poll until the countdown frame fl_count_timer shows; the wait
        // is labelled for the questions.
        AppTest.waitUntil("the questions") { start.performClick(); run.findViewById<View>(R.id.fl_count_timer).visibility == View.VISIBLE }
        AppTest.advance(3000)

        RunPhone.at(points[1].first, points[1].second)
        // Arriving at the second point first opens no question, because on this run only the next
        // point in order counts.
        RunPhone.at(points[1].first, points[1].second)
        assertEquals(null, run.supportFragmentManager.findFragmentByTag("signInQuestion"))
        // Running on to the first point opens the question dialog, which is then closed without an
        // answer.
        runTo(points[1], points[0])
        dialog(run, "signInQuestion").findViewById<View>(R.id.tv_quit).performClick()
        AppTest.waitUntil("the question closed") { run.supportFragmentManager.findFragmentByTag("signInQuestion") == null }

        val map = run.findViewById<com.amap.api.maps.MapView>(R.id.map).map
        // A marker added at the first point's position is tapped through onMarkerClick, which
        // reopens its question, answered here with B.
        run.onMarkerClick(map.addMarker(com.amap.api.maps.model.MarkerOptions().position(com.amap.api.maps.model.LatLng(points[0].first, points[0].second))))
        answerQuestion(run, "B")
    }

    /** 王老师 publishes a check-in run over 田径场 to his class, its points signed in any order by [method] (1 拍照, 4 扫二维码). */
    private fun publishCheckInRun(name: String, method: Int) {
        // Publishing needs a teacher session, so this logs in with the teacher account (student =
        // false).
        AppTest.loginWithPassword("T1001", student = false)
        // Calls the publish endpoint directly and blocks on its first emission, instead of going
        // through the teacher screens.
        val result = ServiceFactory.newService(HomeWorkService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)).publishTask(APP.getRunTagApi(),
            PublishHomeworkTask().apply {
                taskname = name; runType = 1; gamesType = 2; checkInType = 0; checkInMethod = method; runningAreaId = "91"; selectType = "1"
                // The deadline is today plus seven days, written by LocalDate.toString in
                // yyyy-MM-dd form.
                schoolId = "11"; collegeId = "21"; majorId = "31"; classesId = "41"; taskLastfinishTime = LocalDate.now().plusDays(7).toString()
            }).blockingFirst()
        // A non-zero code fails the test at once with the server's message, rather than later
        // during the run.
        check(result.code == 0) { "not published: ${result.msg}" }
    }

    /** The student runs [name] up to the third point (any order), confirms 签到 there; returns the run and the screen it started for the check-in. */
    private fun signInAtTheThirdPoint(name: String): Pair<RunningTActivity, Intent> {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.chooseTask(main, name)
        val (run, _) = RunStudentSteps.startRun(main)
        // File access and camera permission are granted before the run, for the screen that opens
        // when the runner signs in.
        RunStudentSteps.allowAllFiles()
        shadowOf(run.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        run.findViewById<View>(R.id.btn_running).performClick()
        AppTest.advance(3000)
        // The runner starts about 33 m south of the third point (0.0003° × 111,195 m per degree)
        // and runs to it.
        RunPhone.at(points[2].first - 0.0003, points[2].second)
        runTo(points[2].first - 0.0003 to points[2].second, points[2], 3)
        // Confirming the signIn dialog starts the check-in screen for a result. Callers inspect
        // that intent and later answer it.
        dialog(run, "signIn").findViewById<View>(R.id.tv_confirm).performClick()
        return run to shadowOf(run).nextStartedActivityForResult.intent
    }

    /** Pauses and ends the run; returns the record the backend stored. */
    private fun finish(run: RunningTActivity): JsonObject {
        RunStudentSteps.hold(run.findViewById(R.id.btn_stop_running), 1100)
        run.findViewById<View>(R.id.btn_stop).performClick()
        AppTest.waitUntil("the upload") { run.isFinishing }
        // single() fails unless the backend holds exactly one record, so each caller must have
        // uploaded only this run.
        return JsonParser.parseString(BackendStandIn.rows("records").single()).asJsonObject
    }

    /** A front-camera preview frame (NV21): a bright face-sized patch on a grey background. */
    private fun faceFrame(width: Int, height: Int) = ByteArray(width * height * 3 / 2) { 128.toByte() }.also {
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
        // hence width*height*3/2 bytes. Every byte starts at 128, and only the luminance of the
        // middle third is raised to 230. At 640x480 that is 460,800 bytes, with the patch at x
        // 213–425 and y 160–319.
        for (y in height / 3 until height * 2 / 3) for (x in width / 3 until width * 2 / 3) it[y * width + x] = 230.toByte()
    }

    /** The phone's JPEG encoder for camera frames (Robolectric has none for YuvImage): the frame's luminance as a grey JPEG. */
    @Implements(YuvImage::class)
    class PhoneYuvImage {
        /**
         * Robolectric fills this with the YuvImage whose compressToJpeg is being replaced.
         */
        @RealObject
        private lateinit var frame: YuvImage

        @Implementation
        fun compressToJpeg(rect: Rect, quality: Int, stream: OutputStream): Boolean {
            // The index walks the rectangle row by row. With a 100-wide rect, index 250 is row 2,
            // column 50, read from the frame at (top + 2) * width + left + 50.
            val grey = IntArray(rect.width() * rect.height()) {
                // Masking with 0xff turns the signed byte into 0–255, so 230 stays 230 instead of
                // becoming -26.
                val luminance = frame.yuvData[(rect.top + it / rect.width()) * frame.width + rect.left + it % rect.width()].toInt() and 0xff
                Color.rgb(luminance, luminance, luminance)
            }
            // The chroma bytes are never read, so the JPEG comes out grey.
            return Bitmap.createBitmap(grey, rect.width(), rect.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [PhoneYuvImage::class])
    fun studentTakesAFacePhotoAtAPointOfAPhotoCheckInRun() {
        publishCheckInRun("田径场拍照打卡跑", 1)
        val (run, request) = signInAtTheThirdPoint("田径场拍照打卡跑")
        assertEquals(FaceVerifyActivity::class.java.name, request.component?.className)
        // The third point, at list index 2, travels as the string "2".
        assertEquals("2", request.getStringExtra("trackDotIndex"))

        val face = Robolectric.buildActivity(FaceVerifyActivity::class.java, request).setup().get()
        // The test waits for FaceEngine to report a finished initialisation before it starts the
        // camera.
        AppTest.waitUntil("the face engine") { FaceEngine.INIT_SUCCESS }
        val preview = face.findViewById<FaceCameraView>(R.id.camera_find_face)
        val holder = shadowOf(preview).fakeSurfaceHolder
        // The fake holder never creates a surface by itself, so its callbacks are called by hand.
        // Then FaceCameraView's private mCamera is read by reflection.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        val camera = FaceCameraView::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(preview) as Camera
        val size = camera.parameters.previewSize
        val button = face.findViewById<View>(R.id.btn_takePhoto)
        // A face frame is fed on each poll until the take-photo button turns enabled.
        AppTest.waitUntil("a face found") { shadowOf(camera).invokePreviewCallback(faceFrame(size.width, size.height)); button.isEnabled }
        button.performClick()
        // Frames keep being fed after the click until the signImage fragment has a view.
        AppTest.waitUntil("the photo") {
            shadowOf(camera).invokePreviewCallback(faceFrame(size.width, size.height))
            face.supportFragmentManager.findFragmentByTag("signImage")?.view != null
        }
        face.supportFragmentManager.findFragmentByTag("signImage")!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the photo uploaded") { face.isFinishing }
        val photo = JsonParser.parseString(BackendStandIn.rows("uploadFiles").single()).asJsonObject
        assertEquals("1", photo["fileType"].asString)

        // Activities built on their own do not deliver results to each other, so the face screen's
        // result code and intent are passed to the run by hand.
        shadowOf(run).receiveResult(request, shadowOf(face).resultCode, shadowOf(face).resultIntent)
        val record = finish(run)
        // With only the third point signed, the record is uploaded with playStatus 0.
        assertEquals(0, record["playStatus"].asInt)
        val track = record["infoTrackList"].asJsonArray.single().asJsonObject
        // The record stores the uploaded photo's fileUrl as trackFaceFileName for dot "2".
        assertEquals(photo["fileUrl"].asString, track["trackFaceFileName"].asString)
        assertEquals("2", track["trackDotIndex"].asString)
    }

    @Test
    fun studentScansThePointsCodeOnAQrCheckInRun() {
        publishCheckInRun("田径场扫码打卡跑", 4)
        val (run, request) = signInAtTheThirdPoint("田径场扫码打卡跑")
        assertEquals(DefinedActivity::class.java.name, request.component?.className)
        // The third point's QR text is taken from the qrCodes row with seq 3, one more than the
        // dot index 2 recorded for it.
        val code = BackendStandIn.rows("qrCodes").map { JsonParser.parseString(it).asJsonObject }.first { it["seq"].asInt == 3 }["qrcodeText"].asString

        val scan = Robolectric.buildActivity(DefinedActivity::class.java, request).setup().get()
        // The scanner's SurfaceView is the first child of the rim frame. As in the photo test, its
        // surface callbacks are fired by hand and the private camera field is read by reflection.
        val holder = shadowOf(scan.findViewById<FrameLayout>(R.id.rim).getChildAt(0) as SurfaceView).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        val camera = DefinedActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scan) as Camera
        val size = camera.parameters.previewSize
        // The code is a square whose side is the preview height minus 40, so for a 640x480 preview
        // it is 440 by 440.
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height - 40, size.height - 40)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // The code is centred horizontally and placed 20 pixels down. At 640x480, cx = x - 100
            // and cy = y - 20, so it covers x 100–539 and y 20–459, with white around it.
            val cx = x - (size.width - matrix.width) / 2; val cy = y - 20
            // Dark modules get luminance 0 and everything else gets 255; the chroma bytes stay
            // 128.
            frame[y * size.width + x] = if (cx in 0 until matrix.width && cy in 0 until matrix.height && matrix.get(cx, cy)) 0 else 255.toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        // Reading the code is what finishes the scanner.
        AppTest.waitUntil("the code read") { scan.isFinishing }

        shadowOf(run).receiveResult(request, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        val track = finish(run)["infoTrackList"].asJsonArray.single().asJsonObject
        // A scan check-in stores the scanned text in the same trackFaceFileName field that the
        // photo test uses.
        assertEquals(code, track["trackFaceFileName"].asString)
        assertEquals("2", track["trackDotIndex"].asString)
    }
}
