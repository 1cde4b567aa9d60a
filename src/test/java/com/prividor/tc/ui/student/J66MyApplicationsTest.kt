/*
 * Robolectric test of the student's application list. It first files a plan application with a
 * photo and a PDF, plus a single-item exemption, then opens the list from the request screen's
 * title button. The first tab, with arg_tab 0, holds the plan application. Tapping it opens the
 * attachment grid, where the PDF opens in BaseUrlActivity and the JPEG starts PhotoWatchActivity.
 * The second tab, with arg_tab 1, holds the single-item exemption.
 */
package com.prividor.tc.ui.student

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prividor.common.base.BaseUrlActivity
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.tc.bean.AttachmentFile
import com.prividor.tc.bean.PlanApply
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J66MyApplicationsTest {

    @Test
    fun studentListsBothKindsOfApplicationAndOpensTheAttachments() {
        val home = TcSteps.openHome()
        TcSteps.applyForPlan(TcSteps.open(home, R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java), "脚踝扭伤",
            TcSteps.file("ankle.jpg"), TcSteps.file("证明.pdf", "%PDF-1.4 certificate".toByteArray()))
        val request = TcSteps.open(home, R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java)
        request.findViewById<View>(R.id.view_test_type).performClick()
        RunStaffSteps.choose(request, "__ChooseTestType", 1)
        request.findViewById<View>(R.id.view_test_name).performClick()
        RunStaffSteps.choose(request, "__ChooseExemptApply")
        request.findViewById<EditText>(R.id.et_content).setText("身高无法测量")
        Thread.sleep(1100) // 提交 is taken once a second
        request.findViewById<View>(R.id.bt_submit).performClick()
        AppTest.waitUntil("the application sent") { request.isFinishing }

        val again = TcSteps.open(home, R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java)
        RunStaffSteps.titleButton(again)
        val list = AppTest.follow(again, ApplyListActivity::class.java)
        val annual = TcSteps.tab(list, 0) { it.getString("arg_tab") == "0" }
        assertEquals("脚踝扭伤", TcSteps.rows<PlanApply>(annual).single().applyReason)

        TcSteps.row(annual, 0).performClick()
        val files = AppTest.follow(list, AttachmentFileActivity::class.java)
        val grid = files.findViewById<RecyclerView>(R.id.rv)
        val attachments = TcSteps.rows<AttachmentFile>(grid, 2)
        // Rows are found by file name rather than by position, so the order of the grid does not
        // matter.
        TcSteps.row(grid, attachments.indexOfFirst { it.attachmentFileName == "证明.pdf" }).performClick()
        val viewer = AppTest.follow(files, BaseUrlActivity::class.java)
        assertEquals("证明.pdf", viewer.intent.getStringExtra("title"))
        val url = viewer.intent.getStringExtra("url")!!
        // Reading the URL shows that it serves the uploaded bytes unchanged.
        assertEquals("%PDF-1.4 certificate", java.net.URL(url).readText())
        // The WebView loads a bundled asset page with the file URL as its query string.
        assertEquals("file:///android_asset/index.html?$url", shadowOf(viewer.findViewById<WebView>(R.id.sView_url)).lastLoadedUrl)
        TcSteps.row(grid, attachments.indexOfFirst { it.attachmentFileName == "ankle.jpg" }).performClick()
        // The image opens in a separate activity, checked through the next started intent recorded
        // by the shadow.
        assertEquals(PhotoWatchActivity::class.java.name, shadowOf(files).nextStartedActivity.component!!.className)

        val single = TcSteps.rows<PlanApply>(TcSteps.tab(list, 1) { it.getString("arg_tab") == "1" }).single()
        // The plan field of the single-item application holds the chosen item, here 身高.
        assertEquals(listOf("身高", "身高无法测量"), listOf(single.plan, single.applyReason))
    }
}
