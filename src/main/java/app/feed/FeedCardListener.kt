/*
 * Callback with one method for a like and one for a chat, each given a userId.
 */
package app.feed

interface FeedCardListener {
    fun onLikeClick(userId: String)

    fun onChatClick(userId: String)
}
