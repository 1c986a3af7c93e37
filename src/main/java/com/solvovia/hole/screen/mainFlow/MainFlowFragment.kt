/*
 * Hosts the main flow screen and acts as the factory for the dependency components of its child
 * screens. The flow component is built lazily from the activity and then injected in onCreate;
 * every child factory builds on that same component. Lifecycle calls are forwarded to the
 * presenter: attach and detach follow the view, start and stop follow the fragment, and the
 * presenter's end comes only on removal. Three navigator holders are bound only between onResume
 * and onPause. Back presses first try to collapse the settings bottom sheet, then ask the visible
 * child, and finally fall back to the presenter.
 */
package com.solvovia.hole.screen.mainFlow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bottombar.BottomBarComponent
import app.bottombar.BottomBarComponentFactory
import app.bottombar.di.BottomBarModule
import app.di.chatList.ChatListComponent
import app.di.chatList.ChatListComponentProvider
import app.di.notificationSettings.NotificationSettingsComponentProvider
import app.profile.ProfileComponent
import app.profile.ProfileComponentFactory
import app.profile.ProfileDomainModule
import app.profile.ProfilePresenterFactory
import app.settings.di.SettingsComponent
import app.settings.di.SettingsComponentProvider
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.ui.view.BottomSheetFragmentContainer
import com.solvovia.hole.screen.bottombar.BottomBarFragment
import com.solvovia.hole.screen.mainFlow.di.MainFlowComponentProvider
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import com.solvovia.hole.screen.profile.ProfileFragment
import com.solvovia.hole.screen.settings.SettingsFragment
import feed.di.FeedComponentFactory
import feed.di.FeedFragmentComponent
import feed.di.FeedMainComponentProvider
import feed.di.FeedMainFragmentComponent
import feed.di.FeedModule
import feed.di.FeedPresenterModule
import hole.OnboardingComponent
import hole.OnboardingComponentFactory
import hole.OnboardingModule
import javax.inject.Inject
import javax.inject.Named
import navigation.DefaultNavigator
import navigation.OnboardingNavigator
import navigation.SettingsNavigator
import ru.terrakok.cicerone.NavigatorHolder

