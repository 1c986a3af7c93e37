/*
 * Callback contract with one handler for action events and one for screen events.
 */
package app.feed.events

import analytics.events.ActionEvent
import analytics.events.ScreenEvent

interface FeedEventListener {

    fun onActionEvent(event: ActionEvent)

    fun onScreenEvent(event: ScreenEvent)
}
