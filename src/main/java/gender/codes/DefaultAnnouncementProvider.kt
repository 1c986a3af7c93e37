package gender.codes

/**
 * The text of the announcement that a new user gets before writing one.
 */
interface DefaultAnnouncementProvider {
    fun provideText(): String
}
