/*
 * Contract exposing a FeedMainFragmentComponent without needing any arguments from the caller.
 */
package feed.di

interface FeedMainComponentProvider {
    fun feedMainComponent(): FeedMainFragmentComponent
}
