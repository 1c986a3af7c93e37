/*
 * Exposes the feed screen's likes count, the likes-tab selection and an announcement flag as state
 * flows. On creation it subscribes to likes info through the Rx workers, writing each count into a
 * flow and passing errors to a handler that reports to the attached error view. It also calls
 * onStart on the router for each value of the current-user updates flow. The Rx subscription is
 * cleared in onCleared, while the flow collection ends with viewModelScope.
 */
package com.solvovia.hole.screen.feed.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import users.model.LikesInfo
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserUpdatesUseCase
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.common.util.ErrorView
import com.solvovia.common.util.applyWorkersMaybe
import app.authflow.view.AuthFlowView
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeedMainViewModel(
    observeLikesInfoUseCase: ObserveLikesInfoUseCase,
    observeAnnouncementUnPublishedUseCase: CurrentUserUpdatesUseCase,
    router: AuthFlowView,
    workers: RxWorkers
) : ViewModel() {

    private var view: WeakReference<ErrorView>? = null
    /**
     * The lambda reads the reference at each error, so errors go to the latest view set and to
     * none once it is dropped or collected.
     */
    private val errorHandler = ErrorHandler2 { view?.get() }
    private val disposables = CompositeDisposable()

    private val likesCount = MutableStateFlow(0)
    private val likesChecked = MutableStateFlow(false)
    private val announcementVisible = MutableStateFlow(false)

    /**
     * Each read wraps the same mutable flow, so all collectors see one shared value.
     */
    val likesCountState: StateFlow<Int>
        get() = likesCount.asStateFlow()

    val announcementVisibleState: StateFlow<Boolean>
        get() = announcementVisible.asStateFlow()

    /**
     * Returns the same flow as likesCountState.
     */
    fun observeLikesCount(): StateFlow<Int> = likesCountState

    /**
     * Whether the likes page is the one shown.
     */
    fun observeLikesChecked(): StateFlow<Boolean> = likesChecked.asStateFlow()

    fun setLikesSelected(selected: Boolean) {
        likesChecked.value = selected
    }

    fun setAnnouncementVisible(visible: Boolean) {
        announcementVisible.value = visible
    }

    /**
     * Both sources are subscribed here, once, for the whole life of the view model.
     */
    init {
        disposables.add(
            observeLikesInfoUseCase.execute()
                .applyWorkersMaybe(workers)
                .subscribe(::onLikesSuccess, ::onError)
        )

        observeAnnouncementUnPublishedUseCase
            .observe()
            .onEach {
                router.onStart()
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the likes subscription so results stop arriving after the view model is gone.
        disposables.clear()
    }

    private fun onLikesSuccess(likes: LikesInfo) {
        likesCount.value = likes.count
    }

    private fun onError(e: Throwable) {
        errorHandler.handleError(e)
    }

    /**
     * Replaces any view set earlier; null drops it.
     */
    fun setFragment(view: ErrorView?) {
        this.view = view?.let { WeakReference(it) }
    }
}
