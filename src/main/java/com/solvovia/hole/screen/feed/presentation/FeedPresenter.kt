package com.solvovia.hole.screen.feed.presentation

import androidx.lifecycle.viewModelScope
import com.solvovia.common.arch.Presenter
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.common.util.ErrorHandler
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.hole.screen.feed.ReactionLatch
import com.solvovia.hole.screen.feed.domain.FeedInteractor
import com.solvovia.hole.screen.feed.domain.LoadState
import com.solvovia.hole.screen.feed.presentation.stateToModel.FeedViewStateMapper
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import currentuser.CurrentUser
import tornerex.isAvailable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.authflow.view.AuthFlowView

class FeedPresenter(
    private val autoRefreshEnabled: Boolean,
    private val interactor: FeedInteractor,
    private val router: AuthFlowView,
    private val mapper: FeedViewStateMapper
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
     * A payment error opens the paygate, and returning true reports it as handled.
     */
    private val errorHandler = object : ErrorHandler({ view }) {

        override fun handlePaymentError(error: SoulApiException): Boolean {
            viewModelScope.launch {
                router.openPaygate()
            }
            return true
        }
    }

    private val events = state.map { state ->
        mapper.mapToViewState(state, autoRefreshEnabled)
    }

    init {
        subscribe(true)
    }

    private fun loadMore(forceLoad: Boolean) {
        // The loader is free only when no load job is active and the interactor reports Idle;
        // forceLoad skips this check but still needs canLoadMore and no refresh in progress.
        val currentJob = loadMoreJob
        val loaderIsFree = (currentJob == null || !currentJob.isActive)
            && state.value.loadState == LoadState.Idle

        if (
            state.value.canLoadMore
            && !state.value.isRefreshing
            && (loaderIsFree || forceLoad)
        ) {
            // Any earlier load job is cancelled so that at most one page load runs at a time.
            loadMoreJob.cancelJob()
            loadMoreJob = viewModelScope.launch {
                interactor.loadNextPage()
            }
        }
    }

    private fun onCurrentUserChange(currentUser: CurrentUser?) {
        // This reads the previous user before the copy below replaces it, so the setup runs only
        // while no user was yet stored.
        if (state.value.currentUser == null) {
            viewModelScope.launch {
                // The filter is applied before the first refresh, so the first page is loaded with
                // it.
                initFilter()
                interactor.attachScope(viewModelScope)
                interactor.refresh()
            }
        }
        state.value = state.value.copy(currentUser = currentUser)
    }

    private fun onUsersChange(update: Boolean, users: Map<String, FeedUser>) {
        // Pending-hide ids are reduced to users still present and available. With pending {a, b},
        // where a is available and b is gone from the map, the result is {a}.
        val availableIds = filterAvailableUserIds(users, state.value.hidePendingUserIds)
        updateState {
            it.copy(
                users = users,
                usersChanged = update,
                hidePendingUserIds = availableIds,
            )
        }
    }

    private fun subscribe(isFirstSubscription: Boolean) {
        subscribeJob = viewModelScope.launch {
            interactor.observeCurrentUser()
                .onEach { onCurrentUserChange(it) }
                .launchIn(this)

            interactor.observeState()
                .onEach { loadState ->
                    updateState { it.copy(loadState = loadState) }
                }
                .launchIn(this)

            interactor.observeEvents()
                .onEach { event ->
                    when (event) {
                        is FeedEvent.UpdateUsers -> onUsersChange(event.update, event.users)
                        is FeedEvent.HidePending -> setUserHidePending(event.userId)
                    }
                }
                .launchIn(this)

            interactor.observeUsers()
                .onEach { pagingData ->
                    updateState { it.copy(pagingData = pagingData) }
                }
                .launchIn(this)

            interactor.observeUsersCount()
                .onEach { usersCount ->
                    updateState { it.copy(usersCount = usersCount) }
                }
                .launchIn(this)
        }
        // This runs right after the collectors are launched, not after they receive anything.
        autoRefresher.onScreenOpened()
    }

    private fun filterAvailableUserIds(
        users: Map<String, FeedUser>,
        initialIds: Set<String>
    ): Set<String> = initialIds.mapNotNull { userId ->
        val user = users[userId]
        if (user != null && isAvailable(user)) {
            userId
        } else {
            null
        }
    }.toSet()

    private suspend fun initFilter() {
        val filter = interactor.getFilter()
        interactor.applyFilter(autoRefreshEnabled, filter)
        state.value = state.value.copy(filter = filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cancelled before the interactor is released, so no collector reacts to
        // the release.
        subscribeJob.cancelJob()
        interactor.release(true)
    }

    private fun updateState(update: (FeedState) -> FeedState) {
        state.value = update(state.value)
    }

    private fun setUserHidePending(userId: String) {
        updateState { it.copy(hidePendingUserIds = it.hidePendingUserIds + userId) }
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
        interactor.showUser()
    }

    fun onRefreshLaunched() = viewModelScope.launch {
        interactor.refresh()
    }

    fun onVisiblePositionChanged(
        firstAvailablePosition: Boolean,
        lastAvailablePosition: Boolean
    ) {
        updateState {
            it.copy(
                isFirstAvailable = firstAvailablePosition,
                isLastAvailable = lastAvailablePosition
            )
        }
    }

    override fun getErrorHandler(): ErrorHandler = errorHandler
    fun getEvents(): Flow<FeedPresentationModel> = events

    private inner class ReactionsHelper {
        private val latch = ReactionLatch()

        fun blockUser(userId: String) = viewModelScope.launch {
            blockUserForever(userId)
        }

        fun hideUser(userId: String) = viewModelScope.launch {
            // A user missing from the loaded map is ignored, and no dislike is sent.
            if (findUser(userId) == null) {
                return@launch
            }
            // The user is marked pending before the dislike is sent, so the state hides them while
            // the request runs.
            setUserHidePending(userId)
            dislikeUser(userId)
        }

        private suspend fun blockUserForever(userId: String) {
            try {
                // tryLaunch returning false means a reaction for this user is already latched, so
                // repeat taps send nothing.
                if (!latch.tryLaunch(userId)) {
                    return
                }
                unlatchOnCompletion(userId) { interactor.blockUser(it) }
            } catch (e: Throwable) {
                dispatchError(e)
            }
        }

        private suspend fun dislikeUser(userId: String) {
            try {
                if (!latch.tryLaunch(userId)) {
                    return
                }
                unlatchOnCompletion(userId) { interactor.dislikeUser(it) }
            } catch (e: Throwable) {
                dispatchError(e)
            }
        }

        // Releases the latch for the token: with a failure flag when the block throws, normally otherwise
        private suspend fun unlatchOnCompletion(
            token: String,
            block: suspend (String) -> Unit,
        ) {
            try {
                block(token)
            } catch (e: Exception) {
                latch.updateLaunch(token, true)
                throw e
            }

            // If recording success fails, the latch is marked as failed instead, and the error is
            // rethrown to dispatchError.
            try {
                latch.updateLaunch(token, false)
            } catch (e: Exception) {
                latch.updateLaunch(token, true)
                throw e
            }
        }

        fun sendLike(userId: String) = viewModelScope.launch {
            interactor.sendLike(userId)
        }

        private fun findUser(userId: String): FeedUser? = state.value.users?.get(userId)
    }

    private inner class FeedAutoRefresher {
        private var screenOpenPending = false

        fun onScreenOpened() {
            // A refresh starts only when auto-refresh is enabled, an open is pending and no
            // refresh is running. The pending flag is cleared in every case.
            if (
                autoRefreshEnabled &&
                screenOpenPending &&
                !state.value.isRefreshing
            ) {
                viewModelScope.launch {
                    interactor.refresh()
                }
            }
            screenOpenPending = false
        }
    }
}
