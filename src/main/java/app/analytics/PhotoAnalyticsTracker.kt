/*
 * Contract for photo analytics: screen open and close, editing actions, two boolean settings, and
 * getters for the photo's id, source and URL.
 */
package app.analytics

interface PhotoAnalyticsTracker {
    fun trackOpen()
    fun trackClose()

    fun trackUpload()
    fun trackDelete()
    fun trackReorder()
    fun trackCrop()
    fun trackFilter()

    fun setPrivate(isPrivate: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)

    fun getPhotoId(): String
    fun getPhotoSource(): String
    fun getPhotoUrl(): String
}
