/*
 * Tests the report-user flow by opening ReportFlowFragment from the main flow's screen and reading
 * the outcome from server.store: the report's reason and comment, keyed by reporter and reported
 * ids, and the reporter's status in their chat. Other users come from sdk and signIn, which give
 * fresh SDK sessions with random device ids, silent logging and in-memory auth storage.
 * chatWithNewUser also signs the app's user in a second time, so the two sides can like each other
 * and the other can send texts over the message connection. The extension functions at the end
 * find views in the flow's own window by walking its view tree, waiting, and scrolling the reasons
 * list until a row shows.
 */
package com.solvovia.hole.screen.reportUserFlow

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.screen.reportUserFlow.detailed_reason.DetailedReportReasonFragment
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment
import com.solvovia.hole.screen.reportUserFlow.success.SuccessReportFragment
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.domain.Logger
import com.solvovia.sdk.common.error.SoulApiException
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Reporting a user. The chat room opens the report flow with ReportFlowFragment.open(chatRoom, userId, gender); the
 * bottom bar that leads to the chat list and its rooms doesn't show yet, so these tests open the flow the same way
 * from the main flow's screen.
 */
class ReportUserTest : AppTest() {

    @Test
    fun reportFromChatWithReasonSendsTheChatsMessagesAndShowsSuccess() {
        // The id is looked up in server.store by the email that signIn returned.
        val myId = signInToMainFlow()
        val otherId = chatWithNewUser(myId, "Hi", "Send me money")

        // "other_unspecified" leads to a second list of reasons, and spam is picked from it.
        openReport(otherId)
        clickReason(R.string.report_reason_id_other_unspecified)
        clickReason(R.string.report_reason_id_spam)

        waitForFragment<SuccessReportFragment>()
        // Reports are stored under the pair of reporter id and reported id; getValue throws if
        // none was sent.
        val report = server.store.reports.getValue(myId to otherId)
        assertEquals("SPAM", report.get("reason").asString)
        // The comment holds the chat's messages as "User <id>: <text>" lines in the order they
        // were sent, joined by newlines.
        assertEquals("User $otherId: Hi\nUser $otherId: Send me money", report.get("comment").asString)
        // The chat is left once the report is sent.
        assertEquals("deleted", server.store.chatBetween(myId, otherId)!!.parts.getValue(myId).status)
        // Close on the success step ends the flow.
        flowView<View>(R.id.close).performClick()
        waitFor("the report flow closed") { fragment<ReportFlowFragment>() == null }
    }

    @Test
    fun detailedReasonIsSentWithItsText() {
        val myId = signInToMainFlow()
        // This user shares no chat with the reporter.
        val otherId = newUser()

        openReport(otherId)
        clickReason(R.string.report_reason_id_other_unspecified)
        clickReason(R.string.report_reason_id_other)
        val input = flowView<EditText>(R.id.input)
        input.setText("He asked for money")
        // setText alone does not show that the field is editable, so the test checks that it still
        // acts as a text editor.
        assertTrue("the input still takes text", input.onCheckIsTextEditor())
        flowView<View>(R.id.send).performClick()

        waitForFragment<SuccessReportFragment>()
        val report = server.store.reports.getValue(myId to otherId)
        assertEquals("OTHER" to "He asked for money", report.get("reason").asString to report.get("comment").asString)
    }

    @Test
    fun emptyDetailedReasonIsRefusedWithItsMessage() {
        val myId = signInToMainFlow()
        val otherId = newUser()

        openReport(otherId)
        clickReason(R.string.report_reason_id_other_unspecified)
        clickReason(R.string.report_reason_id_other)
        // Send is pressed with the input left empty.
        flowView<View>(R.id.send).performClick()
        // settle lets the refusal reach the screen before the assertions.
        settle()

        assertEquals(activity.getString(R.string.report_detailed_error), flowView<TextView>(R.id.error).text.toString())
        // The button stays enabled after the refusal.
        assertTrue(flowView<View>(R.id.send).isEnabled)
        assertTrue(fragment<DetailedReportReasonFragment>() != null)
        // Nothing reached the server; the index lookup gives null where getValue would throw.
        assertNull(server.store.reports[myId to otherId])
    }

    /** A detailed report that fails to send can be sent again: typing brings the send button back. */
    @Test
    fun failedDetailedReportCanBeSentAgain() {
        signInToMainFlow()
        // The server answers 404 to a report on UNKNOWN_USER, so the send fails.
        openReport(UNKNOWN_USER)
        clickReason(R.string.report_reason_id_other_unspecified)
        clickReason(R.string.report_reason_id_other)
        val input = flowView<EditText>(R.id.input)
        input.setText("He asked for money")
        val send = flowView<TextView>(R.id.send)
        send.performClick()
        // flowView waits here until cancel shows before the text is changed.
        flowView<View>(R.id.cancel)

        // Typing after the failure is what brings the send button back.
        input.setText("He asked for money again")
        settle()
        assertTrue("the send button shows", send.isShown)
        assertEquals(activity.getString(R.string.report_send), send.text.toString())
    }

