/*
 * Reports an expired request as one "Request expired" action event carrying the request's activity
 * counters, copied field by field from RequestData.
 */
package analytics

import analytics.events.ActionEvent
import analytics.events.EventProperty
import app.analytics.ActionListener2
import app.analytics.RequestData
import app.tracking.EventHub

class RequestExpiredAnalytics : ActionListener2 {

    companion object {
        private const val REQUEST_CATEGORY = "Request"
        private const val REQUEST_EXPIRED_EVENT = "Request expired"
    }

    /**
     * Stores nothing: each call dispatches one event at once with the values RequestData holds at
     * that moment, so calling it twice sends two events.
     */
    override fun setActionHandler(requestData: RequestData) {
        EventHub.dispatch(ActionEvent(REQUEST_CATEGORY, REQUEST_EXPIRED_EVENT, listOf(
                EventProperty("joined_chats", requestData.joinedChats),
                EventProperty("likes_sent", requestData.likesSent),
                EventProperty("likes_received", requestData.likesReceived),
                EventProperty("chats_initiated", requestData.chatsInitiated),
                EventProperty("long_chats", requestData.longChats),
                EventProperty("reports_sent", requestData.reportsSent),
                EventProperty("users_found_50km", requestData.usersFound50km),
                EventProperty("no_soul", requestData.noSoul)
        )))
    }
}
