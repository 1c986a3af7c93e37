package com.solvovia.hole.screen.feed

import com.solvovia.hole.R
import org.junit.Test

class LikesTest : FeedAppTest() {

    /** Someone's like shows on the likes page and in the header's counter. */
    @Test
    fun aLikeShowsOnTheLikesPageAndItsCounter() {
        lateinit var fan: Person
        signInPublished { me -> fan = person().also { like(it, me) } }
        waitFor("the counter") { find<android.widget.TextView>(R.id.count)?.text?.toString() == "1" }
        click(R.id.rightClickable)
        waitFor("the fan on the likes page") { cardIds(likes = true) == listOf(fan.id) }
    }
}
