/*
 * Screen operations that HoldOnPresenter calls to toggle progress and show billing errors.
 */
package com.solvovia.paygate.holdon

import com.solvovia.common.arch.Presenter

interface HoldOnView : Presenter.View {
    fun hideProgress()

    fun showProgress()

    fun showBillingError()

    fun showSoulError()
}
