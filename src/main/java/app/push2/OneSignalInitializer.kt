package app.push2

import android.content.Context
import com.onesignal.OneSignal

class OneSignalInitializer(
    private val context: Context,
    private val notificationOpenedHandler: OneSignal.e0_2
) {

    fun initialize() {
        // Logcat shows warnings and errors only; on-screen log alerts are off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.WARN, OneSignal.LOG_LEVEL.NONE)
        OneSignal.E1(false)
        OneSignal.G1(notificationOpenedHandler)
        OneSignal.L0(context)
        OneSignal.z1("ONESIGNAL_APP_ID")
    }
}
