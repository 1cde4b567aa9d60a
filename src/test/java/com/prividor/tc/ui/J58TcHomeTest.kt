/*
 * One Robolectric test of the test-centre home screen opened through TcSteps.openHome. It checks
 * the student's header fields, that the module grid shows nine ItemImageNews rows, and that the
 * sixth module's badge reaches a count of 2.
 */
package com.prividor.tc.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.tc.bean.ItemImageNews
import com.prividor.testing.TcSteps
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J58TcHomeTest {

    @Test
    fun studentOpensTheTestCentreHomeWithItsModulesAndNoticeBadge() {
        val home = TcSteps.openHome()
        assertEquals("2024001", home.findViewById<TextView>(R.id.tv_student_id).text.toString())
        assertEquals("张三", home.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("阳光体育大学", home.findViewById<TextView>(R.id.tv_school).text.toString())
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        assertEquals(9, TcSteps.rows<ItemImageNews>(grid, 9).size)
        // The badge count is polled rather than asserted at once; index 5 is the sixth module.
        AppTest.waitUntil("the notice badge") { TcSteps.rows<ItemImageNews>(grid, 9)[5].count == 2 }
        assertEquals("2", TcSteps.row(grid, 5).findViewById<TextView>(R.id.tv_news).text.toString())
    }
}
