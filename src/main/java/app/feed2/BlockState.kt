package app.feed2

sealed class BlockState {
    /**
     * NotBlocked is a singleton, so blockState comparisons in FeedCardData reduce to identity.
     */
    object NotBlocked : BlockState()
}
