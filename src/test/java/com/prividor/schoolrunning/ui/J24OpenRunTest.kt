/*
 * Opens the campus run module as a student and checks the home header's identity, name, college
 * and class from the fetched profile. It then triggers the home fragment's refresh directly and
 * waits for the swipe indicator to clear, with the name unchanged afterwards.
 */
package com.prividor.schoolrunning.ui

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.schoolrunning.ui.fragment.RunningFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J24OpenRunTest {

    @Test
    fun studentOpensCampusRunningAndRefreshesTheProfileHeader() {
        val main = RunStudentSteps.openRun()
        val home = RunStudentSteps.page<HomeFragment>(main)
        // The fragments returned here are not used.
        RunStudentSteps.page<RunningFragment>(main)
        RunStudentSteps.page<MyFragment>(main)
        val header = home.requireView()
        // The profile arrives asynchronously; the stored binding id serves as the sign that it has
        // been saved before the header is read.
        AppTest.waitUntil("the profile") { SPUtil.getBindingId() == "51" }
        assertEquals("身份：学生", header.findViewById<TextView>(R.id.tv_user_type).text.toString())
        assertEquals("张三", header.findViewById<TextView>(R.id.tv_username).text.toString())
        assertEquals("学院：体育学院", header.findViewById<TextView>(R.id.tv_grade).text.toString())
        assertEquals("班级：运动训练2401班", header.findViewById<TextView>(R.id.tv_class).text.toString())

        // The stored nickname is cleared first, and the name label must still read the same once
        // the refresh completes.
        SPUtil.saveNickName("")
        val swipe = header.findViewById<SwipeRefreshLayout>(R.id.swipe)
        // onRefresh is called directly rather than by a swipe, so the indicator is switched on by
        // hand; the wait then needs the fragment to switch it off when loading ends.
        swipe.isRefreshing = true
        (home as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppTest.waitUntil("the refresh") { !swipe.isRefreshing }
        assertEquals("张三", header.findViewById<TextView>(R.id.tv_username).text.toString())
    }
}
