package com.solvovia.hole.screen.feed

import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.FeedItem
import com.solvovia.hole.screen.feed.presentation.adapter.FeedAdapter
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The steps that the main-flow and feed tests share: other people who act through their own SoulSdk against the
 * stand-in server, and the app's user signed in with an announcement already published (the profile's publish is
 * another job's), so the main flow opens on the feed with the bottom bar.
 */
abstract class FeedAppTest : AppTest() {

    /** Lisbon, where the stand-in's geo-IP places this machine. */
    val home = Location(38.7223, -9.1393)

    class Person(val sdk: SoulSdk, val id: String)

    /** Someone signed up through their own SoulSdk: a man looking for men, at [at], published unless said otherwise. */
    fun person(at: Location = home, email: String = newEmail(), publish: Boolean = true): Person {
        val config = SoulConfig("Hole", "1.0", server.url, server.url, server.url, server.settings.apiKey, server.settings.chatApiKey)
        val sdk = SoulSdkBuilder(RuntimeEnvironment.getApplication(), config)
            .setDeviceIdProvider(object : DeviceIdProvider {
                override val deviceId = UUID.randomUUID().toString()
            })
            .setAuthStorage(MemoryStorage())
            // The SDK's reactions factory is one for the process: the app's, as the app sets it.
            .setReactionsFactory(app.reaction.DefaultReactionsFactory)
            .build()
        sdk.auth.requestAuth(EmailRequestAuthParams(email)).timeout(15, SECONDS).blockingAwait()
        sdk.auth.verifyAuth(EmailVerifyAuthParams(email, codeFor(email))).timeout(15, SECONDS).blockingGet()
        val id = sdk.users.getCurrentUser().timeout(15, SECONDS).blockingGet().id
        sdk.users.userPatcher.setGenderCombo(Gender.MALE, Sexuality.GAY).blockingAwait()
        sdk.users.userPatcher.setLocation(at).blockingAwait()
        if (publish) runBlocking {
            sdk.users.announcement.setAnnouncementText("Hi from $email")
            sdk.users.announcement.publish()
        }
        return Person(sdk, id)
    }

    /** The app's user, published at home beforehand ([before] runs then), signed in through the intro as AppTest.signIn does (waiting for the new code); gives their id on the server. */
    fun signInPublished(before: (myId: String) -> Unit = {}): String {
        val email = newEmail()
        val me = person(email = email)
        before(me.id)
        val old = codeFor(email)
        launch()
        click(R.id.introFirstAction)
        click(R.id.cbAgreeWithTerms)
        click(R.id.btnEmailSignIn)
        type(R.id.emailInputField, email)
        click(R.id.emailInputNext)
        waitFor("a new code sent to $email") { codeFor(email) != old }
        type(R.id.codeInputField, codeFor(email))
        return me.id
    }

    /** [from] likes the user [toId] through their own SoulSdk. */
    fun like(from: Person, toId: String) {
        from.sdk.reactions.sendReaction(toId, DefaultReactionType.LIKE, DefaultReaction.LIKE).timeout(15, SECONDS).blockingGet()
    }

    /** What [viewer] sees that [userId] sent them, by reaction type ("likes" to "dislike", "blocking" to "block"). */
    fun received(viewer: Person, userId: String): Map<String, String?> =
        viewer.sdk.users.getUser(userId).timeout(15, SECONDS).blockingGet().reactions.receivedFromUser.reactions
            .entries.associate { it.key.value to it.value?.reaction?.value }

    fun allFragments(fragments: List<Fragment> = activity.supportFragmentManager.fragments): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /** The general feed's list, or the likes page's. */
    fun feedList(likes: Boolean = false): RecyclerView {
        waitFor("the feed page (likes: $likes)") {
            allFragments().any { it is FeedFragment && it.requireArguments().getBoolean("isLikes") == likes && it.view != null }
        }
        val page = allFragments().first { it is FeedFragment && it.requireArguments().getBoolean("isLikes") == likes }
        return page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    /** The ids of the users on the list's cards, top down. */
    fun cardIds(likes: Boolean = false): List<String> =
        (feedList(likes).adapter as FeedAdapter).currentList.filterIsInstance<FeedItem.User>().map { it.feedCardData.userId }

    /** The card of [userId], scrolled into view. */
    fun card(userId: String, likes: Boolean = false): View {
        val list = feedList(likes)
        var card: View? = null
        waitFor("the card of $userId") {
            val i = (list.adapter as FeedAdapter).currentList.indexOfFirst { it is FeedItem.User && it.feedCardData.userId == userId }
            if (i >= 0) {
                list.scrollToPosition(i)
                advance(20)
                card = list.findViewHolderForAdapterPosition(i)?.itemView
            }
            card != null
        }
        return card!!
    }
}
