/*
 * Sends registration funnel events to the EventHub as actions in the Registration category. Only
 * four callbacks emit anything: step four, back, skip step and user creation. The first three go
 * through trackRegistration with a bare event name. User creation adds gender, sexuality and
 * email-domain properties built by UserAnalyticsMapper. The getters return fixed screen-name
 * fields, and every other override is empty.
 */
package analytics

import analytics.events.ActionEvent
import analytics.events.EventProperty
import app.analytics.OnboardingTracker
import app.tracking.EventHub
import app.user.CurrentUser2

class RegistrationAnalytics : OnboardingTracker {

    companion object {
        private const val REGISTRATION_CATEGORY = "Registration"
    }

    private val stepOneScreenName = ""
    private val stepTwoScreenName = ""
    private val stepThreeScreenName = ""
    private val stepFourScreenName = ""
    private val stepFiveScreenName = ""
    private val skippedScreenName = ""
    private val emailScreenName = "Email scr"
    private val emailCodeScreenName = "Email code scr"
    private val photoScreenName = ""
    private val locationScreenName = ""
    private val notificationsScreenName = ""
    private val resumeScreenName = ""
    private val onboardingScreenName = ""
    private val retryScreenName = ""

    override fun trackStepOne() {
    }

    override fun trackStepTwo() {
    }

    override fun trackStepThree() {
    }

    /**
     * Step four is logged under the email screen's name, producing an ActionEvent named "Email
     * scr".
     */
    override fun trackStepFour() {
        trackRegistration(emailScreenName)
    }

    override fun trackStepFive() {
    }

    override fun trackSkipped() {
    }

    override fun trackCompleted() {
    }

    override fun setPhotoRequired(value: Boolean) {
    }

    /**
     * Going back logs the email-code screen name, the same value that getSource returns.
     */
    override fun trackBack() {
        trackRegistration(emailCodeScreenName)
    }

    override fun getCurrentStep(): String {
        return onboardingScreenName
    }

    override fun trackStart() {
    }

    override fun setLocationRequired(value: Boolean) {
    }

    override fun trackUserCreated(currentUser: CurrentUser2) {
        // The mapper returns analytics enums. A null gender or sexuality reaches the safe calls
        // below and becomes a null property value.
        val gender = UserAnalyticsMapper.toUser(currentUser)
        EventHub.dispatch(ActionEvent(REGISTRATION_CATEGORY, "User created", listOf(
                EventProperty("gender", gender.gender?.analyticsName),
                EventProperty("sexuality", gender.sexuality?.analyticsName),
                EventProperty("email_domain", gender.emailDomain)
        )))
    }

    override fun getSource(): String {
        return emailCodeScreenName
    }

    override fun trackFinish() {
    }

    override fun trackRetry() {
    }

    override fun getErrorText(): String {
        return emailScreenName
    }

    override fun setNotificationsRequired(value: Boolean) {
    }

    /**
     * Passes a literal rather than the onboardingScreenName field, so changing that field leaves
     * this event unchanged.
     */
    override fun trackSkipStep() {
        trackRegistration("Onboarding scr")
    }

    override fun trackResume() {
    }

    private fun trackRegistration(name: String) {
        EventHub.dispatch(ActionEvent(REGISTRATION_CATEGORY, name))
    }
}
