/*
 * Covers the student's sport area list, reached through the first teach-area entry of the EDU work
 * bench. The list must load the two seeded areas and a keyword search must narrow them to one. A
 * search with an empty keyword must be refused with a toast and leave the list as it was.
 */
package com.prividor.teaching.ui

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.teaching.bean.SportArea
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J74SportAreasTest {

    /** The EDU work bench (started by an Intent: nothing in the app starts it) → 场地预约. */
    private fun openAreas(): AreaListActivity {
        AppTest.loginWithPassword("2024001", student = true)
        // The work bench is built directly, after the login has stored the student's session.
        val bench = Robolectric.buildActivity(StudentWorkActivity::class.java).setup().get()
        TouristSteps.row(bench.findViewById(R.id.rv_teach_area), 0).performClick()
        return AppTest.follow(bench, AreaListActivity::class.java)
    }

    @Test
    fun studentBrowsesAndSearchesTheSchoolsSportAreas() {
        val areas = openAreas()
        val rv = areas.findViewById<RecyclerView>(R.id.rv)
        // The test waits for at least two loaded rows before reading their names, and row 0's
        // bound view must show the same first name.
        assertEquals(listOf("篮球场", "羽毛球馆"), TouristSteps.rows<SportArea>(rv, 2).map { it.name })
        assertEquals("篮球场", TouristSteps.row(rv, 0).findViewById<TextView>(R.id.tv_area_name).text)

        areas.findViewById<EditText>(R.id.et_search_layout_search).setText("羽毛")
        // Tapping tv_cancel_layout_search runs the search here, and the list is then polled until
        // it holds only 羽毛球馆.
        areas.findViewById<TextView>(R.id.tv_cancel_layout_search).performClick()
        AppTest.waitUntil("the search") { TouristSteps.rows<SportArea>(rv).map { it.name } == listOf("羽毛球馆") }
    }

    @Test
    fun anEmptySearchIsRefused() {
        val areas = openAreas()
        val rv = areas.findViewById<RecyclerView>(R.id.rv)
        // The two rows are awaited first, so the size check below compares against a loaded list
        // rather than one that has not arrived yet.
        TouristSteps.rows<SportArea>(rv, 2)
        areas.findViewById<TextView>(R.id.tv_cancel_layout_search).performClick()
        assertEquals("请输入关键字", AppTest.latestToast())
        assertEquals(2, TouristSteps.rows<SportArea>(rv).size)
    }
}
