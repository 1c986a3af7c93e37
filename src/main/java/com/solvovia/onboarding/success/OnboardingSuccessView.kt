/*
 * Screen contract through which the presenter shows the user's gender and preferred gender.
 */
package com.solvovia.onboarding.success

import com.solvovia.common.arch.Presenter
import com.solvovia.sdk.users.domain.model.Gender

interface OnboardingSuccessView : Presenter.View {

    fun showPreferredGender(gender: Gender)

    fun showGender(gender: Gender)

}
