/*
 * Loads pending, cleared and read notifications as Completables that report only completion or
 * failure. It also exposes a stream of bottom-bar notification events.
 */
package notifications.rx

import io.reactivex.Completable
import io.reactivex.Observable
import notification.events.BottomBarNotification

interface NotificationsProvider {

    fun loadPendingNotifications(): Completable

    fun loadClearedNotifications(): Completable

    fun loadReadNotifications(): Completable

    fun observeNotifications(): Observable<BottomBarNotification>
}
