/*
 * View contract the subscription presenter drives: full prices per period, per-month prices for
 * the three-month and yearly plans, progress, and two error messages.
 */
package com.solvovia.paygate.subscriptions

import com.solvovia.common.arch.Presenter

interface SubscriptionView2 : Presenter.View2 {
    fun setWeeklyPrice(price: String)
    fun setMonthlyPrice(price: String)
    fun setThreeMonthsPrice(price: String)
    fun setYearlyPrice(price: String)
    fun setYearlyPricePerMonth(price: String)
    fun setThreeMonthsPricePerMonth(price: String)

    fun showProgress()
    fun hideProgress()

    fun showBillingError()
    fun showPaymentError()
}
