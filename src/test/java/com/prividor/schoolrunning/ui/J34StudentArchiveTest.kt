/*
 * Checks the student archive path. From the My tab the services grid loads, the archive entry is
 * found by its type and tapped, and StudentFileActivity must then list exactly one archive. Its
 * school, student number, archive code, class and enrolment date must each appear with their label
 * prefix.
 */
package com.prividor.schoolrunning.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J34StudentArchiveTest {

    @Test
    fun studentOpensTheArchiveFromMyPage() {
        val main = RunStudentSteps.openRun()
        main.findViewById<View>(R.id.ll_my).performClick()
        val grid = RunStudentSteps.page<MyFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv)
        // The grid fills asynchronously, so its items are polled before any entry is looked up.
        AppTest.waitUntil("my services") { RunStudentSteps.items<AddImagesInfo>(grid).isNotEmpty() }
        RunStudentSteps.row(grid, RunStudentSteps.items<AddImagesInfo>(grid).indexOfFirst { it.type == "学生档案" }).performClick()
        val archive = AppTest.follow(main, StudentFileActivity::class.java)

        val list = archive.findViewById<RecyclerView>(R.id.rv_student_file)
        // Exactly one archive entry is expected for this student.
        AppTest.waitUntil("the archive") { list.adapter!!.itemCount == 1 }
        val row = RunStudentSteps.row(list, 0)
        assertEquals("阳光体育大学", row.findViewById<TextView>(R.id.tv_schoolName).text.toString())
        // Each field is shown behind its Chinese label, so the whole strings are compared.
        assertEquals("学号：2024001", row.findViewById<TextView>(R.id.tv_student_id).text.toString())
        assertEquals("档案编号：DA2024001", row.findViewById<TextView>(R.id.tv_file_code).text.toString())
        assertEquals("班级：运动训练2401班", row.findViewById<TextView>(R.id.tv_className).text.toString())
        assertEquals("入学时间：2024-09-01", row.findViewById<TextView>(R.id.tv_enrollment_time).text.toString())
    }
}
