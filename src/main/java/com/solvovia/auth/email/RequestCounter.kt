/*
 * Counts requests in flight; decrement stops at zero, so extra decrements leave it at zero.
 */
package com.solvovia.auth.email

internal class RequestCounter {
    private var count = 0

    fun reset() {
        count = 0
    }

    fun decrement() {
        count = maxOf(--count, 0)
    }

    fun hasPending(): Boolean {
        return count > 0
    }

    fun getAndIncrement() = count++
}
