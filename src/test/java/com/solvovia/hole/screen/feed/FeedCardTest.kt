package com.solvovia.hole.screen.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.data.users.users.UsersCache
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.common.data.users.users.UsersRemoteSource
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedCardTest : FeedAppTest() {

    /** Liking from the card someone who liked me makes a match: our chat opens; later the card's chat button likes again and opens it. */
    @Test
    fun likingSomeoneWhoLikedMeOpensOurChat() {
        lateinit var fan: Person
        val me = signInPublished { me -> fan = person().also { like(it, me) } }
        card(fan.id).findViewById<View>(R.id.userLike)!!.performClick()
        waitForFragment<ChatRoomFragment>()
        waitFor("my like on the server") { received(fan, me)["likes"] == "liked" }

        val likesToFan = { synchronized(server.store) { server.store.events.count { (to, e) -> to == fan.id && e["type"].asJsonObject["object"].asString == "reaction" } } }
        val sent = likesToFan()
        activity.onBackPressed()
        waitFor("the feed") { fragment<ChatRoomFragment>() == null }
        // A card takes no new reaction for 3 seconds (of the system clock) after its last.
        settle(3_000)
        val chat = card(fan.id).findViewById<View>(R.id.userChat)!!
        waitFor("the chat button") { chat.isShown }
        chat.performClick()
        waitForFragment<ChatRoomFragment>()
        waitFor("the like sent again") { likesToFan() == sent + 1 }
    }

    /** Someone not yet cached is fetched from the server and cached with their feed data, as the app's users store does. */
    @Test
    fun aUserFetchedOnACacheMissKeepsTheirFeedData() {
        val viewer = person()
        val other = person()
        val fetched = UsersDao(UsersCache(), UsersRemoteSource(viewer.sdk)).getUser(other.id).timeout(15, SECONDS).blockingGet()
        assertEquals(other.id, fetched.feedUser?.id)
    }

    /** Hide and block, from the card's action sheet, take the card away and tell the server. */
    @Test
    fun hideAndBlockTakeTheCardAway() {
        val hidden = person()
        val blocked = person()
        val me = signInPublished()
        sheetAction(hidden.id, 0)
        advance(3_000)
        waitFor("the hidden card gone") { hidden.id !in cardIds() }
        waitFor("the dislike on the server") { received(hidden, me)["likes"] == "dislike" }
        sheetAction(blocked.id, 1)
        advance(3_000)
        waitFor("the blocked card gone") { blocked.id !in cardIds() }
        waitFor("the block on the server") { received(blocked, me)["blocking"] == "block" }
    }
}

/** Opens the action sheet from [userId]'s card and taps its row [row] (0 hide, 1 block, then the report reasons). */
fun FeedAppTest.sheetAction(userId: String, row: Int) {
    card(userId).findViewById<View>(R.id.userDismiss)!!.performClick()
    var item: View? = null
    waitFor("the action sheet's row $row") {
        val sheet = allFragments().filterIsInstance<FeedUserActionFragment>().firstOrNull()
        advance(20)
        item = sheet?.view?.findViewById<RecyclerView>(R.id.actionList)?.findViewHolderForAdapterPosition(row)?.itemView
        item != null
    }
    item!!.performClick()
    waitFor("the sheet closed") { allFragments().none { it is FeedUserActionFragment } }
}
