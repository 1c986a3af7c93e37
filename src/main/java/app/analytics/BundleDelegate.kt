/*
 * Singleton profile tracker that forwards every call to a delegate set through setDelegate and
 * does nothing while that delegate is null. Four of the list setters first push a profile field
 * into EventHub as the current source. That field is read back through this same object, so the
 * source is taken before the forwarded call runs.
 */
package app.analytics

import app.analytics.ProfileAnalyticsTracker
import app.tracking.EventHub

object BundleDelegate : ProfileAnalyticsTracker {

    private var delegate: ProfileAnalyticsTracker? = null

    /**
     * The source is read via hobbiesText, which becomes an empty string when no delegate is set.
     */
    override fun setInterests(bundles: List<String>) {
        EventHub.setSource(hobbiesText)
        delegate?.setInterests(bundles)
    }

    override fun addLanguages(bundles: List<String>) {
        EventHub.setSource(name)
        delegate?.addLanguages(bundles)
    }

    override fun setLanguages(bundles: List<String>) {
        EventHub.setSource(city)
        delegate?.setLanguages(bundles)
    }

    override fun setHobbies(bundles: List<String>) {
        // bio is already non-null through its getter; orEmpty only satisfies the nullable type.
        EventHub.setSource(bio.orEmpty())
        delegate?.setHobbies(bundles)
    }

    override fun clearPhotos() {
        delegate?.clearPhotos()
    }

    override fun addInterest(bundle: String) {
        delegate?.addInterest(bundle)
    }

    /**
     * Reads fall back to an empty string without a delegate, and writes are discarded.
     */
    override var bio: String?
        get() = delegate?.bio ?: ""
        set(bundle) {
            delegate?.bio = bundle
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

    override var name: String
        get() = delegate?.name ?: ""
        set(bundle) {
            delegate?.name = bundle
        }

    override fun clearBio() {
        delegate?.clearBio()
    }

    override fun trackPhotoAdded() {
        delegate?.trackPhotoAdded()
    }

    override val city: String
        get() = delegate?.city ?: ""

    override fun trackPhotoRemoved() {
        delegate?.trackPhotoRemoved()
    }

    override fun trackProfileClosed() {
        delegate?.trackProfileClosed()
    }

    override val hobbiesText: String
        get() = delegate?.hobbiesText ?: ""

    override fun trackProfileEdited() {
        delegate?.trackProfileEdited()
    }

    fun setDelegate(delegate: ProfileAnalyticsTracker?) {
        this.delegate = delegate
    }
}
