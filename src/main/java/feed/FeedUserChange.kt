package feed

/**
 * A change to one feed user, made here (a reaction sent) or reported by the server (the user was
 * updated); the feed stores apply it with FeedUserChangeApplier.
 */
sealed class FeedUserChange {
    abstract val userId: String

    sealed class Reaction : FeedUserChange() {
        data class SimpleLike(override val userId: String) : Reaction()
        data class Dislike(override val userId: String) : Reaction()
        data class Block(override val userId: String) : Reaction()
    }

    data class Like(override val userId: String, val superLike: Boolean) : FeedUserChange()

    data class UserUpdated(override val userId: String) : FeedUserChange()
}
