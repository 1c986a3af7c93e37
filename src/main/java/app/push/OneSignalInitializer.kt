package app.push

import android.content.Context
import com.onesignal.OneSignal
import com.onesignal.PushService

class OneSignalInitializer(
    private val context: Context,
    private val notificationOpenedHandler: OneSignal.OSNotificationOpenedHandler
) {

    fun initialize() {
        // Logcat shows warnings and errors only; on-screen log alerts are off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.WARN, OneSignal.LOG_LEVEL.NONE)
        OneSignal.setLocationShared(false)
        OneSignal.setNotificationOpenedHandler(notificationOpenedHandler)
        OneSignal.initWithContext(context)
        // The push service can't be had: its stand-in takes the app id (README).
        PushService.setAppId("ONESIGNAL_APP_ID")
    }
}
