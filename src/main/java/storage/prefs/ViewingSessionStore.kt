/*
 * Contract for saving a viewing session id and for clearing session state.
 */
package storage.prefs

interface ViewingSessionStore {
    fun saveViewingSession(sessionId: String)

    fun clear()

}
