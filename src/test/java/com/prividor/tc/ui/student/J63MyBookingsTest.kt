/*
 * Robolectric test of the bookings inquiry. It books the first offered session, opens the inquiry
 * screen and checks the single AppointDetail row's place, time range and serial number. It then
 * cancels through the row's operate button and the confirm dialog. It waits for both the
 * cancellation toast and the adapter's data to empty, and finally checks that BackendStandIn holds
 * no booking row for the student.
 */
package com.prividor.tc.ui.student

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.standin.BackendStandIn
import com.prividor.tc.bean.AppointDetail
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J63MyBookingsTest {

    @Test
    fun studentSeesTheBookingAndCancelsIt() {
        val home = TcSteps.openHome()
        TcSteps.submitPhoto(home)
        TcSteps.book(TcSteps.open(home, R.string.tc_home_item_side_appointment, AppointmentActivity::class.java), 0)
        AppTest.waitUntil("the booking") { AppTest.latestToast() == "预约成功" }

        val screen = TcSteps.open(home, R.string.tc_home_item_reservation_inquiry, AppointQueryActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        assertEquals(1, TcSteps.rows<AppointDetail>(list).size)
        val row = TcSteps.row(list, 0)
        assertEquals("体育馆一楼", row.findViewById<TextView>(R.id.tv_position).text.toString())
        assertEquals("09:00--10:00", row.findViewById<TextView>(R.id.tv_time_zone).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.tv_serial_number).text.toString())

        row.findViewById<View>(R.id.tv_operate).performClick()
        TcSteps.answer("确定取消预约吗")
        AppTest.waitUntil("the cancellation") { AppTest.latestToast() == "取消预约成功" }
        // Polls the BaseQuickAdapter's data list, because the emptied list arrives separately from
        // the toast.
        AppTest.waitUntil("the list reloaded") { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isEmpty() }
        assertEquals(0, BackendStandIn.rows("tcBookings").count { it.contains("\"2024001\"") })
    }
}