class MainFlowFragment :
    BaseFragment(),
    BackPressHandler,
    BottomBarComponentFactory,
    ProfileComponentFactory,
    ChatListComponentProvider,
    NotificationSettingsComponentProvider,
    SettingsComponentProvider,
    OnboardingComponentFactory,
    FeedComponentFactory,
    FeedMainComponentProvider {


    companion object {
        fun newInstance(screenToOpen: Int?): Fragment {
            val bundle = Bundle()
            // The extra is written only for a non-null screen. The component reads it with a
            // default of 0, so newInstance(null) ends up passing 0.
            screenToOpen?.apply {
                bundle.putInt("EXTRA_SCREEN_TO_OPEN", screenToOpen)
            }
            return MainFlowFragment().apply {
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var presenter: MainFlowPresenter

    @Inject
    @field:Named("flow")
    lateinit var flowNavigatorHolder: NavigatorHolder

    @Inject
    @field:Named("overlay")
    lateinit var overlayNavigatorHolder: NavigatorHolder

    @Inject
    @field:Named("bottomSheet")
    lateinit var bottomSheetNavigatorHolder: NavigatorHolder

    @Inject
    lateinit var flowCiceroneNavigator: DefaultNavigator

    @Inject
    lateinit var overlayCiceroneNavigator: OnboardingNavigator

    @Inject
    lateinit var bottomSheetCiceroneNavigator: SettingsNavigator

    /**
     * The first access is the inject call in onCreate, so the hosting activity must implement
     * MainFlowComponentProvider or the cast throws. The child factories below reuse this one
     * instance.
     */
    val component by lazy {
        (activity as MainFlowComponentProvider).createMainFlowComponent(
            this,
            arguments?.getInt("EXTRA_SCREEN_TO_OPEN", 0)
        )
    }

    override fun componentFor(fragment: SettingsFragment): SettingsComponent =
        component.settingsBuilder()
            .fragment(fragment)
            .build()

    /**
     * screenToOpen is passed through unchanged as the target id, null included.
     */
    override fun createComponent(fragment: ProfileFragment, screenToOpen: Int?): ProfileComponent =
        component.profileBuilder()
            .domainModule(ProfileDomainModule())
            .presenterModule(ProfilePresenterFactory())
            .targetId(screenToOpen)
            .fragment(fragment)
            .build()

    override fun create(target: BottomBarFragment): BottomBarComponent {
        return component.bottomBarBuilder()
            .fragment(target)
            .module(BottomBarModule())
            .build()
    }

    override fun create(target: OnboardingFragment): OnboardingComponent {
        // The onboarding module gets the onboarding fragment's own child fragment manager, not
        // this fragment's.
        return component
            .onboardingBuilder()
            .fragment(target)
            .module(OnboardingModule(target.childFragmentManager))
            .build()
    }

    /**
     * Each read of this property builds a new component rather than returning a stored one.
     */
    override val notificationSettingsComponent
        get() = component.notificationSettingsBuilder()
            .build()

    override fun getChatListComponent(): ChatListComponent =
        component.chatListBuilder()
            .build()

    /**
     * Caches views found by id for the current view hierarchy. It is emptied in onDestroyView so
     * views from a destroyed layout are not returned later.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main_flow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        setupBottomSheetContainer()
    }

    override fun onStart() {
        super.onStart()
        presenter.doOnStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.doOnStop()
    }

    override fun onResume() {
        super.onResume()
        // Navigators are bound only while resumed, so navigation commands issued outside that
        // window are not applied by these navigators.
        flowNavigatorHolder.setNavigator(flowCiceroneNavigator)
        overlayNavigatorHolder.setNavigator(overlayCiceroneNavigator)
        bottomSheetNavigatorHolder.setNavigator(bottomSheetCiceroneNavigator)
    }

    override fun onPause() {
        // The holders are cleared before super.onPause, mirroring the binding order in onResume.
        flowNavigatorHolder.removeNavigator()
        overlayNavigatorHolder.removeNavigator()
        bottomSheetNavigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        clearViews()
    }

    /** The main flow gives way for good (the intro after the account is deleted, the banned screen): its presenter ends. */
    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is true only when the fragment is being removed from its manager; other
        // destructions leave the presenter running.
        if (isRemoving) presenter.onDestroy()
    }

    fun clearViews() {
        cachedViews.clear()
    }

    fun getCachedView(id: Int): View? {
        val view = cachedViews[id]
        // Only hits are cached. A null result, before the view exists or for a missing id, is
        // looked up again on the next call.
        return if (view == null) {
            val foundView = getView()?.findViewById<View>(id)
            if (foundView != null) {
                cachedViews[id] = foundView
            }
            foundView
        } else {
            view
        }
    }

    override fun onBackPressed(): Boolean {
        // The last visible child fragment is treated as the top screen.
        val top = childFragmentManager.fragments.findLast { it.isVisible }
        if (top is SettingsFragment) {
            val container =
                getCachedView(R.id.mainFlowBottomSheetContainer) as BottomSheetFragmentContainer
            // If the sheet changes state on collapse, the press is consumed there. Otherwise
            // handling continues with the top fragment.
            if (container.setExpanded(false)) {
                return true
            }
        }

        // A top fragment that is not a BackPressHandler counts as not handled, so the presenter
        // dismisses.
        val backHandled = (top as? BackPressHandler)?.onBackPressed() ?: false
        if (!backHandled) {
            presenter.dismiss()
        }

        // Always reports the press as handled, so it never propagates past this fragment.
        return true
    }

    override fun feedComponent(likesMode: Boolean): FeedFragmentComponent =
        component.feedFragmentBuilder()
            .module(FeedModule(likesMode))
            .build()

    override fun feedMainComponent(): FeedMainFragmentComponent =
        component.feedMainBuilder()
            .module(FeedPresenterModule())
            .build()

    private fun setupBottomSheetContainer() {
        // Called from onViewCreated, after the view exists. The container gets this fragment's
        // child manager so it hosts its fragments there.
        val container = getCachedView(R.id.mainFlowBottomSheetContainer)
        (container as BottomSheetFragmentContainer).setFragmentManager(childFragmentManager)
    }
}
