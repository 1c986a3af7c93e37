/*
 * Shows the onboarding success screen: it builds an injector from the parent OnboardingFragment's
 * component and injects the presenter in onCreate. Once the view exists, it styles the subtitle,
 * forwards the action button click to the presenter, and loads a cropped background image through
 * Glide. It then attaches itself to the presenter and calls doOnCreate. The presenter is detached
 * in onDestroyView and receives onDestroy in onDestroy, so the attach and detach calls follow the
 * view's lifecycle while injection follows the fragment's.
 */
package com.solvovia.hole.screen.onboarding.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovia.hole.R
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.GravityCropTransformation
import com.solvovia.hole.common.util.StyledTextFormatter
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.onboarding.success.OnboardingSuccessPresenter
import com.solvovia.onboarding.success.OnboardingSuccessView
import kotlinx.android.synthetic.main.fragment_success_onboarding.*
import app.onboarding.di.OnboardingSuccessComponent
import app.onboarding.di.OnboardingSuccessInjector
import com.bumptech.glide.load.engine.DiskCacheStrategy
import onboarding.success.di.OnboardingSuccessModule
import javax.inject.Inject

class OnboardingSuccessFragment : BaseFragment(), OnboardingSuccessView {

    @Inject
    lateinit var presenter: OnboardingSuccessPresenter

    companion object {
        fun newInstance() = OnboardingSuccessFragment()
    }

    /**
     * Lazy, so the component is built once per fragment instance, on first access in onCreate; the
     * cast throws if the parent fragment is not an OnboardingFragment.
     */
    private val component: OnboardingSuccessInjector by lazy {
        OnboardingSuccessComponent.builder()
                .setComponent((parentFragment as OnboardingFragment).component)
                .setModule(OnboardingSuccessModule())
                .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_success_onboarding, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before onViewCreated uses presenter, or the lateinit
        // access throws.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews runs first, so the listeners and subtitle exist before the presenter can use
        // this view, and doOnCreate is only called once the view is attached.
        presenter.attachView(this)
        presenter.doOnCreate()
    }

    private fun setupViews() {
        val context = elroRoTitle.context
        elroRoSubtitle.text = StyledTextFormatter.formatWithTypeface(context, getString(R.string.onboarding_success_subtitle))
        elroRoAction.setOnClickListener {
            presenter.onNextClick()
        }
        val transformation = GravityCropTransformation()
        // Both disk and memory caching are turned off, so the drawable is decoded again on every
        // load, then cropped by GravityCropTransformation before it is set into
        // backgroundGraffiti.
        GlideApp.withView(backgroundGraffiti)
            .asBitmap()
            .load(R.drawable.ill_onboarding_bg_sprayed)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(transformation)
            .into(backgroundGraffiti)
    }

    override fun showGender(gender: Gender) {

    }

    override fun showPreferredGender(gender: Gender) {

    }
}
