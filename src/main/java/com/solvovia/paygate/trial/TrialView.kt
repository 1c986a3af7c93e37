/*
 * Screen contract the trial presenter drives: loading state, two billing error messages and the
 * target gender.
 */
package com.solvovia.paygate.trial

import com.solvovia.common.arch.Presenter
import com.solvovia.sdk.users.domain.model.Gender

interface TrialView : Presenter.View {
    fun showBillingError()

    fun showBillingSoulError()

    fun showLoading()

    fun hideLoading()


    fun showTargetGender(gender: Gender)
}
