/*
 * Shows a single-button trial paywall as a passive view for TrialPresenter, forwarding taps and
 * lifecycle events and getting loading state and error toasts back. The presenter is injected in
 * onCreate from a component the parent fragment builds. It is attached in onViewCreated once the
 * click listeners exist, and detached in onDestroyView. onStart and onStop bracket the presenter's
 * doOnStart and stopInteractor calls.
 */
package com.solvovia.hole.screen.paygateFlow.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import trial.TrialComponent
import trial.TrialComponentFactory
import com.solvovia.paygate.trial.TrialPresenter
import com.solvovia.paygate.trial.TrialView
import com.solvovia.sdk.users.domain.model.Gender
import javax.inject.Inject
import statusbar.StatusBarColorProvider

class TrialFragment : BaseFragment(), TrialView, BackPressHandler, StatusBarColorProvider {

    /**
     * Assigned by component.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TrialPresenter

    // Color resource used by this screen
    override fun statusBarColor(): Int = 2131099825

    /**
     * Built on first access, which happens in onCreate. The parent fragment must implement
     * TrialComponentFactory, otherwise the cast throws ClassCastException.
     */
    val component: TrialComponent by lazy {
        (parentFragment as TrialComponentFactory).create(this)
    }

    companion object {
        fun newInstance(): TrialFragment = TrialFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading component here runs its lazy block, so injection is finished before
        // onViewCreated calls attachView.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_trial, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // reloadSubscriptions is called before detachView in this order.
        presenter.reloadSubscriptions()
        presenter.detachView()
        clearViews()
    }

    fun clearViews() {
    }

    override fun onStart() {
        super.onStart()
        presenter.doOnStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopInteractor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set before attachView, so the buttons work as soon as the presenter can
        // drive the view.
        setupClickListeners()
        presenter.attachView(this)
    }

    override fun showLoading() {
        // showLoading and hideLoading toggle the same progressMask; requireView() throws if either
        // is called while no view exists.
        requireView().findViewById<View>(R.id.progressMask).setVisibleOrGone(true)
    }

    override fun hideLoading() {
        requireView().findViewById<View>(R.id.progressMask).setVisibleOrGone(false)
    }

    override fun showBillingError() {
        // General errors show error_general and the other billing path shows error_billing, both
        // as short toasts.
        Toast.makeText(context, R.string.error_general, Toast.LENGTH_SHORT).show()
    }

    override fun showBillingSoulError() {
        Toast.makeText(context, R.string.error_billing, Toast.LENGTH_SHORT).show()
    }

    override fun showTargetGender(gender: Gender) {
    }

    /**
     * Always returns true, so the press counts as handled; it makes the same presenter call as the
     * close icon.
     */
    override fun onBackPressed(): Boolean {
        presenter.onTermsClick()
        return true
    }

    /**
     * Each of the four views is looked up fresh and bound to one presenter method.
     */
    private fun setupClickListeners() {
        requireView().findViewById<Button>(R.id.subscribe).setOnClickListener {
            presenter.onSubscribeClick()
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            presenter.onTermsClick()
        }
        requireView().findViewById<TextView>(R.id.privacy).setOnClickListener {
            presenter.onInfoClick()
        }
        requireView().findViewById<TextView>(R.id.terms).setOnClickListener {
            presenter.onCloseClick()
        }
    }
}
