package com.solvovia.hole.screen.chats

import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.app.HoleApp
import android.view.View
import com.solvovia.hole.screen.chats.chatList.ChatListFragment
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList
import java.util.UUID
import java.io.IOException
import okhttp3.internal.ws.RealWebSocket
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.solvovia.common.request.takedown.UserTakeDownHandler
import org.robolectric.RuntimeEnvironment

/**
 * The chat jobs' shared steps: the app's user signed in with a published announcement (so the bottom bar shows), a
 * second user signed in through its own SoulSdk against the same stand-in server, the two matched by mutual likes,
 * and the chats tab opened.
 */
abstract class ChatsAppTest : AppTest() {
    lateinit var other: SoulSdk
    lateinit var chat: Chat
    lateinit var meId: String
    lateinit var otherId: String

    /** What the other user's socket receives. */
    val received: MutableList<Message> = CopyOnWriteArrayList()

    fun <T : Any> Single<T>.get(): T = timeout(15, SECONDS).blockingGet()
    fun Completable.await() = timeout(15, SECONDS).blockingAwait()

    /** Signs both users in, matches them and opens the chats tab of the app started anew. */
    fun startWithChat(vararg otherSays: String, beforeLaunch: () -> Unit = {}) {
        signIn()
        waitForFragment<MainFlowFragment>()
        val appSdk = (activity.application as HoleApp).sdk
        meId = appSdk.users.getCurrentUser().get().id
        // The profile screen loads the announcement into the app's cache; publishing waits for that, so no late load undoes it.
        waitFor("the announcement loaded") { UserTakeDownHandler.currentUserService.announcement != null && find<android.view.View>(R.id.profileAction) != null }
        settle()
        val config = SoulConfig("Hole", "1.0", server.url, server.url, server.url, server.settings.apiKey, server.settings.chatApiKey)
        other = SoulSdkBuilder(RuntimeEnvironment.getApplication(), config)
            .setDeviceIdProvider(object : DeviceIdProvider { override val deviceId = UUID.randomUUID().toString() })
            .setAuthStorage(MemoryStorage()).build()
        val email = newEmail()
        other.auth.requestAuth(EmailRequestAuthParams(email)).await()
        other.auth.verifyAuth(EmailVerifyAuthParams(email, codeFor(email))).get()
        otherId = other.users.getCurrentUser().get().id
        other.reactions.sendReaction(meId, DefaultReactionType.LIKE, DefaultReaction.LIKE).get()
        appSdk.reactions.sendReaction(otherId, DefaultReactionType.LIKE, DefaultReaction.LIKE).get()
        other.communication.messages.observeMessages().subscribe({ received += it.message }, {})
        other.communication.messages.observeConnectionState().filter { it == ConnectionState.CONNECTED }.firstOrError().get()
        chat = other.communication.chats.getChats(null).get().first.single().chat
        otherSays.forEach { say(it) }
        beforeLaunch()
        // Published through the app's own service once the chat stands: the bottom bar then shows, and its chat
        // list loads with the chat in it.
        runBlocking { UserTakeDownHandler.currentUserService.publish(null) }
        waitFor("the announcement published") { UserTakeDownHandler.currentUserService.announcement?.isPublished == true }
        launch()
        waitForFragment<MainFlowFragment>()
        runStartedServices()
        click(R.id.chatsView)
        waitForFragment<ChatListFragment>()
    }

    /** Opens the chat, and waits for the app's socket: the history loads from the server once it is connected. */
    fun openChat() {
        click(R.id.chatListContent)
        waitForFragment<ChatRoomFragment>()
        waitConnected()
    }

    fun waitConnected() {
        val connected = AtomicBoolean()
        val watch = (activity.application as HoleApp).sdk.communication.messages.observeConnectionState()
            .subscribe({ connected.set(it == ConnectionState.CONNECTED) }, {})
        try { waitFor("the connection") { connected.get() && find<View>(R.id.connectingState) == null } } finally { watch.dispose() }
    }

    /** Drops the app's sockets at the server (the app sees its connection fail). */
    fun dropAppSockets() =
        server.store.sockets[meId].orEmpty().toList().forEach { (it as RealWebSocket).failWebSocket(IOException("dropped"), null) }

    fun say(text: String) =
        other.communication.messages.sendMessage(chat.channelName, other.communication.messages.messageCreator.createTextMessage(text)).await()

    /** The app user's status in the chat, as the server gives it to the other user. */
    fun myStatusOnServer(): String = other.communication.chats.getChat(chat.id).get().participants.single().status

    @After
    fun disconnectOther() {
        if (::other.isInitialized) other.communication.messages.disconnect()
    }
}
