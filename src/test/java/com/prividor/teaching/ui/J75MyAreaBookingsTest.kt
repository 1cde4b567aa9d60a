/*
 * Opens the student's area bookings from the second entry of the work bench and checks its four
 * status tabs. The pending tab must list the one seeded booking with its remark and hidden
 * operation area. The approved tab must show its empty notice and no rows.
 */
package com.prividor.teaching.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prividor.teaching.bean.AppointSportArea
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J75MyAreaBookingsTest {

    @Test
    fun bookingsAreListedUnderTheirStatus() {
        AppTest.loginWithPassword("2024001", student = true)
        val bench = Robolectric.buildActivity(StudentWorkActivity::class.java).setup().get() // nothing in the app starts it
        TouristSteps.row(bench.findViewById(R.id.rv_teach_area), 1).performClick()
        val bookings = AppTest.follow(bench, MyAppointAreaActivity::class.java)
        val pager = bookings.findViewById<ViewPager>(R.id.vp_content)
        // The pager is polled until its adapter reports four pages, before any title is read.
        AppTest.waitUntil("the tabs") { pager.adapter?.count == 4 }
        assertEquals(listOf("待审核", "审核通过", "审核拒绝", "取消"), (0..3).map { pager.adapter!!.getPageTitle(it).toString() })

        // Selecting a page and advancing the looper lets the pager create its fragment. The
        // fragment is then matched by its arg_tab string, which is the page index plus one, so
        // page 0 is "1".
        fun tab(index: Int): View {
            pager.currentItem = index
            AppTest.advance(10)
            return bookings.supportFragmentManager.fragments.filterIsInstance<AppointAreaListFragment>()
                .first { it.requireArguments().getString("arg_tab") == (index + 1).toString() }.requireView()
        }
        val pending = tab(0).findViewById<RecyclerView>(R.id.rv)
        // single() also checks that the pending tab holds exactly one booking.
        val row = TouristSteps.rows<AppointSportArea>(pending).single()
        assertEquals("篮球场", row.areaName)
        assertEquals("班级篮球赛", TouristSteps.row(pending, 0).findViewById<TextView>(R.id.tv_appoint_remark).text)
        assertEquals(View.GONE, TouristSteps.row(pending, 0).findViewById<View>(R.id.ll_operate).visibility)

        val passed = tab(1)
        // The empty notice may appear after the tab's list loads, so it is polled rather than
        // checked once.
        AppTest.waitUntil("the approved tab's empty notice") { passed.findViewById<View>(R.id.lay_empty).visibility == View.VISIBLE }
        assertTrue(TouristSteps.rows<AppointSportArea>(passed.findViewById(R.id.rv), 0).isEmpty())
    }
}
