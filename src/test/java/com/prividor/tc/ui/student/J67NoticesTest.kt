/*
 * Robolectric test of system notices. The unread tab, with arg_tab 1, lists two BroadCast rows,
 * and opening the first shows its content without the reply area. After TcSteps.reply sends a
 * reply, that notice moves to the read tab, with arg_tab 2, and its detail shows the reply area
 * holding the sent text.
 */
package com.prividor.tc.ui.student

import android.view.View
import android.widget.TextView
import com.prividor.standin.BackendStandIn
import com.prividor.tc.bean.BroadCast
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J67NoticesTest {

    @Test
    fun studentReadsAnUnreadNoticeAndLaterTheirReplyToIt() {
        val home = TcSteps.openHome()
        val notices = TcSteps.open(home, R.string.tc_home_item_system_notice, SystemNoticeActivity::class.java)
        val unread = TcSteps.tab(notices, 0) { it.getInt("arg_tab") == 1 }
        assertEquals(listOf("体测安排通知", "照片采集提醒"), TcSteps.rows<BroadCast>(unread, 2).map { it.broadcastName })

        TcSteps.row(unread, 0).performClick()
        var detail = AppTest.follow(notices, NoticeDetailActivity::class.java)
        assertEquals("本学期体测下周开始，请同学们在体测中心按时预约。", detail.findViewById<TextView>(R.id.tv_content).text.toString())
        // ll_edit stays hidden while the notice has no reply.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ll_edit).visibility)

        TcSteps.reply(unread, 0, "收到，会按时预约")
        // Waits on the tcReplies table rather than a toast, so the read tab is opened only after
        // the reply is stored.
        AppTest.waitUntil("the reply sent") { BackendStandIn.rows("tcReplies").isNotEmpty() }
        val read = TcSteps.tab(notices, 1) { it.getInt("arg_tab") == 2 }
        assertEquals("体测安排通知", TcSteps.rows<BroadCast>(read).single().broadcastName)
        TcSteps.row(read, 0).performClick()
        detail = AppTest.follow(notices, NoticeDetailActivity::class.java)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_edit).visibility)
        AppTest.waitUntil("my reply") { detail.findViewById<TextView>(R.id.tv_reply_content).text.toString() == "收到，会按时预约" }
    }
}
