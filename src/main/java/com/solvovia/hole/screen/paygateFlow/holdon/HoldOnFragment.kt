/*
 * Hosts the hold-on paygate screen, forwarding lifecycle events and clicks to HoldOnPresenter,
 * which drives the screen back through the HoldOnView methods (progress mask, error toasts).
 * Dependencies are injected in onCreate from a component built by the parent fragment, so the
 * parent must implement HoldOnComponentProvider. The presenter is attached in onViewCreated after
 * the listeners are bound. It is detached in onDestroyView after its purchase work is disposed.
 * onStart and onStop start and stop its loading.
 */
package com.solvovia.hole.screen.paygateFlow.holdon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import app.holdon.HoldOnComponent
import holdon.HoldOnComponentProvider
import com.solvovia.paygate.holdon.HoldOnPresenter
import com.solvovia.paygate.holdon.HoldOnView
import kotlinx.android.synthetic.main.fragment_paygate_holdon.*
import javax.inject.Inject
import statusbar.StatusBarColorProvider

class HoldOnFragment : BaseFragment(), HoldOnView, BackPressHandler, StatusBarColorProvider {

    companion object {
        fun newInstance() = HoldOnFragment()
    }

    // Color resource used for the status bar while this screen is shown
    override fun statusBarColor(): Int = 2131099825

    @Inject
    lateinit var presenter: HoldOnPresenter

    /**
     * lazy builds the component at most once per fragment instance, on first use in onCreate; the
     * cast fails if the parent fragment is missing or does not implement HoldOnComponentProvider.
     */
    private val componentLazy = lazy {
        (parentFragment as HoldOnComponentProvider).createComponent(this)
    }

    fun getComponent(): HoldOnComponent = componentLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any presenter call, since the lateinit presenter is set only by this
        // injection.
        getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_paygate_holdon, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Purchase work is disposed before the view is detached.
        presenter.disposePurchase()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        presenter.doOnStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopLoading()
    }

    /**
     * Returning true marks the back press as handled, so the default back navigation does not run;
     * the press goes to onTermsClick, the same method as the close button.
     */
    override fun onBackPressed(): Boolean {
        presenter.onTermsClick()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are bound before attachView, so every button is wired by the time the
        // presenter starts driving the view.
        bindClickListeners()

        presenter.attachView(this)
    }

    override fun hideProgress() {
        // progressMask is looked up through the synthetic layout properties, so it is only
        // reachable while the fragment's view exists.
        progressMask.setVisibleOrGone(false)
    }

    override fun showProgress() {
        progressMask.setVisibleOrGone(true)
    }

    override fun showBillingError() {
        Toast.makeText(context, R.string.paywall_billing_error, Toast.LENGTH_SHORT).show()
    }

    override fun showSoulError() {
        Toast.makeText(context, R.string.paywall_server_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each view only forwards to one presenter method; which action a button triggers is decided
     * entirely by the method it calls here.
     */
    private fun bindClickListeners() {
        subscribe.setOnClickListener { presenter.onSubscribeClick() }
        dismiss.setOnClickListener { presenter.onHelpClick() }
        terms.setOnClickListener { presenter.onCloseClick() }
        privacy.setOnClickListener { presenter.onRestoreClick() }
        close.setOnClickListener { presenter.onTermsClick() }
    }
}
