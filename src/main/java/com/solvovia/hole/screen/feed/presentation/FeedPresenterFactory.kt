/*
 * Builds FeedPresenter instances. Each create call assembles a fresh mapper chain and hands it to
 * the presenter with the interactor, router and incognito flag. The chain is a FeedItemsMapper
 * using the avatar mapper and a context-based distance formatter, wrapped by a FeedViewStateMapper
 * that also takes the context's resources.
 */
package com.solvovia.hole.screen.feed.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.authflow.view.AuthFlowView
import app.avatar.AvatarMapper
import app.feedusers.DistanceFactory
import com.solvovia.hole.common.util.ContextDistanceFormatter
import com.solvovia.hole.screen.feed.domain.FeedInteractor
import com.solvovia.hole.screen.feed.presentation.stateToModel.FeedItemsMapper
import com.solvovia.hole.screen.feed.presentation.stateToModel.FeedViewStateMapper

class FeedPresenterFactory(
    private val context: Context,
    private val isIncognito: Boolean,
    private val interactor: FeedInteractor,
    private val router: AuthFlowView,
    private val avatarGenerator: AvatarMapper
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, and every call builds new mapper objects rather than reusing
     * earlier ones.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isIncognito goes to both this mapper and the presenter, so both work from the same flag.
        val feedItemsMapper = FeedItemsMapper(
            isIncognito,
            avatarGenerator,
            ContextDistanceFormatter(context, DistanceFactory())
        )
        return FeedPresenter(
            isIncognito,
            interactor,
            router,
            FeedViewStateMapper(context.resources, feedItemsMapper)
        ) as T
    }
}
