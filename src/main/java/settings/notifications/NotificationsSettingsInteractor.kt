/*
 * Combines a one-shot check of whether notifications are enabled with read and write access to
 * stored notification settings. The check runs on the RxWorkers schedulers, and its subscription
 * is registered with DisposableHolder through add(). Settings are read synchronously but written
 * from a coroutine.
 */
package settings.notifications

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettings
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsRepository
import com.solvovia.common.util.applyWorkersSingle
import permissions.NotificationsStatusProvider

class NotificationsSettingsInteractor(
    private val repository: NotificationSettingsRepository,
    private val notificationsChecker: NotificationsStatusProvider,
    private val workers: RxWorkers
) : DisposableHolder() {

    fun subscribeToNotificationsEnabled(
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The result comes back through the callbacks rather than as a return value, and each call
        // adds another subscription.
        notificationsChecker.isNotificationsEnabled()
            .applyWorkersSingle(workers)
            .subscribe(onSuccess, onError)
            .add()
    }

    fun getNotificationsSettings(): NotificationSettings = repository.getSettings()

    /**
     * Suspends until the repository write finishes, so callers need a coroutine scope.
     */
    suspend fun updateNotificationsSettings(notificationSettings: NotificationSettings) {
        repository.setSettings(notificationSettings)
    }
}
