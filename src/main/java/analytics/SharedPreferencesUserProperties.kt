/*
 * Keeps two user properties in SharedPreferences and forwards user attributes to Amplitude and
 * Firebase Crashlytics. The photo count setter writes locally and then pushes an Amplitude
 * identify. The photo source is stored locally as its enum ordinal only. The boolean setters send
 * Amplitude properties without storing them.
 */
package analytics

import android.content.SharedPreferences
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.analytics.AnalyticsUserProperties.PhotoSource

class SharedPreferencesUserProperties(private val preferences: SharedPreferences) : AnalyticsUserProperties {

    companion object {
        private const val KEY_PHOTO_SOURCE = "user_photo_source"
        private const val KEY_PHOTO_COUNT = "total_request_photo_changed"
    }

    override var photoCount: Int
        get() = preferences.getInt(KEY_PHOTO_COUNT, 0)
        set(value) {
            // apply() writes asynchronously, and the Amplitude property is sent right after with
            // the same value under the same key name.
            preferences.edit().putInt(KEY_PHOTO_COUNT, value).apply()
            sendIntProperty(KEY_PHOTO_COUNT, value)
        }

    override var photoSource: PhotoSource?
        get() {
            // -1 marks "no source", the value the setter writes for null; a stored 2, for example,
            // returns values()[2].
            val sourceIndex = preferences.getInt(KEY_PHOTO_SOURCE, -1)
            return if (sourceIndex >= 0) PhotoSource.values()[sourceIndex] else null
        }
        set(source) {
            preferences.edit().putInt(KEY_PHOTO_SOURCE, source?.ordinal ?: -1).apply()
        }

    override fun setUserId(id: String) {
        // Calls setUserId on Amplitude only when the id is new or differs, while Crashlytics
        // receives the id on every call.
        Amplitude.getInstance().run {
            val currentUserId = userId
            if (currentUserId == null || currentUserId != id) {
                setUserId(id)
            }
        }
        FirebaseCrashlytics.getInstance().setUserId(id)
    }

    private fun sendIntProperty(name: String, value: Int) {
        Amplitude.getInstance().identify(Identify().set(name, value))
    }

    private fun sendBooleanProperty(name: String, value: Boolean) {
        Amplitude.getInstance().identify(Identify().set(name, value))
    }

    override fun setPremiumUser(premiumUser: Boolean) {
        sendBooleanProperty("camera_allow", premiumUser)
    }

    override fun setVerified(verified: Boolean) {
        sendBooleanProperty("gallery_allow", verified)
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        sendBooleanProperty("location_allow", enabled)
    }

    override fun setEmail(login: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("login", login)
    }
}
