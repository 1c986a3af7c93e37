package app.analytics

import app.analytics2.ProfileAnalyticsTracker
import app.tracking.EventHub

/**
 * Forwards profile events to the delegate. With none, calls do nothing.
 */
object BundleDelegate : ProfileAnalyticsTracker {

    private var delegate: ProfileAnalyticsTracker? = null

    override fun setInterests(bundles: List<String>) {
        // Each of these setters first sets the EventHub source from a getter. The getter is read
        // before the delegate sees the new bundles.
        EventHub.setSource(getHobbiesText())
        delegate?.setInterests(bundles)
    }

    override fun addLanguages(bundles: List<String>) {
        EventHub.setSource(getName())
        delegate?.addLanguages(bundles)
    }

    override fun setLanguages(bundles: List<String>) {
        EventHub.setSource(getCity())
        delegate?.setLanguages(bundles)
    }

    override fun setHobbies(bundles: List<String>) {
        EventHub.setSource(getBio())
        delegate?.setHobbies(bundles)
    }

    override fun clearPhotos() {
        delegate?.clearPhotos()
    }

    override fun addInterest(bundle: String) {
        delegate?.addInterest(bundle)
    }

    /**
     * Getters fall back to "" when no delegate exists and never return null.
     */
    override fun getBio(): String {
        return delegate?.getBio() ?: ""
    }

    override fun setBio(bundle: String) {
        delegate?.setBio(bundle)
    }

    override fun markVerified() {
        delegate?.markVerified()
    }

    override fun trackRateLimit() {
        delegate?.trackRateLimit()
    }

    override fun trackProfileSaved() {
        delegate?.trackProfileSaved()
    }

    override fun trackProfileViewed() {
        delegate?.trackProfileViewed()
    }

    override fun getName(): String {
        return delegate?.getName() ?: ""
    }

    override fun clearBio() {
        delegate?.clearBio()
    }

    override fun setName(bundle: String) {
        delegate?.setName(bundle)
    }

    override fun trackPhotoAdded() {
        delegate?.trackPhotoAdded()
    }

    override fun getCity(): String {
        return delegate?.getCity() ?: ""
    }

    override fun trackPhotoRemoved() {
        delegate?.trackPhotoRemoved()
    }

    override fun trackProfileClosed() {
        delegate?.trackProfileClosed()
    }

    override fun getHobbiesText(): String {
        return delegate?.getHobbiesText() ?: ""
    }

    override fun trackProfileEdited() {
        delegate?.trackProfileEdited()
    }
}
