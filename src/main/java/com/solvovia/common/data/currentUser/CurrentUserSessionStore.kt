/*
 * Stamps a session with the current time and a real-location flag, saves it to UserPreferences and
 * keeps it in memory.
 */
package com.solvovia.common.data.currentUser

import app.storage.UserPreferences
import app.user.StoredLocationInfo

class CurrentUserSessionStore(
    private val userStorage: UserPreferences
) {

    private var currentSession: StoredLocationInfo? = null

    fun storeSession(realLocation: Boolean) {
        val session = StoredLocationInfo(
            updateTime = System.currentTimeMillis(),
            realLocation = realLocation
        )
        userStorage.saveLocation(session)
        currentSession = session
    }

    /**
     * Drops only the in-memory copy; the saved one remains.
     */
    fun clearSession() {
        currentSession = null
    }
}
