/*
 * Stores the current viewing session id in SharedPreferences. It clears that id together with
 * related paging and like-count keys in a single edit.
 */
package storage.prefs

import android.content.SharedPreferences

class ViewingSessionPreferences(private val preferences: SharedPreferences) : ViewingSessionStore {

    /**
     * Replaces any earlier session id; apply saves it asynchronously.
     */
    override fun saveViewingSession(sessionId: String) {
        preferences.edit()
            .putString(VIEWING_SESSION, sessionId)
            .apply()
    }

    /**
     * All six removals share one editor and one apply, so they take effect together. This includes
     * LIKES_SENT, a key name that AnalyticsPreferences also reads.
     */
    override fun clear() {
        preferences.edit()
            .remove(VIEWING_SESSION)
            .remove(PAGE_TOKENS)
            .remove(NO_SOUL)
            .remove(REMAINING_LIKES)
            .remove(TOTAL_AVAILABLE_LIKES)
            .remove(LIKES_SENT)
            .apply()
    }

    private companion object {
        private const val KEY_PREFIX = "com.solvovia.common_"
        private const val VIEWING_SESSION = KEY_PREFIX + "VIEWING_SESSION"
        private const val PAGE_TOKENS = KEY_PREFIX + "PAGE_TOKENS"
        private const val NO_SOUL = KEY_PREFIX + "NO_SOUL"
        private const val REMAINING_LIKES = KEY_PREFIX + "REMAINING_LIKES"
        private const val TOTAL_AVAILABLE_LIKES = KEY_PREFIX + "TOTAL_AVAILABLE_LIKES"
        private const val LIKES_SENT = KEY_PREFIX + "LIKES_SENT"
    }

}
