package com.solvovia.hole.screen.feed

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.chatList.ChatListFragment
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.domain.model.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FeedTest : FeedAppTest() {

    /** The general feed lists the nearest first, a page of 20 at a time; the next page comes at the bottom of the list. */
    @Test
    fun showsTheNearestFirstAndLoadsTheNextPageAtTheBottom() {
        // Signed up nearest first, so that the newest-first order of the server would read the other way round.
        val people = (1..21).map { person(at = Location(home.lat + 0.001 * it, home.lng)).id }
        signInPublished()
        waitFor("the first page") { cardIds().isNotEmpty() }
        assertEquals(20, cardIds().size)
        val list = feedList()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("the second page") { cardIds().containsAll(people) }
        assertEquals(people, cardIds().filter { it in people })
    }

    /**
     * Users who publish while the feed is open wait behind the "N new users" chip of the 30-second poll, which asks
     * for new users only (not the older one that the first page left out); a tap puts them on top.
     */
    @Test
    fun newcomersWaitBehindTheChipUntilItIsTapped() {
        repeat(20) { person() }
        val old = person().id
        signInPublished()
        waitFor("the feed") { old in cardIds() }
        val newcomer = person().id
        // The poll comes 30 seconds after the list's first page, whose end the list may show before the poll is set:
        // the clock goes on until it has come.
        waitFor("the chip") { advance(1_000); find<TextView>(R.id.newUsersCounter)?.text?.toString() == "1 new user" }
        assertFalse(newcomer in cardIds())
        click(R.id.newUsersCounter)
        waitFor("the newcomer on top") { cardIds().firstOrNull() == newcomer }
    }

    /** A newcomer who publishes while the chats are open waits behind the chip, and the app doesn't crash meanwhile. */
    @Test
    fun newcomersWhileTheChatsAreOpenWaitBehindTheChip() = withoutCrash {
        val old = person().id
        signInPublished()
        waitFor("the feed") { old in cardIds() }
        click(R.id.chatsView)
        waitForFragment<ChatListFragment>()
        person()
        // The poll comes 30 seconds on, while the chats are open, and its answer a moment later.
        advance(31_000)
        settle(1_000)
        click(R.id.feedView)
        waitFor("the chip") { advance(1_000); find<TextView>(R.id.newUsersCounter)?.text?.toString() == "1 new user" }
    }

    /** Pulling the list down loads it anew, newcomers included. */
    @Test
    fun pullToRefreshLoadsNewcomers() {
        val old = person().id
        signInPublished()
        waitFor("the feed") { old in cardIds() }
        val newcomer = person().id
        // A moment goes by: the app reads the server's time from its answers' Date header, to the second.
        val published = SoulDateProvider.serverMillis()
        waitFor("a moment") { advance(50); SoulDateProvider.serverMillis() > published + 1_500 }
        pull(feedList().parent as SwipeRefreshLayout)
        waitFor("the newcomer") { newcomer in cardIds() }
    }

    /** Runs the steps as a device would: an exception that nothing catches on the main thread ends the app. */
    private fun withoutCrash(steps: () -> Unit) {
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            steps()
        } finally {
            main.uncaughtExceptionHandler = null
        }
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    /** A pull down to its end, where the layout tells its listener (its spinner's view animation doesn't run here). */
    private fun pull(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
