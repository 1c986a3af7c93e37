/*
 * Contract for building a FeedFragmentComponent, with the likes-mode flag chosen per call.
 */
package feed.di

interface FeedComponentFactory {
    fun feedComponent(likesMode: Boolean): FeedFragmentComponent
}
