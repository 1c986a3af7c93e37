/*
 * Subscribes to each NotificationsProvider call on the RxWorkers' schedulers and forwards results
 * to the caller's callbacks. Every subscription is passed to the inherited DisposableHolder's
 * add() instead of being returned. Beyond those disposables the class keeps no state, so the
 * methods can be called in any order. Each call starts a separate subscription.
 */
package notifications.rx

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.common.util.applyWorkersMaybe
import notification.events.BottomBarNotification

class NotificationsSubscriber(
    private val notificationsProvider: NotificationsProvider,
    private val workers: RxWorkers,
) : DisposableHolder() {

    /**
     * Calling this again starts another load and adds another disposable. Each call's onComplete
     * or onError fires for its own subscription only.
     */
    fun subscribeToPendingNotifications(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        add(
            notificationsProvider
                .loadPendingNotifications()
                .applyWorkersCompletable(workers)
                .subscribe(onComplete, onError)
        )
    }

    /**
     * Same shape as the pending load, but it runs loadReadNotifications.
     */
    fun subscribeToReadNotifications(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        add(
            notificationsProvider
                .loadReadNotifications()
                .applyWorkersCompletable(workers)
                .subscribe(onComplete, onError)
        )
    }

    /**
     * onNext fires once per emitted notification. No completion callback is taken, so a normal end
     * of the stream is not reported to the caller.
     */
    fun subscribeToNotificationStream(
        onNext: (BottomBarNotification) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        add(
            notificationsProvider
                .observeNotifications()
                .applyWorkersMaybe(workers)
                .subscribe(onNext, onError)
        )
    }

    /**
     * Same shape as the pending load, but it runs loadClearedNotifications.
     */
    fun subscribeToClearedNotifications(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        add(
            notificationsProvider
                .loadClearedNotifications()
                .applyWorkersCompletable(workers)
                .subscribe(onComplete, onError)
        )
    }
}
