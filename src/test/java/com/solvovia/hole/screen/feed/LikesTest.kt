package com.solvovia.hole.screen.feed

import android.widget.TextView
import com.solvovia.hole.R
import org.junit.Test

class LikesTest : FeedAppTest() {

    /** Someone's like shows on the likes page and in the header's counter; so does one that comes while the app runs. */
    @Test
    fun aLikeShowsOnTheLikesPageAndItsCounter() {
        lateinit var fan: Person
        val me = signInPublished { me -> fan = person().also { like(it, me) } }
        waitFor("the counter") { find<TextView>(R.id.count)?.text?.toString() == "1" }
        // The background jobs' service reads the events (from the moment of its first read) and opens the chat socket.
        runStartedServices()
        waitFor("the background session") { synchronized(server.store) { server.store.sockets[me].orEmpty().isNotEmpty() } }
        click(R.id.rightClickable)
        waitFor("the fan on the likes page") { cardIds(likes = true) == listOf(fan.id) }
        val late = person().also { like(it, me) }
        waitFor("the later like counted", 20_000) { find<TextView>(R.id.count)?.text?.toString() == "2" }
        // Newcomers to a shown list wait behind the "new users" chip.
        waitFor("the later fan on the likes page", 20_000) {
            find<TextView>(R.id.newUsersCounter)?.performClick()
            late.id in cardIds(likes = true)
        }
    }
}
