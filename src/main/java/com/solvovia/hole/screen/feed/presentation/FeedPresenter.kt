package com.solvovia.hole.screen.feed.presentation

import androidx.lifecycle.viewModelScope
import app.user.CurrentUser2
import com.solvovia.common.arch.Presenter
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.common.util.ErrorHandler
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.hole.screen.feed.ReactionLatch
import com.solvovia.hole.screen.feed.domain.FeedInteractor
import com.solvovia.hole.screen.feed.presentation.stateToModel.FeedViewStateMapper
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import app.authflow.view.AuthFlowView
import com.solvovia.hole.screen.feed.domain.FeedState as FeedLoadingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The feed list's state (FeedState) is changed only through dispatchUpdate with the reducers of
 * this package, and mapped to the screen model on each collect of events.
 */
class FeedPresenter(
    internal val isAutoRefreshEnabled: Boolean,
    internal val interactor: FeedInteractor,
    internal val router: AuthFlowView,
    internal val mapper: FeedViewStateMapper
) : Presenter<FeedView>() {

    companion object

    private var subscribeJob: Job? = null
    private var loadMoreJob: Job? = null

    private val autoRefresher = FeedAutoRefresher()
    private val reactionsHelper = ReactionsHelper()

    private val state = MutableStateFlow(
        FeedState(DistanceUnits.KILOMETERS, Int.MAX_VALUE)
    )

    /**
     * A payment error unpublishes and opens the profile (HandlePaymentErrorBlock), and returning
     * true reports it as handled.
     */
    override val errorHandler: ErrorHandler2 = object : ErrorHandler({ view }) {

        override fun handlePaymentError(error: SoulApiException): Boolean {
            viewModelScope.launch(block = HandlePaymentErrorBlock(this@FeedPresenter))
            return true
        }
    }

    val events: Flow<FeedPresentationModel> = SpecialMappedFlow(state, this)

    init {
        subscribe()
    }

    private fun loadMore(forceLoad: Boolean) {
        // The loader is free only when no load job is active and the interactor reports Idle;
        // forceLoad skips this check but still needs canLoadMore.
        val currentJob = loadMoreJob
        val loaderIsFree = (currentJob == null || !currentJob.isActive)
            && state.value.loadingState == FeedLoadingState.Idle

        if (state.value.canLoadMore() && !state.value.reachEnd && (loaderIsFree || forceLoad)) {
            // Any earlier load job is cancelled so that at most one page load runs at a time.
            loadMoreJob.cancelJob()
            loadMoreJob = viewModelScope.launch {
                interactor.loadNextPage()
            }
        }
    }

    internal fun dispatchCurrentUser(currentUser: CurrentUser2) {
        // This reads the previous user before the update below replaces it, so the setup runs
        // only while no user was yet stored.
        if (state.value.currentUser == null) {
            viewModelScope.launch {
                try {
                    // The filter is applied before the first refresh, so the first page is loaded
                    // with it.
                    initFilter()
                    interactor.attachScope(viewModelScope)
                    interactor.refresh()
                } catch (e: Exception) {
                    dispatchError(e)
                }
            }
        }
        dispatchUpdate { it.copy(currentUser = currentUser) }
    }

    internal fun dispatchUsersChange(reachEnd: Boolean, users: Map<String, FeedUser>) {
        // Likes in progress are kept only for users still in the list.
        val likesInProgress = state.value.likesInProgress.filterTo(mutableSetOf()) { it in users }
        dispatchUpdate(UsersChangeUpdate(users, reachEnd, likesInProgress))
    }

    internal fun dispatchUpdate(update: (FeedState) -> FeedState) {
        state.value = update(state.value)
    }

    internal fun dispatchHidePending(userId: String) {
        dispatchUpdate(HidePendingUpdate(userId))
    }

    internal fun dispatchError(error: Throwable) {
        handleError(error)
    }

    private fun subscribe() {
        subscribeJob = viewModelScope.launch {
            interactor.observeCurrentUser().filterNotNull()
                .onEach(SubscribeUserBlock(this@FeedPresenter)).launchIn(this)
            interactor.observeState().onEach(FeedStateBlock(this@FeedPresenter)).launchIn(this)
            interactor.observeEvents().filterNotNull()
                .onEach(AccessStateBlock(this@FeedPresenter)).launchIn(this)
            interactor.observeUsers().onEach(UsersChangeCollectBlock(this@FeedPresenter)).launchIn(this)
            interactor.observeUsersCount().onEach(NewUsersCountBlock(this@FeedPresenter)).launchIn(this)
        }
    }

    private suspend fun initFilter() {
        val filter = interactor.getFilter() ?: return
        interactor.applyFilter(isAutoRefreshEnabled, filter)
        dispatchUpdate { it.copy(filter = filter) }
    }

    /**
     * Shown again after it was hidden: the auto-refreshing list reloads.
     */
    override fun onAttachedChanged(attached: Boolean) {
        if (attached) autoRefresher.onScreenOpened() else autoRefresher.onScreenClosed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cancelled before the interactor is released, so no collector reacts to
        // the release.
        subscribeJob.cancelJob()
        interactor.setReachEnd(true)
    }

    fun blockUser(userId: String) {
        reactionsHelper.blockUser(userId)
    }

    fun requestLoadMore() {
        loadMore(forceLoad = false)
    }

    fun hideUser(userId: String) {
        reactionsHelper.hideUser(userId)
    }

    fun likeUser(userId: String) {
        reactionsHelper.sendLike(userId)
    }

    fun onNewUsersClick() = viewModelScope.launch {
        interactor.attachNewToTop()
    }

    fun onRefreshLaunched() = viewModelScope.launch {
        interactor.refresh()
    }

    fun onVisiblePositionChanged(
        firstAvailablePosition: Boolean,
        lastAvailablePosition: Boolean
    ) {
        dispatchUpdate(VisiblePositionUpdate(firstAvailablePosition, lastAvailablePosition))
    }

    /**
     * Each reaction runs in its own class (the FeedPresenter$ReactionsHelper$... files), holding
     * the user's latch while the request runs.
     */
    inner class ReactionsHelper {
        internal val latch = ReactionLatch()

        fun blockUser(userId: String) =
            viewModelScope.launch(block = `FeedPresenter$ReactionsHelper$blockUser$1`(this@FeedPresenter, userId, this))

        fun hideUser(userId: String) =
            viewModelScope.launch(block = `FeedPresenter$ReactionsHelper$hideUser$1`(this@FeedPresenter, userId, this))

        fun sendLike(userId: String) =
            viewModelScope.launch(block = `FeedPresenter$ReactionsHelper$sendLike$1`(this, userId, this@FeedPresenter))

        internal suspend fun blockUserForever(userId: String) {
            try {
                // tryLaunch returning false means a reaction for this user is already latched, so
                // repeat taps send nothing.
                if (!latch.tryLaunch(userId)) {
                    return
                }
                callUnlatchOnCompletion(userId, `FeedPresenter$ReactionsHelper$blockUserForever$2`(this@FeedPresenter))
            } catch (e: Throwable) {
                dispatchError(e)
            }
        }

        internal suspend fun dislikeUser(userId: String) {
            try {
                if (!latch.tryLaunch(userId)) {
                    return
                }
                callUnlatchOnCompletion(userId, `FeedPresenter$ReactionsHelper$dislikeUser$2`(this@FeedPresenter))
            } catch (e: Throwable) {
                dispatchError(e)
            }
        }

        // Releases the latch for the token: with a failure flag when the block throws, normally otherwise
        internal suspend fun callUnlatchOnCompletion(
            token: String,
            block: suspend (String) -> Unit,
        ) {
            try {
                block(token)
            } catch (e: Exception) {
                latch.updateLaunch(token, true)
                throw e
            }
            latch.updateLaunch(token, false)
        }

        internal fun getUser(userId: String): FeedUser? = state.value.users?.get(userId)
    }

    private inner class FeedAutoRefresher {
        private var screenOpenPending = false

        fun onScreenClosed() {
            screenOpenPending = true
        }

        fun onScreenOpened() {
            // A refresh starts only when auto-refresh is enabled, an open is pending and no
            // load is running. The pending flag is cleared in every case.
            if (
                isAutoRefreshEnabled &&
                screenOpenPending &&
                state.value.loadingState != FeedLoadingState.Loading
            ) {
                viewModelScope.launch(block = `FeedPresenter$FeedAutoRefresher$onScreenOpened$1`(this@FeedPresenter))
            }
            screenOpenPending = false
        }
    }
}
