/*
 * Robolectric tests of replying to notices and of the home badge that counts unread ones. badge
 * reads the count from the home grid row whose type is the system-notice label, and each reply is
 * followed by waiting for the count to drop: 2, then 1, then 0. One notice gets a written reply
 * and the other a plain confirmation with an empty memo. replies() reads back what BackendStandIn
 * stored.
 */
package com.prividor.tc.ui.student

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.prividor.standin.BackendStandIn
import com.prividor.tc.bean.BroadCast
import com.prividor.tc.bean.ItemImageNews
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J68ReplyNoticeTest {

    private fun replies() = BackendStandIn.rows("tcReplies").map { JsonParser.parseString(it).asJsonObject }

    @Test
    fun studentRepliesToOneNoticeAndConfirmsTheOtherAndTheHomeBadgeFollows() {
        val home = TcSteps.openHome()
        // Kept as a lambda so that each wait reads the grid again.
        val badge = { TcSteps.rows<ItemImageNews>(home.findViewById<RecyclerView>(R.id.rv), 9).first { it.type == home.getString(R.string.tc_home_item_system_notice) }.count }
        AppTest.waitUntil("badge 2") { badge() == 2 }
        val notices = TcSteps.open(home, R.string.tc_home_item_system_notice, SystemNoticeActivity::class.java)
        val unread = TcSteps.tab(notices, 0) { it.getInt("arg_tab") == 1 }
        TcSteps.rows<BroadCast>(unread, 2)

        TcSteps.reply(unread, 0, "收到，会按时预约")
        AppTest.waitUntil("badge 1") { badge() == 1 }
        assertEquals(listOf("GB0001", "收到，会按时预约", "张三"), replies().single().let { r -> listOf("broadcastCode", "replyMomo", "replyName").map { r.get(it).asString } })

        // After the first reply, only the second notice stays in the unread tab, and its row
        // offers the quick confirm button.
        AppTest.waitUntil("the list reloaded") { TcSteps.rows<BroadCast>(unread).map { it.broadcastName } == listOf("照片采集提醒") }
        assertEquals("收到", TcSteps.row(unread, 0).findViewById<android.widget.TextView>(R.id.tv_reply).text.toString())
        TcSteps.row(unread, 0).findViewById<android.view.View>(R.id.tv_reply).performClick()
        TcSteps.answer("确定收到通知！")
        AppTest.waitUntil("badge 0") { badge() == 0 }
        // The confirmation row passes whether replyMomo is missing, JSON null or an empty string.
        assertTrue(replies().any { it.get("broadcastCode").asString == "GB0002" && it.get("replyMomo")?.takeUnless { m -> m.isJsonNull }?.asString.isNullOrEmpty() })
    }

    @Test
    fun anEmptyReplyIsNotSent() {
        val notices = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_system_notice, SystemNoticeActivity::class.java)
        val unread = TcSteps.tab(notices, 0) { it.getInt("arg_tab") == 1 }
        TcSteps.rows<BroadCast>(unread, 2)
        TcSteps.reply(unread, 0, "   ")
        assertEquals("请输入通知回复内容！", AppTest.latestToast())
        // A blank reply leaves the reply dialog open and sends nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, replies().size)
    }
}
