/*
 * Robolectric tests of the exemption request screen, which sends two kinds of application. One is
 * a plan application with an apply type, a reason and optional attachments; the other is a
 * single-item exemption chosen from a list. Dialogs are answered through RunStaffSteps.choose by
 * fragment tag and item index, and stored reads the saved rows back from BackendStandIn as JSON
 * objects. The third test walks the validation messages in the order the screen checks them, then
 * shows that a plan with a pending application refuses a second one.
 */
package com.prividor.tc.ui.student

import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import com.prividor.standin.BackendStandIn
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
class J65ExemptionRequestTest {

    /**
     * Parses every row of the named table into a Gson JsonObject.
     */
    private fun stored(table: String) = BackendStandIn.rows(table).map { JsonParser.parseString(it).asJsonObject }

    @Test
    fun studentAppliesToDeferTheYearsTestWithAPhotoAndAPdfAttached() {
        val home = TcSteps.openHome()
        val screen = TcSteps.open(home, R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java)
        TcSteps.applyForPlan(screen, "脚踝扭伤，需休养", TcSteps.file("ankle.jpg"), TcSteps.file("证明.pdf", "%PDF-1.4 medical certificate".toByteArray()))

        assertEquals("免测申请成功", AppTest.latestToast())
        // A successful plan application finishes the screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        val apply = stored("tcPlanApplies").single()
        // attachmentsNumber is 2 because both files given to applyForPlan are stored, one row each
        // in tcAttachments.
        assertEquals(listOf("301", "1", "脚踝扭伤，需休养", "2"), listOf("projectId", "applyType", "applyReason", "attachmentsNumber").map { apply.get(it).asString })
        assertEquals(listOf("ankle.jpg", "证明.pdf"), stored("tcAttachments").map { it.get("attachmentFileName").asString })
    }

    @Test
    fun studentAppliesForExemptionFromOneItem() {
        val screen = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java)
        screen.findViewById<View>(R.id.view_test_type).performClick()
        RunStaffSteps.choose(screen, "__ChooseTestType", 1)
        // Picking the type at index 1 hides the attachment area, so this kind of application
        // carries no files.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_file).visibility)
        screen.findViewById<View>(R.id.view_test_name).performClick()
        RunStaffSteps.choose(screen, "__ChooseExemptApply", 2)
        screen.findViewById<EditText>(R.id.et_content).setText("哮喘")
        screen.findViewById<View>(R.id.bt_submit).performClick()
        AppTest.waitUntil("the application sent") { screen.isFinishing }

        val apply = stored("tcExemptApplies").single()
        // The stored row carries the student number and grade along with the item chosen at index
        // 2 and the typed reason.
        assertEquals(listOf("2024001", "肺活量", "哮喘", "大一"), listOf("studentCode", "physicalItems", "reasons", "currentGrade").map { apply.get(it).asString })
    }

    @Test
    fun aTypeItemAndReasonAreRequiredAndAPlanTakesOnePendingApplication() {
        val home = TcSteps.openHome()
        var screen = TcSteps.open(home, R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java)
        val submit = screen.findViewById<View>(R.id.bt_submit)
        // Choosing the item before the type is refused, and each later submit reports the first
        // field still missing.
        screen.findViewById<View>(R.id.view_test_name).performClick()
        assertEquals("请选择免测类型", AppTest.latestToast())
        submit.performClick()
        assertEquals("体测项目为空", AppTest.latestToast())
        screen.findViewById<View>(R.id.view_test_type).performClick()
        RunStaffSteps.choose(screen, "__ChooseTestType")
        Thread.sleep(1100) // the screen takes one 提交 a second
        submit.performClick()
        assertEquals("体测计划为空", AppTest.latestToast())
        screen.findViewById<View>(R.id.view_test_name).performClick()
        RunStaffSteps.choose(screen, "__ChooseAnnualPlan")
        screen.findViewById<View>(R.id.view_apply_type).performClick()
        RunStaffSteps.choose(screen, "__ChooseApplyType")
        Thread.sleep(1100)
        submit.performClick()
        assertEquals("请输入申请理由", AppTest.latestToast())

        Thread.sleep(1100)
        // applyForPlan fills and submits a full plan application, which leaves one pending. The
        // second one, filled with fillPlan and submitted here, is refused, and the table stays at
        // one row.
        TcSteps.applyForPlan(TcSteps.open(home, R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java), "骨折")
        screen = TcSteps.open(home, R.string.tc_home_item_no_test_approval, NoTestRequestActivity::class.java)
        TcSteps.fillPlan(screen, "骨折未愈")
        Thread.sleep(1100)
        screen.findViewById<View>(R.id.bt_submit).performClick()
        AppTest.waitUntil("the refusal") { AppTest.latestToast() == "该计划已有待审核的申请" }
        assertEquals(1, stored("tcPlanApplies").size)
    }
}
