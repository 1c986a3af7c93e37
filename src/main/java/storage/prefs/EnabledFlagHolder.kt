package storage.prefs

/**
 * Simple mutable flag holder.
 */
class EnabledFlagHolder(private var enabled: Boolean = false) {

    /**
     * Replaces the flag; it stays false until set.
     */
    fun setEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
    }

}
