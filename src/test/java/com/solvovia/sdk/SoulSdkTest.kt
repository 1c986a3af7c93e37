/*
 * Exercises the SoulSdk over real HTTP and socket calls against a local server that the StandIn
 * rule starts for each test: sign-in by emailed code, token refresh, error mapping and chat
 * delivery. The get, await and failure helpers turn Rx calls into blocking ones bounded at 15
 * seconds, so a stalled call fails the test instead of hanging it. Tests needing other server
 * settings or raw responses start their own StandIn or MockWebServer and stop it in a finally
 * block. Separate MemoryStorage instances give independent users in one process.
 */
package com.solvovia.sdk

import android.app.Application
import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.domain.model.Location
import com.google.gson.Gson
import com.solvovia.sdk.auth.domain.TokenRefresher
import com.solvovia.sdk.common.data.rest.handler.SoulErrorHandler
import com.solvovia.sdk.common.error.ApiKeyExpiredException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.ConsumptionIdDuplicateException
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.common.error.TokenExpiredException
import com.solvovia.sdk.common.error.UserBannedException
import com.solvovia.sdk.common.error.UserFrozenException
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.LocationSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK, built as the app builds it, against the stand-in server: sign-in, and the rules its calls rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoulSdkTest {
    @get:Rule
    val standIn = StandIn()

    private fun <T : Any> Single<T>.get(): T = timeout(15, SECONDS).blockingGet()
    private fun Completable.await() = timeout(15, SECONDS).blockingAwait()
    /**
     * A Completable's blockingGet returns its error instead of throwing it, and null when it
     * completes.
     */
    private fun Completable.failure(): Throwable? = timeout(15, SECONDS).blockingGet()

    @Test
    fun signsInByEmailCodeAndLoadsTheUserAFeedPageAndTheChats() {
        val sdk = standIn.sdk()
        val id = standIn.signIn(sdk, "new@example.com")
        sdk.users.refreshCurrentUser().await()
        assertEquals(id, sdk.users.getCurrentUser().get().id)

        // The feed search is given a fixed coordinate; the page need only be non-empty, while a
        // brand-new user must have no chats.
        val filter = FeedFilter(locationSource = LocationSource.CoordinateSource(Location(38.72, -9.14), null))
        // getFeedUsers suspends, hence runBlocking.
        val page = runBlocking { sdk.users.feed.getFeedUsers(Date(), Date(0), 20, filter) }
        assertTrue(page.result.isNotEmpty())
        assertTrue(sdk.communication.chats.getChats(null).get().first.isEmpty())
    }

    @Test
    fun tokenIsRefreshedWhenExpiredByServerTimeAndOn401ThenTheCallIsReplayed() {
        val storage = MemoryStorage()
        val sdk = standIn.sdk(storage = storage)
        standIn.signIn(sdk, "refresh@example.com")
        val first = storage.token!!.sessionToken

        // Server time two days on: the client's own check finds its one-day token expired.
        SoulDateProvider.serverTimeDiff = TimeUnit.DAYS.toMillis(2)
        // serverTimeDiff is process-wide, so this SDK refreshes its token inside the call and the
        // call still completes, leaving a new session token stored.
        sdk.users.refreshCurrentUser().await()
        val second = storage.token!!.sessionToken
        assertNotEquals(first, second)

        // A clock an hour behind: the server refuses the signed time with 401 request_expired.
        SoulDateProvider.serverTimeDiff = -TimeUnit.HOURS.toMillis(1)
        // The 401 leads to a refresh and a replay of the call, so it completes and the token
        // changes a second time.
        sdk.users.refreshCurrentUser().await()
        assertNotEquals(second, storage.token!!.sessionToken)
    }

    /** A token that is expired as soon as it is issued is refreshed once; then the call fails instead of looping. */
    @Test
    fun aTokenStillExpiredAfterItsRefreshFailsTheCall() {
        // With tokenTtlMillis = 0 every token is expired when issued. This server is started and
        // stopped by hand because the rule's server keeps the default lifetime.
        val expiring = StandIn(tokenTtlMillis = 0).apply { before() }
        try {
            val sdk = expiring.sdk(storage = MemoryStorage())
            expiring.signIn(sdk, "expiring@example.com")
            // Compared by class, so the error must be exactly TokenExpiredException, not a wrapper
            // around it.
            assertEquals(TokenExpiredException::class.java, sdk.users.refreshCurrentUser().failure()?.javaClass)
        } finally {
            expiring.after()
        }
    }

    @Test
    fun aWrongSignatureIsRefusedAndAFailedRefreshSignsOut() {
        val storage = MemoryStorage()
        val sdk = standIn.sdk(storage = storage)
        standIn.signIn(sdk, "signed@example.com")
        sdk.users.refreshCurrentUser().await()

        // A session token the server never issued makes the server refuse the request.
        storage.token = storage.token!!.copy(sessionToken = "not-the-session-token")
        assertEquals(401, (sdk.users.refreshCurrentUser().failure() as SoulApiException).httpCode)
        assertNull(storage.token)
        // The failed refresh clears the storage, and the auth state reports not authenticated: the
        // SDK has signed out.
        assertEquals(VerificationState.NOT_AUTHENTICATED, sdk.auth.observeAuthState().blockingFirst().verificationState)
    }

    @Test
    fun errorAliasesMapToBanFrozenExpiredKeyAndDuplicateConsumption() {
        val banned = standIn.sdk(storage = MemoryStorage())
        val bannedId = standIn.signIn(banned, "banned@example.com")
        val ban = banned.communication.chats.getChats(null).ignoreElement().failure()
        // The error depends on the account the server sees; the banned account's chat request must
        // fail with UserBannedException naming that user's id.
        assertEquals(bannedId, (ban as UserBannedException).userId)

        val frozen = standIn.sdk(storage = MemoryStorage())
        val frozenId = standIn.signIn(frozen, "frozen@example.com")
        // publish suspends, so its error is caught with runCatching around runBlocking.
        assertTrue(runCatching { runBlocking { frozen.users.announcement.publish() } }.exceptionOrNull() is UserFrozenException)

        val key = standIn.sdk(apiKey = "expired-key", storage = MemoryStorage())
        // With the expired key the very first request, the code request, already fails.
        assertTrue(key.auth.requestAuth(EmailRequestAuthParams("key@example.com")).failure() is ApiKeyExpiredException)

        val liker = standIn.sdk(storage = MemoryStorage())
        standIn.signIn(liker, "liker@example.com")
        val like = liker.reactions.sendReaction(frozenId, DefaultReactionType.LIKE, DefaultReaction.LIKE,
            mapOf("consumptionId" to "consumption-1")).ignoreElement()
        like.await()
        // The same Completable is subscribed twice, sending the same consumptionId twice: the
        // first like succeeds, the second must be refused as a duplicate.
        assertTrue(like.failure() is ConsumptionIdDuplicateException)
    }

    /** A socket timeout is a server that does not answer, though it is an interrupted read too; a refused connection is no network. */
    @Test
    fun aTimeoutMapsToServerNotRespondingAndARefusalToNoNetwork() {
        // The refresher throws if called, so these two mappings pass only if they never ask for a
        // refresh.
        val handler = SoulErrorHandler(Gson(), TokenRefresher { error("no refresh here") })
        assertTrue(handler.mapError(SocketTimeoutException()) is ConnectionException.ServerNotRespondingException)
        assertTrue(handler.mapError(ConnectException()) is ConnectionException.NoNetworkException)
    }

    @Test
    fun noContentIsReadAsAnEmptyAnswer() {
        val backend = MockWebServer().apply { enqueue(MockResponse().setResponseCode(204)) }
        backend.start()
        // The server answers its one request with 204 and no body; storage is filled with a user
        // id and a token that never expires, so the SDK sends the request without signing in.
        val storage = MemoryStorage().apply { userId = "u1"; token = Token("session", Date(Long.MAX_VALUE)) }
        val sdk = standIn.sdk(host = backend.url("/").toString(), storage = storage)
        try {
            // The empty body must come back as a result whose value is null, not as an error.
            assertNull(sdk.communication.contacts.getChatActiveRequest("chat-1").get().value)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun chatMessageReachesTheOtherUserWithItsAcknowledgement() {
        val a = standIn.sdk(storage = MemoryStorage())
        val b = standIn.sdk(storage = MemoryStorage())
        val aId = standIn.signIn(a, "a@example.com")
        val bId = standIn.signIn(b, "b@example.com")
        a.reactions.sendReaction(bId, DefaultReactionType.LIKE, DefaultReaction.LIKE).get()
        // A like each way makes a match, so the second like's result is present and a then finds
        // exactly one chat.
        assertTrue(b.reactions.sendReaction(aId, DefaultReactionType.LIKE, DefaultReaction.LIKE).get().isPresent)
        val chat = a.communication.chats.getChats(null).get().first.single().chat

        // Observers subscribe before connecting so no message arrives unobserved.
        val observers = listOf(a, b).map { it.communication.messages.observeMessages().test() }
        for (sdk in listOf(a, b)) {
            // Both sockets must be connected before sending, else b might not yet be listening
            // when a's message goes out.
            sdk.communication.messages.observeConnectionState().filter { it == ConnectionState.CONNECTED }.firstOrError().get()
        }
        // Each send completes on the server's acknowledgement; b's own shows that the server holds b's socket.
        val hi = b.communication.messages.messageCreator.createTextMessage("Hi")
        // b sends by channel name and a by chat object, so both overloads are used.
        b.communication.messages.sendMessage(chat.channelName, hi).await()
        val hello = a.communication.messages.messageCreator.createTextMessage("Hello")
        a.communication.messages.sendMessage(chat, hello).await()

        // Polls every 10 ms for up to 15 seconds until b has received a message.
        observers[1].awaitCount(1, TestWaitStrategy.SLEEP_10MS, 15_000)
        // Only text messages count, and single() requires exactly one, a's Hello, matched by id
        // and text.
        val got = observers[1].values().map { it.message }.filterIsInstance<TextMessage>().single()
        assertEquals(hello.id to "Hello", got.id to got.text)
        observers.forEach { it.dispose() }
        // Disconnecting closes each socket so it does not outlive the test.
        listOf(a, b).forEach { it.communication.messages.disconnect() }
    }
}
