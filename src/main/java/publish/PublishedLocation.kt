package publish

/** What publishing the announcement reports: whether the location that it was published at came from the cache. */
data class PublishedLocation(val fromCache: Boolean) {
    /** The profile presenter reads the flag under this name. */
    val value: Boolean get() = fromCache
}
