package app.analytics

/**
 * The counters reported when a request (announcement) expires.
 */
data class RequestData(
    val joinedChats: Int,
    val likesSent: Int,
    val likesReceived: Int,
    val chatsInitiated: Int,
    val longChats: Int,
    val reportsSent: Int,
    val usersFound50km: Int,
    val noSoul: Boolean
)
