/*
 * Runs a one-way state loop for a screen: actions passed to dispatch go to handleAction, which
 * emits changes through sendChange, and a single reducer thread folds each change into the current
 * state, maps it to a model and publishes it through modelData. Both streams are subscribed only
 * when the first observer attaches to modelData, so earlier actions and changes wait in their
 * subjects. Errors are logged and, unless silent, passed to the error handler, whose view
 * callbacks post one-off events on eventData. Clearing the view model disposes the streams, stops
 * the reducer thread and cancels the coroutine scope.
 */
package com.solvovia.common.arch.redux

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.arch.SingleEventLiveData
import com.solvovia.common.util.ErrorHandler
import com.solvovia.common.util.ErrorView
import com.solvovia.common.util.coroutine.cancelScope
import com.solvovia.common.util.rx.plusAssign
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.UnicastSubject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * The window for throttleLast in bindChanges: if models for three states arrive within 50 ms, only
 * the last one reaches modelData.
 */
private const val MODEL_THROTTLE_MS = 50L

abstract class ReduxViewModel<A : ReduxEntity, C : ReduxAction, S : ReduxState, M : ReduxModel>(
    protected val workers: RxWorkers,
    private val reducer: Reducer<S, C>,
    private val modelMapper: ModelMapper<S, M>,
    stateSaver: StateSaver<S>? = null
) : ViewModel(), CoroutineScope {

    /**
     * If true, reduction of state will be performed on [RxWorkers.observeImmediateWorker]
     */
    protected open val isReducingOnWorker = false

    /**
     * If true, reduction runs on the trampoline scheduler in the current thread
     * */
    private var isTestMode = false

    /**
     * The default handler reports errors through ScreenCallbacksImpl, so they surface as ViewEvent
     * items on eventData.
     */
    protected open val errorHandler: ErrorHandler = ViewModelErrorHandler {
        ScreenCallbacksImpl()
    }

    private val modelName = javaClass.simpleName

    /**
     * UnicastSubject buffers items until its one observer subscribes, so changes sent before the
     * first attach are reduced once bindChanges runs.
     */
    private val changes: UnicastSubject<C> = UnicastSubject.create()
    /**
     * Mutable because bindActions swaps in a fresh subject after a handleAction failure, since a
     * UnicastSubject accepts only one observer ever.
     */
    private var actions: UnicastSubject<A> = UnicastSubject.create()

    protected val disposables = CompositeDisposable()

    /**
     * Kept so that onCleared can shut down the reducer thread created in bindChanges.
     */
    private var reducerExecutor: ExecutorService? = null

    protected val eventChannel: SingleEventLiveData<ReduxResult> = object : SingleEventLiveData<ReduxResult>() {
        override fun setValue(value: ReduxResult?) {
            if (value != null && value.isValid()) {
                Timber.tag("REDUX").d("$modelName: event created: ${value.describe()}")
            }
            super.setValue(value)
        }
    }
    val eventData: LiveData<ReduxResult> = eventChannel

    private val stateSource = object : MutableLiveData<M>() {
        private var wasAttached = false
        override fun onActive() {
            val firstAttach = !wasAttached
            if (firstAttach) {
                this@ReduxViewModel.stateSaver?.let { }
                Timber.tag("REDUX").d("$modelName: observer attached first time")
                wasAttached = true
            } else {
                Timber.tag("REDUX").d("$modelName: observer attached")
            }
            // Binding happens once; later attaches only log and call onObserverAttached with
            // false.
            if (firstAttach) {
                bindChanges()
                bindActions()
            }
            onObserverAttached(firstAttach)

            if (firstAttach) {
                this@ReduxViewModel.stateSaver?.let { }
            }
        }

        override fun onInactive() {
            Timber.tag("REDUX").d("$modelName: observer detached")
            onObserverDetached()

            this@ReduxViewModel.stateSaver?.let { }
        }

        // this.value still holds the previous model here, and is null before the first emission.
        override fun setValue(value: M) {
            onModelChanged(this.value, value)

            super.setValue(value)
        }
    }
    val modelData: LiveData<M> = stateSource

    fun dispatch(action: A) {
        Timber.tag("REDUX").d("$modelName: Received action: ${action.describe()}")
        // Once bindActions has subscribed, handleAction runs synchronously on the calling thread;
        // before that the action stays buffered.
        actions.onNext(action)
    }

    protected abstract fun handleAction(action: A)

    /**
     * The error is always logged; only non-silent errors reach errorHandler, scheduled on
     * observeWorker.
     */
    protected fun onError(error: Throwable, silent: Boolean = false) {
        Timber.tag("REDUX").e(error, modelName)

        if (!silent) {
            workers.observeWorker.scheduleDirect { errorHandler.handleError(error) }
        }
    }

    protected fun handleError(error: Throwable) = onError(error)

    // region managing state
    /**
     * The state before the first change; a view model sets it here or overrides [state].
     */
    protected open val initialState: S
        get() = throw IllegalStateException("$modelName: no initial state")

    private var currentState: S? = null

    /**
     * Falls back to initialState until renderState first stores a value, so a view model that sets
     * neither throws on the first read.
     */
    protected open var state: S
        get() = currentState ?: initialState
        set(value) {
            currentState = value
        }

    protected open fun renderState(state: S) {
        this.state = state
    }
    // endregion

    // region callbacks
    protected open fun onObserverAttached(firstTime: Boolean) { }
    protected open fun onObserverDetached() { }
    protected open fun onModelChanged(oldModel: M?, newModel: M) { }
    protected open fun onStateChanged(oldState: S, newState: S) { }

    /**
     * Extra change sources are merged with the changes from sendChange; the default emits nothing
     * and never completes, so the merged stream stays open.
     */
    protected open fun provideChangesObservable(): Observable<C> {
        return Observable.never()
    }
    // endregion

    protected fun sendChange(change: C) {
        changes.onNext(change)
    }

    protected fun handleChange(change: C) = sendChange(change)

    protected val stateSaver: StateSaver<S>?
        get() = null

    /**
     * The current state is emitted first through startWith, and equal consecutive states and equal
     * consecutive models are both skipped, so modelData sees only real model differences, at most
     * one per throttle window.
     */
    private fun bindChanges() {
        // Single-thread scheduler keeps reductions in FIFO order
        val reducerScheduler = if (isTestMode) {
            Schedulers.trampoline()
        } else {
            Schedulers.from(Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable, "ReduxReducerThread_$modelName")
            }.also { reducerExecutor = it })
        }

        disposables += changes.mergeWith(provideChangesObservable())
            .applyReducerScheduler(reducerScheduler)
            .map { change ->
                val newState = reducer.reduce(state, change)
                // This is still the state before the reduction, because renderState has not run
                // yet.
                val oldState = state

                renderState(newState)
                // onStateChanged fires only when the reducer returned an unequal state.
                if (oldState != newState) onStateChanged(oldState, newState)

                newState
            }
            .startWith(state)
            .distinctUntilChanged()
            .observeOn(reducerScheduler)
            .map { state ->
                modelMapper.map(state)
            }
            .distinctUntilChanged()
            .throttleLast(MODEL_THROTTLE_MS, TimeUnit.MILLISECONDS)
            .doOnNext { model ->
                Timber.tag("REDUX").d("$modelName: model updated: ${model.describe()}")
            }
            .observeOn(workers.observeWorker)
            .doOnTerminate {
                Timber.tag("REDUX").d("Changes observable terminated! $modelName")
            }
            .subscribe(
                { stateSource.setValue(it) },
                ::onError
            )
    }

    private fun bindActions() {
        // handleAction runs inside doOnNext, so an exception from it ends this subscription.
        disposables += actions
            .doOnNext { action ->
                handleAction(action)
            }
            .doOnTerminate {
                Timber.tag("REDUX").d("Actions observable terminated! $modelName")
            }
            .subscribe(
                {},
                { error ->
                    onError(error)
                    // A new subject and a new subscription are needed so that later dispatch calls
                    // are handled again.
                    actions = UnicastSubject.create()
                    bindActions()
                }
            )
    }

    private fun <T> Observable<T>.applyReducerScheduler(reducerScheduler: Scheduler): Observable<T> {
        // Each item is emitted again on its own through Observable.just and observeOn: onto
        // observeImmediateWorker when isReducingOnWorker is true, otherwise onto the single
        // reducer thread.
        return flatMap {
            val observable = Observable.just(it)
            if (isReducingOnWorker) {
                observable.observeOn(workers.observeImmediateWorker)
            } else {
                observable.observeOn(reducerScheduler)
            }
        }
    }

    /**
     * Disposes both streams, then stops the reducer thread and calls cancelScope for the coroutine
     * scope.
     */
    override fun onCleared() {
        Timber.tag("REDUX").d("$modelName: viewModel destroyed")
        disposables.dispose()
        reducerExecutor?.shutdown()
        cancelScope()
    }

    /**
     * Turns each ErrorView callback from errorHandler into the matching ViewEvent on eventChannel.
     */
    inner class ScreenCallbacksImpl : ErrorView {
        override fun showGenericError() {
            eventChannel.value = ViewEvent.GenericErrorEvent
        }

        override fun showSessionConflict() {
            eventChannel.value = ViewEvent.SessionConflictEvent
        }

        override fun showNoConnection() {
            eventChannel.value = ViewEvent.NoConnectionEvent
        }

        override fun onApiKeyExpired() {
            eventChannel.value = ViewEvent.ApiKeyExpiredEvent
        }

        override fun showErrorMessage(message: String) {
            eventChannel.value = ViewEvent.ErrorMessageEvent(message)
        }
    }

    class ViewModelErrorHandler(viewProvider: () -> ErrorView?) : ErrorHandler(viewProvider)

    // coroutines

    private val coroutineScopeContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, error ->
            onError(error)
        }
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others,
     * Dispatchers.Main.immediate runs them on the main thread, and uncaught exceptions go to
     * onError.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeContext

    init {
        Timber.tag("REDUX").d("$modelName: viewModel created (without state saving)")
    }
}
