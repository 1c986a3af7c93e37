package filter

/**
 * The feed filter as the screen shows it: whether it can be changed, and its online and photo
 * switches.
 */
data class FilterConfig(
    val isEnabled: Boolean,
    val isOnlineEnabled: Boolean,
    val hasPhoto: Boolean
)
