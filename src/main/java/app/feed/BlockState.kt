/*
 * Sealed block state; NotBlocked is its only case, a singleton object.
 */
package app.feed

sealed class BlockState {
    object NotBlocked : BlockState()
}
