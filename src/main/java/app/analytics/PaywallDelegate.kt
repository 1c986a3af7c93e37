/*
 * Singleton photo tracker that forwards each call to a delegate set through setDelegate. The open,
 * upload and delete events first set the EventHub source from the photo source, URL or id
 * respectively, each fetched back through the delegate. With no delegate set, this yields an
 * empty-string source and no forwarded event.
 */
package app.analytics

import app.analytics.PhotoAnalyticsTracker
import app.tracking.EventHub

object PaywallDelegate : PhotoAnalyticsTracker {

    private var delegate: PhotoAnalyticsTracker? = null

    override fun trackOpen() {
        EventHub.setSource(getPhotoSource())
        delegate?.trackOpen()
    }

    override fun trackUpload() {
        EventHub.setSource(getPhotoUrl())
        delegate?.trackUpload()
    }

    override fun trackDelete() {
        EventHub.setSource(getPhotoId())
        delegate?.trackDelete()
    }

    override fun setNotificationsEnabled(value: Boolean) {
        delegate?.setNotificationsEnabled(value)
    }

    /**
     * The three getters return an empty string rather than null when no delegate is set.
     */
    override fun getPhotoSource(): String {
        return delegate?.getPhotoSource() ?: ""
    }

    override fun getPhotoId(): String {
        return delegate?.getPhotoId() ?: ""
    }

    override fun trackReorder() {
        delegate?.trackReorder()
    }

    override fun trackCrop() {
        delegate?.trackCrop()
    }

    override fun trackFilter() {
        delegate?.trackFilter()
    }

    override fun setPrivate(value: Boolean) {
        delegate?.setPrivate(value)
    }

    override fun getPhotoUrl(): String {
        return delegate?.getPhotoUrl() ?: ""
    }

    override fun trackClose() {
        delegate?.trackClose()
    }

    fun setDelegate(delegate: PhotoAnalyticsTracker?) {
        this.delegate = delegate
    }
}
