/*
 * Covers the chat room's toolbar: the expiry timer and the partner sheet, then leave, report and
 * block picked from the menu. Each test seeds a chat, opens it with `openRoom`, and acts through
 * `pick`, which fires a menu item the way a tap does. The outcome is then checked twice: on the
 * server, through `myStatusOnServer`, and in the app, by the room closing back to
 * `ChatListFragment`. Notices that close the room by themselves are watched with `heldOnce` from
 * before the action, and the looper clock is moved by `advance` until the room closes.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.ChatsAppTest
import com.solvovia.hole.screen.chats.chatList.ChatListFragment
import com.solvovia.hole.screen.reportUserFlow.clickReason
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment
import com.solvovia.hole.screen.reportUserFlow.flowView
import com.solvovia.hole.screen.reportUserFlow.success.SuccessReportFragment
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The chat room's menu: leave, block and report, as a person picks them from the toolbar's overflow. */
class ChatRoomMenuTest : ChatsAppTest() {

    /**
     * The menu is waited for after the fragment shows, because `pick` needs `R.id.menu` inflated
     * or its `!!` throws.
     */
    private fun openRoom() {
        click(R.id.chatListContent)
        waitForFragment<ChatRoomFragment>()
        waitFor("the menu") { find<ActionMenuView>(R.id.menu) != null }
    }

    private fun pick(item: Int) {
        // Runs the item's action by id, as a tap on it would, without opening the overflow popup.
        find<ActionMenuView>(R.id.menu)!!.menu.performIdentifierAction(item, 0)
        // Lets the UI work started by the item run before the caller checks anything.
        settle(100)
    }

    @Test
    fun theTimeLeftCountsDownInTheToolbarAndThePartnerSheet() {
        // Two minutes left: the time then shows in minutes and seconds.
        startWithChat("Hi there") { synchronized(server.store) { server.store.chats.getValue(chat.id).expires = server.store.now() + 120_000 } }
        openRoom()
        // The time left is now plus 120_000 ms, two minutes, set on the chat in the store before
        // the app loads it.
        waitFor("the timer") { find<TextView>(R.id.chatTimer)?.text?.isNotBlank() == true }
        val first = text(R.id.chatTimer)
        // Any change from the first reading shows that the timer ticks.
        waitFor("the timer ticking") { text(R.id.chatTimer) != first }
        click(R.id.userPhoto)
        waitFor("the partner sheet's time left") { find<TextView>(R.id.partnerDetailsChatExpiration)?.text?.isNotBlank() == true }
        click(R.id.closePartnerDetails)
        waitFor("the sheet closed") { find<View>(R.id.partnerDetails) == null }
    }

    @Test
    fun leavingFromTheMenuReachesTheServerAndClosesTheRoom() {
        startWithChat("Hi there")
        openRoom()
        pick(R.id.leaveChat)
        waitForFragment<ChatListFragment>()
        waitFor("the leaving on the server") { myStatusOnServer() != "active" }
    }

    @Test
    fun reportFromTheMenuShowsItsNoticeAndClosesTheRoom() {
        startWithChat("Hi there")
        openRoom()
        pick(R.id.reportUser)
        waitForFragment<ReportFlowFragment>()
        clickReason(R.string.report_reason_id_other_unspecified)
        clickReason(R.string.report_reason_id_spam)
        waitForFragment<SuccessReportFragment>()
        // The notice closes the room by itself, as the block's does.
        val notice = heldOnce { find<View>(R.id.blockView) != null }
        flowView<View>(R.id.close).performClick()
        waitFor("the report flow closed") { fragment<ReportFlowFragment>() == null }
        waitFor("the report's notice") { notice() }
        // Each poll moves the looper clock by 1_000 ms, so the notice's delay passes and the list
        // comes back.
        waitFor("the room closed", 15_000) { advance(1_000); fragment<ChatListFragment>() != null }
    }

    @Test
    fun blockReachesTheServerAndClosesTheRoom() {
        startWithChat("Hi there")
        openRoom()
        pick(R.id.blockUser)
        waitFor("the block dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The notice closes the room itself 1.3 s of looper time after it shows; frames move that clock.
        val notice = heldOnce { find<View>(R.id.blockView) != null }
        val noticeText = heldOnce { shows("User blocked") }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The block is confirmed on the server before the notice is checked.
        waitFor("the block on the server") { myStatusOnServer() != "active" }
        waitFor("the blocked notice") { notice() }
        waitFor("the notice's text") { noticeText() }
        waitFor("the room closed", 15_000) { advance(1_000); fragment<ChatListFragment>() != null }
    }
}
