/*
 * Hosts the first-time subscription paywall: it gets its injector from a parent fragment and
 * injects the presenter in onCreate. It wires the four plan buttons and the terms, privacy and
 * close controls to presenter calls. It renders what the presenter pushes back: prices, per-month
 * descriptions, a progress mask and error toasts. The presenter is attached in onViewCreated and
 * detached in onDestroyView, with doOnStart on each start and clearSubscriptionRequests on each
 * stop. Back presses go to the same presenter handler as the close button.
 */
package com.solvovia.hole.screen.paygateFlow.firsttime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.paygate.firsttime.FirstTimePresenter
import com.solvovia.paygate.subscriptions.SubscriptionView2
import app.paygate.firsttime.FirstTimeComponentFactory
import app.paygate.firsttime.FirstTimeFragmentComponent
import kotlinx.android.synthetic.main.fragment_first_time.*
import javax.inject.Inject

class FirstTimeFragment : BaseFragment(), SubscriptionView2, BackPressHandler {

    @Inject
    lateinit var presenter: FirstTimePresenter

    companion object {
        fun newInstance(): FirstTimeFragment = FirstTimeFragment()
    }

    /**
     * The parent must implement FirstTimeComponentFactory or the cast throws. Being lazy, the
     * component is created once per fragment instance, on first access in onCreate.
     */
    val component: FirstTimeFragmentComponent by lazy {
        (parentFragment as FirstTimeComponentFactory).createComponent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_first_time, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // retrySubscriptions is called before detachView, while the presenter still holds this
        // view.
        presenter.retrySubscriptions()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so any work started here repeats each time the
        // fragment becomes visible again.
        presenter.doOnStart()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with doOnStart, so pending subscription requests are cleared every time the
        // fragment stops.
        presenter.clearSubscriptionRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenter.attachView(this)
    }

    private fun setupViews() {
        title.setText(R.string.purchase_subscriptions_first_time_title)
        subtitle.setText(R.string.purchase_subscriptions_first_time_subtitle)
        weekSubscription.setOnClickListener {
            presenter.onWeeklySubscriptionClick()
        }
        monthSubscription.setOnClickListener {
            presenter.onMonthlySubscriptionClick()
        }
        threeMonthSubscription.setOnClickListener {
            presenter.onThreeMonthSubscriptionClick()
        }
        yearSubscription.setOnClickListener {
            presenter.onYearlySubscriptionClick()
        }
        terms.setOnClickListener {
            presenter.onTermsClick()
        }
        privacy.setOnClickListener {
            // The privacy control calls onInfoClick.
            presenter.onInfoClick()
        }
        close.setOnClickListener {
            // Close and the system back press both end in onBackClick, so both take the same path.
            presenter.onBackClick()
        }
    }

    override fun showProgress() {
        // The mask only changes when the presenter calls showProgress or hideProgress.
        progressMask.setVisibleOrGone(true)
    }

    override fun hideProgress() {
        progressMask.setVisibleOrGone(false)
    }

    override fun setWeeklyPrice(price: String) {
        // The price string is set exactly as the presenter sends it; this class does no formatting
        // of its own.
        weekSubscription.priceText = price
    }

    override fun setMonthlyPrice(price: String) {
        monthSubscription.priceText = price
    }

    override fun setThreeMonthsPrice(price: String) {
        threeMonthSubscription.priceText = price
    }

    override fun setThreeMonthsPricePerMonth(price: String) {
        // The price is passed as a format argument into a string resource. setYearlyPricePerMonth
        // uses the same resource, and only the three-month and yearly plans get a description
        // line.
        val string = getString(2131886401, price)
        threeMonthSubscription.descriptionText = string
    }

    override fun setYearlyPrice(price: String) {
        yearSubscription.priceText = price
    }

    override fun setYearlyPricePerMonth(price: String) {
        val string = getString(2131886401, price)
        yearSubscription.descriptionText = string
    }

    override fun showPaymentError() {
        // Toast.makeText is given the fragment's context, which is only set while the fragment is
        // attached.
        Toast.makeText(context, R.string.error_payment_failed, Toast.LENGTH_SHORT).show()
    }

    override fun showBillingError() {
        Toast.makeText(context, R.string.error_billing_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        // Returning true reports the press as consumed whatever onBackClick does, so the presenter
        // alone decides what back does.
        return true
    }
}
