/*
 * Robolectric tests of session booking, opened from the home module grid. Where a test needs a
 * photo on file, TcSteps.submitPhoto puts one there first. bookings() reads the tcBookings rows in
 * BackendStandIn, so the counts show what the app actually stored. The tests cover a normal
 * booking, the redirect to photo upload, the refusal of a second booking of the same session, and
 * filling the only place in a second-day session.
 */
package com.prividor.tc.ui.student

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.standin.BackendStandIn
import com.prividor.tc.bean.Appoint
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J62BookSessionTest {

    /**
     * Matching the student number with its quotes only accepts rows where it appears as a whole
     * JSON string value.
     */
    private fun bookings() = BackendStandIn.rows("tcBookings").filter { it.contains("\"2024001\"") }

    @Test
    fun studentWithAPhotoBooksASessionOfTheFirstDayOffered() {
        val home = TcSteps.openHome()
        TcSteps.submitPhoto(home)
        val screen = TcSteps.open(home, R.string.tc_home_item_side_appointment, AppointmentActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf(1, 2), TcSteps.rows<Appoint>(list, 2).map { it.number })

        TcSteps.book(screen, 0)
        AppTest.waitUntil("the booking") { AppTest.latestToast() == "预约成功" }
        // The list reloads after the booking, so the reserved count is polled; with reserved at 1,
        // the row shows 29 places left.
        AppTest.waitUntil("the list reloaded") { TcSteps.rows<Appoint>(list)[0].reserved == 1 }
        assertEquals("剩余29", TcSteps.row(list, 0).findViewById<TextView>(R.id.tv_reserved).text.toString())
        assertEquals(1, bookings().size)
        assertTrue(bookings()[0].contains("\"number\":1"))
    }

    @Test
    fun withoutAPhotoTheStudentIsSentToUploadOneAndABookingIsTakenOnce() {
        val home = TcSteps.openHome()
        var screen = TcSteps.open(home, R.string.tc_home_item_side_appointment, AppointmentActivity::class.java)
        TcSteps.book(screen, 0)
        TcSteps.answer("请上传照片，确保闸机AI顺利通过")
        AppTest.follow(screen, SubmitPhotoActivity::class.java)
        // Being sent to the photo screen closes the booking screen, and no booking is stored.
        assertTrue(screen.isFinishing)
        assertEquals(0, bookings().size)

        TcSteps.submitPhoto(home)
        screen = TcSteps.open(home, R.string.tc_home_item_side_appointment, AppointmentActivity::class.java)
        TcSteps.book(screen, 0)
        AppTest.waitUntil("the booking") { AppTest.latestToast() == "预约成功" }
        AppTest.waitUntil("the list reloaded") { TcSteps.rows<Appoint>(screen.findViewById(R.id.rv))[0].reserved == 1 }
        // A second tap on the same session is refused, and the row count stays at 1.
        TcSteps.book(screen, 0)
        AppTest.waitUntil("the refusal") { AppTest.latestToast() == "您已预约该科目" }
        assertEquals(1, bookings().size)
    }

    @Test
    fun theLastPlaceOfASessionOnTheSecondDayFillsIt() {
        val home = TcSteps.openHome()
        TcSteps.submitPhoto(home)
        val screen = TcSteps.open(home, R.string.tc_home_item_side_appointment, AppointmentActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        TcSteps.rows<Appoint>(list, 2)
        // Tapping the second day in the week strip reloads the list with that day's single
        // session, number 3.
        TcSteps.row(screen.findViewById(R.id.rv_week), 1).performClick()
        assertEquals(listOf(3), TcSteps.rows<Appoint>(list).map { it.number })

        TcSteps.book(screen, 0)
        // Once its only place is taken, the session row shows as full.
        AppTest.waitUntil("the session full") { TcSteps.rows<Appoint>(list).let { it.size == 1 && it[0].reserved == 1 } }
        assertEquals("已满", TcSteps.row(list, 0).findViewById<TextView>(R.id.tv_operate).text.toString())
    }
}
