/*
 * Singleton onboarding tracker that forwards every step, flag and user-created event to a delegate
 * set via setDelegate, doing nothing while it is null. Three calls first set the EventHub source
 * from a value read back through this object. Step four uses the error text, back uses the source,
 * and finish uses the current step.
 */
package app.analytics

import app.analytics.OnboardingTracker
import app.tracking.EventHub
import app.user.CurrentUser2

object UserDelegate : OnboardingTracker {

    private var delegate: OnboardingTracker? = null

    override fun trackStepFour() {
        EventHub.setSource(getErrorText())
        delegate?.trackStepFour()
    }

    override fun trackBack() {
        EventHub.setSource(getSource())
        delegate?.trackBack()
    }

    override fun trackFinish() {
        EventHub.setSource(getCurrentStep())
        delegate?.trackFinish()
    }

    override fun trackStepOne() {
        delegate?.trackStepOne()
    }

    override fun trackStepTwo() {
        delegate?.trackStepTwo()
    }

    override fun trackStepThree() {
        delegate?.trackStepThree()
    }

    override fun trackStepFive() {
        delegate?.trackStepFive()
    }

    override fun trackSkipped() {
        delegate?.trackSkipped()
    }

    override fun trackCompleted() {
        delegate?.trackCompleted()
    }

    override fun setPhotoRequired(value: Boolean) {
        delegate?.setPhotoRequired(value)
    }

    /**
     * These string getters give an empty string without a delegate, which then becomes the
     * EventHub source.
     */
    override fun getCurrentStep(): String {
        return delegate?.getCurrentStep() ?: ""
    }

    override fun trackStart() {
        delegate?.trackStart()
    }

    override fun setLocationRequired(value: Boolean) {
        delegate?.setLocationRequired(value)
    }

    /**
     * The user object is handed on as is; no analytics state is kept here.
     */
    override fun trackUserCreated(currentUser: CurrentUser2) {
        delegate?.trackUserCreated(currentUser)
    }

    override fun getSource(): String {
        return delegate?.getSource() ?: ""
    }

    override fun trackRetry() {
        delegate?.trackRetry()
    }

    override fun getErrorText(): String {
        return delegate?.getErrorText() ?: ""
    }

    override fun setNotificationsRequired(value: Boolean) {
        delegate?.setNotificationsRequired(value)
    }

    override fun trackSkipStep() {
        delegate?.trackSkipStep()
    }

    override fun trackResume() {
        delegate?.trackResume()
    }

    /**
     * Passing null detaches the current delegate and turns every call into a no-op.
     */
    fun setDelegate(delegate: OnboardingTracker?) {
        this.delegate = delegate
    }
}
