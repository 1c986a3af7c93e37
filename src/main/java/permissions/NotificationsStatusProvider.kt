/*
 * Wraps the system notifications-enabled check in an RxJava Single; fromCallable runs the check on
 * each subscription, not when the method is called.
 */
package permissions

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Single

class NotificationsStatusProvider(private val context: Context) {

    fun isNotificationsEnabled(): Single<Boolean> {
        return Single.fromCallable {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
