/*
 * Declares onboarding analytics: event hooks from start through five steps to finish, plus skip,
 * retry, back and resume events, user-created tracking, and getters for source, step and error
 * text.
 */
package app.analytics

import app.user.CurrentUser2

interface OnboardingTracker {
    fun trackStart()
    fun trackStepOne()
    fun trackStepTwo()
    fun trackStepThree()
    fun trackStepFour()
    fun trackStepFive()
    fun trackFinish()
    fun trackCompleted()
    fun trackSkipped()
    fun trackRetry()
    fun trackBack()
    fun trackSkipStep()
    fun trackResume()

    /**
     * getSource, getCurrentStep and getErrorText return non-null Strings.
     */
    fun trackUserCreated(source: CurrentUser2)
    fun getSource(): String
    /**
     * The three required flags only have setters; nothing here reads them back.
     */
    fun setPhotoRequired(required: Boolean)
    fun setLocationRequired(required: Boolean)
    fun setNotificationsRequired(required: Boolean)
    fun getCurrentStep(): String
    fun getErrorText(): String
}