    /** A reason report that fails shows the error message, and the reasons stay to choose again. */
    @Test
    fun failedReasonReportShowsTheErrorAndKeepsTheReasons() {
        signInToMainFlow()
        openReport(UNKNOWN_USER)
        clickReason(R.string.report_reason_id_other_unspecified)
        clickReason(R.string.report_reason_id_spam)

        // The message is read from the Material snackbar's text view, searched from the window's
        // root view rather than from the flow's view.
        val message = com.google.android.material.R.id.snackbar_text
        waitFor("the error message") { flowView().rootView.findShown(message) != null }
        assertEquals(activity.getString(R.string.screen_no_network_error_view__title),
            (flowView().rootView.findShown(message) as TextView).text.toString())
        // The spam row shows again, so the reasons stay on screen to choose from.
        waitForReason(R.string.report_reason_id_spam)
    }

    @Test
    fun noReasonLeavesTheChatWithoutAReport() {
        val myId = signInToMainFlow()
        val otherId = chatWithNewUser(myId, "Hi")

        openReport(otherId)
        // "No reason" ends the flow without sending any report.
        clickReason(R.string.report_reason_id_no_reason)

        waitFor("the report flow closed") { fragment<ReportFlowFragment>() == null }
        // The reporter's part of the chat is marked deleted even without a report.
        assertEquals("deleted", server.store.chatBetween(myId, otherId)!!.parts.getValue(myId).status)
        assertNull(server.store.reports[myId to otherId])
    }

    @Test
    fun backAndCloseGoOneStepBackThenCloseTheFlow() {
        signInToMainFlow()
        openReport(newUser())
        clickReason(R.string.report_reason_id_other_unspecified)
        clickReason(R.string.report_reason_id_other)

        // Back removes only the detailed reason step.
        flowView<View>(R.id.back).performClick()
        waitFor("the detailed reason gone") { fragment<DetailedReportReasonFragment>() == null }
        // The first close returns to the top list, which holds "no reason"; the second close ends
        // the flow.
        flowView<View>(R.id.close).performClick()
        waitForReason(R.string.report_reason_id_no_reason)
        flowView<View>(R.id.close).performClick()
        waitFor("the report flow closed") { fragment<ReportFlowFragment>() == null }
    }

    @Test
    fun reportFromTheFeedsActionSheetSendsTheReason() {
        val myId = signInToMainFlow()
        val otherId = newUser()

        // The feed opens its user action sheet so for a card's user.
        FeedUserActionFragment.show(fragment<MainFlowFragment>()!!, otherId, null)
        // The sheet's label ends with the reason's name in lower case, so the match lowercases the
        // name and uses endsWith.
        val nudity = activity.getString(R.string.report_reason_id_nude).lowercase()
        var row: View? = null
        // The row is the label's parent; the lambda stores it in row so that it can be clicked
        // after the wait.
        waitFor("the reason $nudity") {
            row = fragment<FeedUserActionFragment>()?.view
                ?.findAll { it.id == R.id.labelReason && (it as TextView).text.endsWith(nudity) && it.isShown }
                ?.firstOrNull()?.parent as View?
            row != null
        }
        row!!.performClick()

        waitFor("the action sheet closed") { fragment<FeedUserActionFragment>() == null }
        // The report is stored under the same key pair, with the reason's server name.
        assertEquals("NUDE", server.store.reports.getValue(myId to otherId).get("reason").asString)
    }

    private companion object {
        /** A user the stand-in server doesn't know: it answers a report on them with 404. */
        const val UNKNOWN_USER = "no-such-user"
    }

    private fun signInToMainFlow(): String {
        val email = signIn()
        waitForFragment<MainFlowFragment>()
        // single fails if the email matches no user or more than one.
        return server.store.users.values.single { it.email == email }.id
    }

    /** The report flow as the chat room opens it, for the user of the chat. */
    private fun openReport(userId: String) {
        // The gender argument is passed as null.
        ReportFlowFragment.open(fragment<MainFlowFragment>()!!, userId, null)
        waitForFragment<ReportFlowFragment>()
    }

    /**
     * A new user signed in on its own session; only its id is kept.
     */
    private fun newUser(): String = signIn(sdk(), newEmail())

