/*
 * Tests the feed's domain rules directly, with no app or server: paging in FeedUsersRetriever and
 * LikesUsersRetriever, the hold-back of new users in UsersHolder, and ReactionLatch. Pages is both
 * the FeedService and the FeedPageListener, so each retriever fetches from it and reports back
 * into it. The tests then compare the page numbers, cursors and loaded pages it recorded. Every
 * retriever here gets its listener and filter before its first loadNext, and suspend calls run
 * inside runBlocking.
 */
package com.solvovia.hole.screen.feed

import com.solvovia.hole.screen.feed.domain.FeedPageListener
import com.solvovia.hole.screen.feed.domain.UsersHolder
import com.solvovia.hole.screen.feed.domain.impl.FeedUsersRetriever
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.LocationSource
import com.solvovia.sdk.users.domain.model.feed.ReactionType
import com.solvovia.sdk.users.domain.model.feed.Reactions
import app.feedusers.FeedUserChangesRepository
import com.solvovia.hole.screen.feed.domain.impl.LikesUsersRetriever
import feed.FeedService
import feed.FeedUserChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules that the feed's lists rest on: their paging, the hold-back of newcomers, and the reaction latch. */
class FeedRulesTest {

    /**
     * Builds a FeedUser that differs from the others only by its id, so assertions can compare
     * lists of ids; its dates are the epoch and both reaction types are NONE.
     */
    private fun user(id: String) = FeedUser(id, Date(0), "a-$id", "", Gender.MALE, Sexuality.GAY, false, null, null, 100,
        null, null, Reactions(ReactionType.NONE, ReactionType.NONE, null), false, false, false, false, Date(0), false, null)

    /**
     * Pages ignores the filter, so any fixed coordinate will do here.
     */
    private val filter = FeedFilter(locationSource = LocationSource.CoordinateSource(Location(0.0, 0.0), null))

    /** Pages of [pages] (the last one is the last page); records the pages asked for and what the listener got. */
    private class Pages(private val pages: List<List<FeedUser>>) : FeedService, FeedPageListener {
        // Page numbers are recorded as they are requested, starting at 1.
        val asked = mutableListOf<Int>()
        // Each entry is one page the listener got: the ids of its users paired with the end flag.
        val loaded = mutableListOf<Pair<List<String>, Boolean>>()

        // Pages are numbered from 1, so page n serves pages[n - 1] and is the last once n reaches
        // the size; with three pages, page 3 ends the feed. The number is recorded only after the
        // result is built, so a request past the end throws before it shows in asked.
        override suspend fun getFeedUsers(page: Int, from: Date, to: Date?, filter: FeedFilter, orderings: List<FeedOrdering>) =
            PaginationResult(page >= pages.size, null, pages[page - 1]).also { asked += page }

        /** The likes feed: the cursor is the index of the page, past the first page's key. */
        val cursors = mutableListOf<String?>()

        // A null or non-numeric cursor means index 0; the next cursor is the following index, and
        // it is null on the last page. With two pages: null gives page 0 and "1", then "1" gives
        // page 1 and null.
        override suspend fun getFeedLikeUsers(cursor: String?, endAt: String?, filter: FeedFilter): PaginationResult<FeedUser> {
            cursors += cursor
            val page = cursor?.toIntOrNull() ?: 0
            return PaginationResult(page == pages.size - 1, if (page < pages.size - 1) "${page + 1}" else null, pages[page])
        }

        override suspend fun onPageLoaded(date: Date, users: List<FeedUser>, reachEnd: Boolean) {
            loaded += users.map { it.id } to reachEnd
        }

        // Updates to a shown page don't matter to the paging checks, so they are dropped.
        override suspend fun onPageUpdated(date: Date, users: List<FeedUser>) = Unit
    }

    @Test
    fun pagingGoesPageByPageSkipsEmptyPagesStopsAtTheEndAndRefreshStartsOver() = runBlocking {
        val pages = Pages(listOf(listOf(user("a")), listOf(), listOf(user("b"))))
        val retriever = FeedUsersRetriever(pages).apply { listener = pages; setFilter(filter) }
        retriever.loadNext()
        assertEquals(listOf(1), pages.asked)
        assertEquals(listOf(listOf("a") to false), pages.loaded)
        // The empty second page shows nothing, so the third comes with it; it is the last.
        retriever.loadNext()
        assertEquals(listOf(1, 2, 3), pages.asked)
        assertEquals(listOf("b") to true, pages.loaded.last())
        retriever.loadNext()
        // Past the last page, loadNext asks the service for nothing.
        assertEquals(3, pages.asked.size)
        retriever.refresh()
        // Refresh asks for page 1 again without another loadNext.
        assertEquals(listOf(1, 2, 3, 1), pages.asked)
    }

    @Test
    fun likesPageByTheCursorsTheServerGivesUntilTheLastPage() = runBlocking {
        val pages = Pages(listOf(listOf(user("a")), listOf(user("b"))))
        // A changes source that emits nothing, so only paging reaches the listener.
        val changes = object : FeedUserChangesRepository {
            override fun emitChange(change: FeedUserChange) = Unit
            override fun getChanges(): Flow<FeedUserChange> = emptyFlow()
        }
        val retriever = LikesUsersRetriever(pages, changes).apply { listener = pages; setFilter(filter) }
        retriever.loadNext()
        retriever.loadNext()
        // Three calls but only two requests: the third comes after the page that had no next
        // cursor.
        retriever.loadNext()
        assertEquals("1", pages.cursors[1])
        assertEquals(2, pages.cursors.size)
        assertEquals(listOf(listOf("a") to false, listOf("b") to true), pages.loaded)
    }

    @Test
    fun newcomersAreHeldBackUntilAttachedOnTopExceptIntoAnEmptyFeed() = runBlocking {
        val holder = UsersHolder(false)
        // Users added to an empty holder show at once, keyed by id.
        holder.addNewUsers(listOf(user("a")))
        assertEquals(listOf("a"), holder.usersFlow.first().second.keys.toList())
        holder.addNewUsers(listOf(user("b")))
        // Once the list has users, a newcomer is held back and only counted.
        assertEquals(listOf("a"), holder.usersFlow.first().second.keys.toList())
        assertEquals(1, holder.usersCountFlow.first())
        holder.attachHiddenToTop()
        // Attaching puts the held users above the shown ones and resets the count to 0.
        assertEquals(listOf("b", "a"), holder.usersFlow.first().second.keys.toList())
        assertEquals(0, holder.usersCountFlow.first())
    }

    @Test
    fun theLatchLetsOneReactionRunPerUserAndOpensAgainAfterAFailure() {
        val latch = ReactionLatch()
        // A user's first launch passes, a second one while it is pending is refused, and other
        // users are unaffected.
        assertTrue(latch.tryLaunch("a"))
        assertFalse(latch.tryLaunch("a"))
        assertTrue(latch.tryLaunch("b"))
        // A failed reaction may be tried again at once; a done one stays latched for a while.
        latch.updateLaunch("a", true)
        assertTrue(latch.tryLaunch("a"))
        latch.updateLaunch("b", false)
        assertFalse(latch.tryLaunch("b"))
    }
}
