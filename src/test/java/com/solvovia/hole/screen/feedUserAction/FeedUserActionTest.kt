package com.solvovia.hole.screen.feedUserAction

import com.solvovia.hole.screen.feed.FeedAppTest
import com.solvovia.hole.screen.feed.sheetAction
import org.junit.Test

class FeedUserActionTest : FeedAppTest() {

    /** A report reason in the action sheet sends the report; the reported user is blocked and their card goes. */
    @Test
    fun aReportReasonReportsAndTakesTheCardAway() {
        val reported = person()
        val me = signInPublished()
        sheetAction(reported.id, 2)
        advance(3_000)
        waitFor("the reported card gone") { reported.id !in cardIds() }
        waitFor("the block on the server") { received(reported, me)["blocking"] == "block" }
    }
}
