package feed

/**
 * The feed's filter use case, one per app (app.di.FeedModule); the feed screens read the filter
 * through FeedInteractor.getFilter.
 */
class FeedFilterManager(private val feedService: FeedService)
