package com.solvovia.bottombar.data

import notification.events.ChatEvent2
import notification.events.NewChatEvent
import notification.events.NewLikeEvent
import notification.events.UnreadMessageEvent
import storage.prefs.ViewingSessionStore
import java.util.Date

/**
 * Filters notification events per user: only the latest unread, like and chat event of
 * each user is kept. An unread event passes only if it is newer than the last one seen
 * for that user. A like event is dropped if the user already had a like event or if a
 * chat event comes with it; a chat event is dropped if the user already had a like event.
 */
class EventDeduplicator(
    private val requestStorage: ViewingSessionStore
) : NotificationEventsFilter {

    /**
     * Last unread timestamp per user, kept across calls until clear().
     */
    private val lastSeenTimes = mutableMapOf<String, Date>()
    private val seenKeys = mutableSetOf<String>() // users that already had a like event

    private fun computeRemovals(
        like: ChatEvent2?,
        chat: ChatEvent2?
    ): Pair<Boolean, Boolean> {

        // A like is dropped whenever a chat of the same user is in the same batch, even on that
        // user's first like.
        val removeLike =
            like != null && seenKeys.contains(like.userId) ||
                    like != null && chat != null

        // Only likes from earlier batches count here, because this batch's like is recorded after
        // this call.
        val removeChat =
            chat != null && seenKeys.contains(chat.userId)

        return removeLike to removeChat
    }

    private fun updateLastSeen(unread: ChatEvent2): Boolean {
        val lastCheckedTime =
            lastSeenTimes[unread.userId] ?: Date(0)

        lastSeenTimes[unread.userId] = unread.timestamp

        // Strictly newer only, so an unread with the same time as the stored one is dropped. The
        // new time is stored whether or not it passes.
        return unread.timestamp > lastCheckedTime
    }

    override fun filterEvents(events: List<ChatEvent2>): List<ChatEvent2> {

        if (events.isEmpty()) return events

        val outEvents = events.toMutableList()
        val users = events.groupBy { it.userId }

        for ((_, items) in users) {

            // This is an exact class match, so subclasses fit none of the three kinds and are
            // always removed below.
            val unread =
                items.filter { it::class == UnreadMessageEvent::class }
                    .maxByOrNull { it.timestamp }

            val like =
                items.filter { it::class == NewLikeEvent::class }
                    .maxByOrNull { it.timestamp }

            val chat =
                items.filter { it::class == NewChatEvent::class }
                    .maxByOrNull { it.timestamp }

            // drop everything of this user except the latest event of each kind
            outEvents.removeAll(items - unread - like - chat)

            if (unread != null && !updateLastSeen(unread)) {
                outEvents.remove(unread)
            }

            val (removeLike, removeChat) = computeRemovals(like, chat)

            if (removeLike) outEvents.remove(like)
            if (removeChat) outEvents.remove(chat)

            // remember users that already had a like event
            if (like != null) seenKeys.add(like.userId)
        }

        return outEvents
    }

    override fun clear() {
        lastSeenTimes.clear()
        seenKeys.clear()
    }
}
