/*
 * Stores the per-chat active and initiated flags in SharedPreferences, with an in-memory map in
 * front of them. Each key is read from preferences only while it is absent from the map. The mark
 * methods write true to both places, and nothing here ever clears a flag.
 */
package chat.state

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferencesChatStateStorage(
    private val preferences: SharedPreferences
) : ChatStateStorage {

    /**
     * Holds both kinds of keys together. Once an entry is present, it is returned without reading
     * preferences again.
     */
    private val cache = mutableMapOf<String, Boolean>()

    override fun isActive(chatId: String): Boolean {
        val key = chatId.activeKey()
        if (!cache.containsKey(key)) {
            val isActive = preferences.getBoolean(key, false)
            cache[key] = isActive
        }
        return cache[key]!!
    }

    override fun markActive(chatId: String) {
        val key = chatId.activeKey()
        preferences.edit {
            putBoolean(key, true)
        }
        cache[key] = true
    }

    override fun isInitiated(chatId: String): Boolean {
        val key = chatId.initiatedKey()
        if (!cache.containsKey(key)) {
            val isActive = preferences.getBoolean(key, false)
            cache[key] = isActive
        }
        return cache[key]!!
    }

    override fun markInitiated(chatId: String) {
        val key = chatId.initiatedKey()
        preferences.edit {
            putBoolean(key, true)
        }
        cache[key] = true
    }

    /**
     * The suffixes keep the two flags of one chat apart. For example, id "7" gives "7_ACTIVE" and
     * "7_INITIATED".
     */
    private fun String.activeKey() = "${this}_ACTIVE"

    private fun String.initiatedKey() = "${this}_INITIATED"
}
