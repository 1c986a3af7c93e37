/*
 * Checks two view rules with no server. The first is `StyledTextFormatter` removing only its style
 * tags and keeping bare `<` and `>`. The second is `TimeSwipeLayout` placing its main child within
 * the row's padding and that child's margins, for both gravities. Each check builds the view in
 * code, measures it and lays it out, then reads the main child's edges.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import com.solvovia.hole.common.util.StyledTextFormatter
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat room's view rules: style tags cut from a text (its time line), and a message row's sides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomViewRulesTest {

    @Test
    fun onlyTheStyleTagsAreCutAroundPlainAngleBrackets() {
        // Only `<style b>` and `</style>` go; the lone `>` stays, and so does the `<` before the
        // tag in the next case.
        assertEquals("1 > 0, so tap here now", StyledTextFormatter.formatWithHighlight("1 > 0, so tap <style b>here</style> now", 1, 2).toString())
        assertEquals("a < b and c", StyledTextFormatter.formatWithHighlight("a < b and <style b>c</style>", 1, 2).toString())
    }

    @Test
    fun aMessageKeepsToItsOwnSidesPaddingAndMargin() {
        val context = RuntimeEnvironment.getApplication()
        // Builds a 300×100 row: padding 7 at the start and 10 at the end, a 100-wide main child
        // with margins 3 and 5, and a 40-wide second child. It returns the main child after
        // layout.
        fun rowMain(gravity: Int) = TimeSwipeLayout(context).run {
            setPaddingRelative(7, 0, 10, 0)
            val main = View(context)
            addView(main, TimeSwipeLayout.LayoutParams(100, 50, gravity).apply { marginStart = 3; marginEnd = 5 })
            addView(View(context), TimeSwipeLayout.LayoutParams(40, 50))
            measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
            layout(0, 0, 300, 100)
            main
        }
        // At END, the main child's right edge is 300 − 10 end padding − 5 end margin = 285.
        assertEquals(300 - 10 - 5, rowMain(Gravity.END).right)
        // At START, the main child's left edge is 7 start padding + 3 start margin = 10.
        assertEquals(7 + 3, rowMain(Gravity.START).left)
    }
}
