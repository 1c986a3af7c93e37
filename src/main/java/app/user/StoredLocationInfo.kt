package app.user

/**
 * Currently saved location.
 * @param updateTime time when the location was updated
 */
data class StoredLocationInfo(val updateTime: Long, val realLocation: Boolean)
