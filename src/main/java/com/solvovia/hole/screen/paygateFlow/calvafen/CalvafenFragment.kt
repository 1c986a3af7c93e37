/*
 * Shows a paywall with week, month, three-month and year options, acting as a passive view for
 * CalvafenPresenter. The fragment forwards taps and lifecycle events to the presenter, and the
 * presenter sends back prices, progress state and error toasts through the override setters. The
 * presenter is injected from a component that the parent fragment builds, so injection in onCreate
 * must come before any presenter call. attachView runs in onViewCreated after the listeners are
 * set, and detachView runs in onDestroyView; outside that span requireView() in the setters throws
 * IllegalStateException.
 */
package com.solvovia.hole.screen.paygateFlow.calvafen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.screen.paygateFlow.firsttime.view.SubscriptionView
import calvafen.CalvafenComponent
import calvafen.ParentComponent
import com.solvovia.paygate.calvafen.CalvafenPresenter
import javax.inject.Inject
import app.subscriptions.ext.SubscriptionsExtension

/**
 * Calvafen paygate with week, month, three-month and year options. Prices come from
 * CalvafenPresenter through the setters below, and clicks go back to it.
 */
class CalvafenFragment : BaseFragment(), SubscriptionsExtension, BackPressHandler {

    /**
     * Assigned by component.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CalvafenPresenter

    /**
     * Created lazily on first use in onCreate. The parent fragment must implement
     * ParentComponent or the cast throws.
     */
    val component: CalvafenComponent by lazy {
        val parent = parentFragment as ParentComponent
        parent.createComponent(this)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle state of its own.
         */
        fun newInstance(): CalvafenFragment = CalvafenFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of component runs the lazy block and its parentFragment cast, so a
        // missing ParentComponent fails here rather than later.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calvafen, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // retrySubscriptions is called before detachView in this order, after super.onDestroyView
        // has run.
        presenter.retrySubscriptions()
        presenter.detachView()
        clearViews()
    }

    fun clearViews() {
    }

    override fun onStart() {
        super.onStart()
        // Each doOnStart here is matched by clearSubscriptionRequests in onStop, once per visible
        // period.
        presenter.doOnStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.clearSubscriptionRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before attachView, so the cards are already clickable when the
        // presenter first pushes prices.
        setupViews()
        presenter.attachView(this)
    }

    override fun setMonthlyPrice(price: String) {
        // Each setter looks up its SubscriptionView by id on every call instead of caching it.
        requireView().findViewById<SubscriptionView>(R.id.monthSubscription).priceText = price
    }

    override fun setThreeMonthsPrice(price: String) {
        requireView().findViewById<SubscriptionView>(R.id.threeMonthSubscription).priceText = price
    }

    override fun setYearlyPrice(price: String) {
        requireView().findViewById<SubscriptionView>(R.id.yearSubscription).priceText = price
    }

    override fun setWeeklyPrice(price: String) {
        requireView().findViewById<SubscriptionView>(R.id.weekSubscription).priceText = price
    }

    override fun setThreeMonthsPricePerMonth(price: String) {
        // Only the three-month and yearly cards get a per-month line; the price string is inserted
        // into the paygate_per_month_placeholder format via getString.
        requireView().findViewById<SubscriptionView>(R.id.threeMonthSubscription).descriptionText = getString(R.string.paygate_per_month_placeholder, price)
    }

    override fun setYearlyPricePerMonth(price: String) {
        requireView().findViewById<SubscriptionView>(R.id.yearSubscription).descriptionText = getString(R.string.paygate_per_month_placeholder, price)
    }

    override fun showProgress() {
        // showProgress and hideProgress toggle the same progressMask view, between visible and
        // gone.
        requireView().findViewById<View>(R.id.progressMask).setVisibleOrGone(true)
    }

    override fun hideProgress() {
        requireView().findViewById<View>(R.id.progressMask).setVisibleOrGone(false)
    }

    override fun showBillingError() {
        // Billing errors use error_general and payment errors use error_billing, both as short
        // toasts.
        Toast.makeText(context, R.string.error_general, Toast.LENGTH_SHORT).show()
    }

    override fun showPaymentError() {
        Toast.makeText(context, R.string.error_billing, Toast.LENGTH_SHORT).show()
    }

    /**
     * Always returns true, so the press is reported as handled and onBackClick, the same call the
     * close icon makes, decides what follows.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        return true
    }

    /**
     * Sets the fixed title and subtitle text, then binds each tappable view to exactly one
     * presenter method; privacy goes to onInfoClick.
     */
    private fun setupViews() {
        requireView().findViewById<TextView>(R.id.title).setText(R.string.generic_paywall_title)
        requireView().findViewById<TextView>(R.id.subtitle).setText(R.string.generic_paywall_text)
        requireView().findViewById<SubscriptionView>(R.id.weekSubscription).setOnClickListener {
            presenter.onWeeklySubscriptionClick()
        }
        requireView().findViewById<SubscriptionView>(R.id.monthSubscription).setOnClickListener {
            presenter.onMonthlySubscriptionClick()
        }
        requireView().findViewById<SubscriptionView>(R.id.threeMonthSubscription).setOnClickListener {
            presenter.onThreeMonthSubscriptionClick()
        }
        requireView().findViewById<SubscriptionView>(R.id.yearSubscription).setOnClickListener {
            presenter.onYearlySubscriptionClick()
        }
        requireView().findViewById<TextView>(R.id.terms).setOnClickListener {
            presenter.onTermsClick()
        }
        requireView().findViewById<TextView>(R.id.privacy).setOnClickListener {
            presenter.onInfoClick()
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            presenter.onBackClick()
        }
    }
}
