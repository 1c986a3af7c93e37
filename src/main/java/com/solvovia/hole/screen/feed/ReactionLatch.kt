package com.solvovia.hole.screen.feed

/**
 * Stores active reaction launches per user and decides if the next new launch is allowed
 * after the given timeout has passed (3 seconds)
 */
class ReactionLatch {
    private val launches = mutableMapOf<String, Long>()

    /**
     * An active launch is stored as Long.MAX_VALUE, so it never expires until updateLaunch marks
     * it inactive.
     */
    fun tryLaunch(userId: String): Boolean {
        val currentTime = System.currentTimeMillis()
        clearOutdatedLaunches(currentTime)
        val newLaunch = !launches.containsKey(userId)
        if (newLaunch) {
            launches[userId] = Long.MAX_VALUE
        }
        return newLaunch
    }

    fun updateLaunch(userId: String, isActive: Boolean) {
        if (isActive) {
            launches.remove(userId)
        } else if (launches.containsKey(userId)) {
            // Blocks a relaunch for 3000 ms: ending at t=10000 keeps the user blocked through
            // t=13000, since expiry is strict less-than.
            launches[userId] = System.currentTimeMillis() + TIMEOUT
        }
    }

    private fun clearOutdatedLaunches(currentTime: Long) {
        launches.values.removeAll { it < currentTime }
    }

    private companion object {
        private const val TIMEOUT = 3 * 1000
    }
}
