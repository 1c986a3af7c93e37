/*
 * Contract for analytics counters and flags. Only canSendRequestAnalytics can be set; every other
 * member is read-only.
 */
package storage.prefs

interface AnalyticsStore {
    val isNoSoulSeen: Boolean

    val countLikesSent: Int

    val countActiveChats: Int

    val countLikesReceived: Int

    val countReportsSent: Int

    val countChatsInitiated: Int

    val countJoinedChats: Int

    var canSendRequestAnalytics: Boolean

    val countUsersFound50km: Int
}
