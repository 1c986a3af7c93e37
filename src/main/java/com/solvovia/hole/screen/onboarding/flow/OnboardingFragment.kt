/*
 * Hosts the onboarding flow screen. It injects itself through a component built from the parent
 * fragment, passes lifecycle events to OnboardingPresenter and shows the GPS settings dialog when
 * the presenter asks for it. The presenter is attached once the view and the location resolver
 * exist, asked to refresh on every start, and detached along with the view. The onboarding
 * navigator is registered only while the fragment is resumed.
 */
package com.solvovia.hole.screen.onboarding.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.LocationErrorsResolver
import javax.inject.Inject
import javax.inject.Named
import app.chatroom.navigation.TransitionFragmentNavigator
import hole.OnboardingComponentFactory
import ru.terrakok.cicerone.NavigatorHolder

class OnboardingFragment :
    BaseFragment(),
    OnboardingView,
    BackPressHandler {

    @Inject
    lateinit var presenter: OnboardingPresenter

    @Inject
    lateinit var navigator: TransitionFragmentNavigator

    @Inject
    @field:Named("onboarding")
    lateinit var navigatorHolder: NavigatorHolder

    private lateinit var locationResolver: LocationErrorsResolver

    /**
     * Lazy, so the parent lookup happens on first use in onCreate. The parent fragment must
     * implement OnboardingComponentFactory or the cast throws.
     */
    internal val component by lazy {
        (parentFragment as OnboardingComponentFactory).create(this)
    }

    companion object {
        fun newInstance() = OnboardingFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resolver must exist before attachView, because showGpsDisabledError dereferences
        // this lateinit and would throw if it were uninitialized.
        initLocationResolver()
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but the presenter only queries state the first time or after
        // onGpsSettingsChecked or onLocationPermissionDenied has flagged a pending update.
        presenter.refreshIfNeeded()
    }

    override fun showGpsDisabledError() {
        locationResolver.showSettingsDialog {
            presenter.onGpsSettingsChecked()
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onCancel()
        // Back is always consumed, and the presenter closes the flow with a CANCELED result.
        return true
    }

    private fun initLocationResolver() {
        locationResolver = LocationErrorsResolver(this)
        locationResolver.listener = object : LocationErrorsResolver.Callback {
            override fun onRetryRequested() {

            }

            // A settings request is reported to the presenter, which flags a refresh and navigates
            // again.
            override fun onSettingsRequested() = presenter.onLocationPermissionDenied()

            override fun onPermissionGranted(requestCode: Int) {

            }
        }
    }
}
