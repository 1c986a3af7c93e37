/*
 * Implements the photo tracker interface as settings analytics. Two callbacks emit a "Settings
 * tap" action with a what property, the three getters return fixed name fields, and the other
 * overrides are empty.
 */
package analytics

import analytics.events.ActionEvent
import analytics.events.EventProperty
import app.analytics.PhotoAnalyticsTracker
import app.tracking.EventHub

class SettingsAnalytics : PhotoAnalyticsTracker {

    companion object {
        private const val SETTINGS_CATEGORY = "Settings"
        private const val SETTINGS_TAP_EVENT = "Settings tap"
    }

    private val screenName = ""

    private val secondaryName = ""

    private val tertiaryName = ""

    override fun trackOpen() {
    }

    override fun setNotificationsEnabled(isEnabled: Boolean) {
    }

    override fun trackUpload() {
    }

    override fun getPhotoSource(): String {
        return screenName
    }

    override fun trackDelete() {
    }

    override fun getPhotoId(): String {
        return tertiaryName
    }

    override fun trackReorder() {
    }

    /**
     * A crop call is recorded as a tap with what = "notifications".
     */
    override fun trackCrop() {
        trackSettingsTap("notifications")
    }

    /**
     * A filter call is recorded as a tap with what = "restore_purchases".
     */
    override fun trackFilter() {
        trackSettingsTap("restore_purchases")
    }

    override fun setPrivate(isPrivate: Boolean) {
    }

    override fun getPhotoUrl(): String {
        return secondaryName
    }

    override fun trackClose() {
    }

    /**
     * Wraps the tapped item in a single what property, so a new tap type needs only one call here
     * with its own label.
     */
    private fun trackSettingsTap(what: String) {
        EventHub.dispatch(ActionEvent(SETTINGS_CATEGORY, SETTINGS_TAP_EVENT, listOf(
                EventProperty("what", what)
        )))
    }
}
