/*
 * Hosts the location onboarding screen. It injects its presenter through a component built from
 * the parent OnboardingFragment, sets up the subtitle, action button and background image, and
 * passes the user's permission decisions to the presenter. The action button requests location
 * permission, or calls presenter.goBack once permission is held or the user has cancelled. The
 * presenter is attached in onViewCreated and detached in onDestroyView, and onStop calls
 * presenter.onContinue.
 */
package com.solvovia.hole.screen.onboarding.location

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovia.common.util.hideKeyboard
import com.solvovia.common.util.permissions.PermissionDeniedForeverException
import com.solvovia.common.util.setInvisible
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.GravityCropTransformation
import com.solvovia.hole.common.util.PermissionHelper
import com.solvovia.hole.common.util.StyledTextFormatter
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import com.solvovia.onboarding.location.OnboardingLocationView
import com.solvovia.sdk.users.domain.model.Gender
import app.di.onboarding.DaggerOnboardingLocationComponent
import app.di.onboarding.OnboardingLocationFragmentInjector
import com.bumptech.glide.load.engine.DiskCacheStrategy
import javax.inject.Inject
import kotlinx.android.synthetic.main.fr_onboarding_location.*
import onboarding.location.di.OnboardingLocationInteractorFactory

class OnboardingLocationFragment : BaseFragment(), OnboardingLocationView {

    companion object {
        fun newInstance() = OnboardingLocationFragment()
    }

    @Inject
    lateinit var presenter: HoleOnboardingLocationPresenter

    /**
     * Set when a request is cancelled or the settings dialog is declined. After that, the action
     * button skips the request and calls goBack.
     */
    private var permissionCanceled = false

    /**
     * Lazy, so it is first built in onCreate. The cast fails unless the parent fragment is an
     * OnboardingFragment.
     */
    private val component: OnboardingLocationFragmentInjector by lazy {
        DaggerOnboardingLocationComponent.builder()
            .setCoreComponent((parentFragment as OnboardingFragment).component)
            .setAppModule(OnboardingLocationInteractorFactory())
            .build()
    }

    private val permissionHelper by lazy { PermissionHelper(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fr_onboarding_location, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which uses presenter.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Attaching comes before loadTargetGender so the result can reach this view, though
        // showGender ignores it.
        presenter.attachView(this)
        presenter.loadTargetGender()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    private fun setupViews() {
        hideKeyboard()

        val context = pelriVoTitle.context
        pelriVoSubtitle.text = StyledTextFormatter.formatWithTypeface(
            context,
            getString(R.string.onboarding_location_subtitle)
        )

        pelriVoAction.setOnClickListener {
            onActionClick()
        }

        val graffitiResId = R.drawable.bg_graffiti
        GlideApp
            .withView(backgroundGraffiti)
            .asBitmap()
            .load(graffitiResId)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(GravityCropTransformation())
            .into(backgroundGraffiti)
    }

    private fun onActionClick() {
        if (permissionCanceled || permissionHelper.hasLocationPermission()) {
            presenter.goBack()
        } else {
            permissionHelper.requestLocationPermission()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Shared by the plain cancel path and by declining the settings dialog, so both set the
        // flag and notify the presenter.
        val onCanceled = {
            permissionCanceled = true
            presenter.onPermissionDenied()
        }
        permissionHelper.onResult(
            permissions,
            grantResults,
            requestCode,
            onSuccess = { request ->
                if (request == 1007) {
                    presenter.goBack()
                }
            },
            onError = { error ->
                if (error is PermissionDeniedForeverException) {
                    // Lets the helper offer app settings. Choosing them ends in router.exitHole
                    // through the presenter, and declining runs onCanceled.
                    permissionHelper.handlePermissionError(
                        error,
                        onAppSettingsClick = presenter::onAppSettingsClick,
                        onAppSettingsCanceled = onCanceled
                    )
                }
            },
            onCanceled = { onCanceled() }
        )
    }

    override fun showGender(gender: Gender) {
        // no-op
    }

    override fun showError() {
        // Shows the action button again and removes the progress view after a failure.
        pelriVoAction.setInvisible(false)
        pelriVoProgress.setVisibleOrGone(false)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the app goes to the background, not only when leaving
        // this screen.
        presenter.onContinue()
    }
}