    /**
     * Another user whose like meets the signed-in user's (sent from that user's second session): their chat, in
     * which the other sends the texts.
     */
    private fun chatWithNewUser(myId: String, vararg texts: String): String {
        val me = sdk()
        // The app's user signs in again on a second session, which sends its like below.
        signIn(me, server.store.users.getValue(myId).email!!)
        val other = sdk()
        val otherId = signIn(other, newEmail())
        // Each side likes the other; the chat read on the next lines follows from these two likes.
        for ((sdk, target) in listOf(me to otherId, other to myId)) {
            sdk.reactions.sendReaction(target, DefaultReactionType.LIKE, DefaultReaction.LIKE)
                .timeout(15, SECONDS).blockingGet()
        }
        // getChats(null) gives a pair whose first value is the chat list, and single() requires
        // exactly one chat.
        val chat = other.communication.chats.getChats(null).timeout(15, SECONDS).blockingGet().first.single().chat
        val messages = other.communication.messages
        // The subscription is held while the texts are sent; the wait below blocks for up to 15
        // seconds until the state is CONNECTED.
        val connection = messages.observeMessages().subscribe()
        messages.observeConnectionState().filter { it == ConnectionState.CONNECTED }
            .timeout(15, SECONDS).blockingFirst()
        // Each text is awaited before the next, so the messages arrive in the order given.
        texts.forEach {
            messages.sendMessage(chat.channelName, messages.messageCreator.createTextMessage(it))
                .timeout(15, SECONDS).blockingAwait()
        }
        // Disposing the subscription and disconnecting close the other user's connection once the
        // texts are sent.
        connection.dispose()
        messages.disconnect()
        return otherId
    }

    private fun sdk(): SoulSdk {
        val config = SoulConfig("Hole", "1.0", server.url, server.url, server.url,
            server.settings.apiKey, server.settings.chatApiKey)
        // QuietLogger discards this session's SDK logging.
        return SoulSdkBuilder(RuntimeEnvironment.getApplication(), config)
            .setLogger(QuietLogger)
            .setDeviceIdProvider(object : DeviceIdProvider {
                override val deviceId = UUID.randomUUID().toString()
            })
            .setAuthStorage(MemoryStorage())
            .build()
    }

    /**
     * The email sign-in is a code request and then verification with codeFor's code; it returns
     * the user's id as the server reports it.
     */
    private fun signIn(sdk: SoulSdk, email: String): String {
        sdk.auth.requestAuth(EmailRequestAuthParams(email)).timeout(15, SECONDS).blockingAwait()
        sdk.auth.verifyAuth(EmailVerifyAuthParams(email, codeFor(email))).timeout(15, SECONDS).blockingGet()
        return sdk.users.getCurrentUser().timeout(15, SECONDS).blockingGet().id
    }

    /**
     * Every method discards its input.
     */
    private object QuietLogger : Logger {
        override fun i(tag: String, message: String) = Unit
        override fun v(tag: String, message: String) = Unit
        override fun w(tag: String, message: String) = Unit
        override fun d(tag: String, message: String) = Unit
        override fun httpError(error: SoulApiException) = Unit
        override fun e(tag: String?, subTag: String?, message: String, throwable: Throwable?) = Unit
    }
}

/* The report flow's steps, shared with the chat room's report test. */

/** The report flow's view (a dialog of its own window). */
fun AppTest.flowView(): View = fragment<ReportFlowFragment>()!!.requireView()

/**
 * Waits until a shown view with this id exists inside the flow, then returns it with an unchecked
 * cast to T, so a wrong T fails only where the caller uses the view.
 */
fun <T : View> AppTest.flowView(id: Int): T {
    waitFor("view ${activity.resources.getResourceEntryName(id)}") { flowView().findShown(id) != null }
    @Suppress("UNCHECKED_CAST")
    return flowView().findShown(id) as T
}

fun AppTest.clickReason(name: Int) {
    // settle after the click lets the next step appear before the caller continues.
    waitForReason(name).performClick()
    settle()
}

/** The row of the reason with this name, once it shows. */
fun AppTest.waitForReason(name: Int): View {
    // The row's name must equal the string resource's text exactly.
    val text = activity.getString(name)
    var row: View? = null
    waitFor("the reason $text") {
        // The row is the name's parent; only shown rows count, so a row left in a hidden step does
        // not match.
        row = flowView().findAll { it.id == R.id.nameText && (it as TextView).text == text && it.isShown }
            .firstOrNull()?.parent as View?
        // A row below the screen's end shows once the list is scrolled down, as a person does.
        if (row == null) (flowView().findShown(R.id.reasonsList) as RecyclerView?)
            ?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        // The lambda reports whether a row was found, and it runs again after each scroll.
        row != null
    }
    // row is set whenever waitFor returns normally, since waitFor returns only after the lambda
    // gives true.
    return row!!
}

/**
 * Gives the first match in depth-first order, a parent before its children, or null when nothing
 * is shown with that id.
 */
fun View.findShown(id: Int): View? = findAll { it.id == id && it.isShown }.firstOrNull()

/**
 * Collects every view in the tree that passes test, this view included.
 */
fun View.findAll(test: (View) -> Boolean): List<View> {
    val found = mutableListOf<View>()
    fun walk(v: View) {
        if (test(v)) found += v
        // Recurses into each child in index order; a view that is not a group ends its branch
        // there.
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return found
}
