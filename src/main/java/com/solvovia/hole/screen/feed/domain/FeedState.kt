/*
 * Models the feed's load state as a sealed hierarchy with two singleton states and an Error that
 * carries an exception.
 */
package com.solvovia.hole.screen.feed.domain

sealed class FeedState {
    object Loading : FeedState()

    object Idle : FeedState()

    /**
     * Equality and hash delegate to the wrapped exception's equals and hashCode.
     */
    class Error(private val error: Exception) : FeedState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "ERROR(error=$error)"
        }
    }
}
