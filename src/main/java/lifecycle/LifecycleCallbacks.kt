package lifecycle

/**
 * Where the bottom bar's tabs go.
 */
interface LifecycleCallbacks {
    fun openProfile()
    fun openFeed()
    fun openChatList()
}
