package analytics

import analytics.events.ActionEvent
import analytics.events.EventProperty
import app.analytics.ProfileAnalyticsTracker
import app.tracking.EventHub

/**
 * The paygate screens' tracker behind BundleDelegate: the offers shown (their skus) and the offer
 * tapped to buy (its sku) are reported; the other calls send nothing. The getters give the
 * paygate as the source of later events.
 */
class PaygateOfferAnalytics : ProfileAnalyticsTracker {

    companion object {
        private const val PAYGATE_CATEGORY = "FTP"
        private const val OFFERS_SHOWN_EVENT = "Premium paygate offers"
        private const val PURCHASE_TAP_EVENT = "Premium paygate purchase tap"
    }

    private val screenName = "FTP Paygate"

    override fun trackProfileViewed() {
    }

    override fun trackProfileEdited() {
    }

    override fun trackPhotoAdded() {
    }

    override fun trackPhotoRemoved() {
    }

    override fun trackProfileSaved() {
    }

    override fun trackProfileClosed() {
    }

    override fun trackRateLimit() {
    }

    /**
     * Setting the name or the bio is a tap on the offer with this sku.
     */
    override var name: String
        get() = screenName
        set(sku) = trackPurchaseTap(sku)

    override var bio: String?
        get() = screenName
        set(sku) = trackPurchaseTap(sku.orEmpty())

    override fun clearBio() {
    }

    override val city: String
        get() = screenName

    override val hobbiesText: String
        get() = screenName

    override fun markVerified() {
    }

    override fun clearPhotos() {
    }

    override fun setInterests(interests: List<String>) = trackOffersShown(interests)

    override fun addInterest(interest: String) = trackPurchaseTap(interest)

    override fun setHobbies(hobbies: List<String>) = trackOffersShown(hobbies)

    override fun setLanguages(languages: List<String>) = trackOffersShown(languages)

    override fun addLanguages(languages: List<String>) = trackOffersShown(languages)

    private fun trackOffersShown(skus: List<String>) {
        EventHub.dispatch(ActionEvent(PAYGATE_CATEGORY, OFFERS_SHOWN_EVENT, listOf(
                EventProperty("skus", skus.filter { it.isNotEmpty() }.joinToString(","))
        )))
    }

    private fun trackPurchaseTap(sku: String) {
        EventHub.dispatch(ActionEvent(PAYGATE_CATEGORY, PURCHASE_TAP_EVENT, listOf(
                EventProperty("sku", sku)
        )))
    }
}
