/*
 * Robolectric test of face-photo collection: a photo of one solid colour is submitted, then
 * replaced with another from the photo screen. storedPhotos decodes each Base64 photo that
 * BackendStandIn holds for the student back into a Bitmap. The test then checks the stored size of
 * 480 by 640 and sampled pixel colours.
 */
package com.prividor.tc.ui.student

import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.view.View
import com.google.gson.JsonParser
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J64FacePhotoTest {

    /** The photos the stand-in holds for the student, as pixels' colour at the centre. */
    private fun storedPhotos() = BackendStandIn.rows("tcPhotos").map { JsonParser.parseString(it).asJsonObject }
        .filter { it.get("studentCode").asString == "2024001" }
        .map { Base64.decode(it.get("photo").asString, Base64.DEFAULT).let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } }

    /**
     * Compares red, green and blue after integer division by 8, so channels within the same band
     * of eight pass. For example, 200 and 203 both give 25, while 199 gives 24 and fails against
     * 200.
     */
    private fun assertColour(expected: Int, actual: Int) =
        assertEquals(listOf(Color.red(expected), Color.green(expected), Color.blue(expected)).map { it / 8 },
            listOf(Color.red(actual), Color.green(actual), Color.blue(actual)).map { it / 8 })

    @Test
    fun studentSubmitsACroppedPhotoAndLaterReplacesIt() {
        val home = TcSteps.openHome()
        TcSteps.submitPhoto(home, Color.rgb(200, 160, 140))
        assertEquals("上传照片成功", AppTest.latestToast())
        val first = storedPhotos().single()
        assertEquals(listOf(480, 640), listOf(first.width, first.height))
        // Samples are taken along the middle row, near both side edges and at the centre, so a
        // crop that left a border at either side would fail.
        listOf(24, 240, 455).forEach { assertColour(Color.rgb(200, 160, 140), first.getPixel(it, 320)) }

        val screen = TcSteps.open(home, R.string.tc_home_item_photo_collect, SubmitPhotoActivity::class.java)
        AppTest.waitUntil("the photo on file shown") { screen.findViewById<View>(R.id.iv_photo).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.btn_submit).performClick()
        // Submitting while only the photo already on file is shown is refused with a request to
        // upload a photo.
        assertEquals("请上传照片", AppTest.latestToast())
        screen.findViewById<View>(R.id.iv_close).performClick()
        TcSteps.takeAndCropPhoto(screen, Color.rgb(90, 120, 200))
        screen.findViewById<View>(R.id.btn_submit).performClick()
        AppTest.waitUntil("the photo replaced") { screen.isFinishing }
        assertColour(Color.rgb(90, 120, 200), storedPhotos().single().getPixel(240, 320))
    }
}
