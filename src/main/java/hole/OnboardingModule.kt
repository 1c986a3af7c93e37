/*
 * Supplies the onboarding flow's navigation and presentation objects. One Cicerone per module
 * instance feeds both the named navigator holder and the ChatRoomFlowRouter. Every router-like
 * binding (ChatRouter, BooleanCallback, Coordinator and the presenter's router) is built on top of
 * that ChatRoomFlowNavigator. A navigator must be attached to the holder for the router's commands
 * to reach the onboarding container.
 */
package hole

import androidx.fragment.app.FragmentManager
import app.chatroom.navigation.ChatPermissionRouterAdapter
import app.chatroom.navigation.ChatRoomFlowNavigator
import app.chatroom.navigation.ChatRoomFlowRouter
import app.chatroom.navigation.ChatRouterAdapter
import app.chatroom.navigation.ChatSuccessRouterAdapter
import app.chatroom.navigation.TransitionFragmentNavigator
import app.storage.UserPreferences
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.common.location.LocationProvider
import com.solvovia.hole.R
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.main.MainActivity
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import com.solvovia.hole.screen.onboarding.flow.OnboardingPresenter
import com.solvovia.hole.screen.onboarding.flow.domain.GetOnboardingStateHolderUseCase
import com.solvovia.hole.screen.onboarding.flow.domain.OnboardingInteractor
import dagger.Module
import dagger.Provides
import navigation.MainFlowNavigator
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import javax.inject.Named
import onboarding.success.router.Coordinator
import routing.ChatRouter
import ui.callbacks.BooleanCallback

@Module
class OnboardingModule(private val fragmentManager: FragmentManager) {

    /**
     * Held for the module's lifetime, so the router below and the holder exposed by
     * navigatorHolder() belong to the same Cicerone. Cicerone delivers router commands to whatever
     * navigator is currently set on that holder.
     */
    private val cicerone: Cicerone<HoleRouter> =
        Cicerone.create(HoleRouter())

    /**
     * The qualifier keeps this holder apart from any unqualified NavigatorHolder binding.
     * Injection sites must ask for it with the same "onboarding" name to reach this module's
     * Cicerone.
     */
    @Provides
    @Named("onboarding")
    fun navigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

    /**
     * Builds the use case from the location provider and user preferences. It is unscoped, so each
     * request gets a new instance.
     */
    @Provides
    fun getOnboardingStateHolderUseCase(
        locationRepository: LocationProvider,
        userStorage: UserPreferences,
    ): GetOnboardingStateHolderUseCase = GetOnboardingStateHolderUseCase(
        locationRepository,
        userStorage
    )

    /**
     * Uses the module's FragmentManager together with the onboarding fragment's container view.
     */
    @Provides
    fun navigator(activity: MainActivity): TransitionFragmentNavigator =
        TransitionFragmentNavigator(activity, fragmentManager, R.id.onboardingContainer)

    /**
     * Combines this module's cicerone.router with the main-flow navigator, the hole router and the
     * result bus. The binding is unscoped, so each dependent gets its own ChatRoomFlowRouter, but
     * all of them push commands into the same Cicerone router.
     */
    @Provides
    fun chatRoomFlowRouter(
        mainFlowRouter: MainFlowNavigator,
        holeCiceroneRouter: HoleCiceroneRouter,
        screenResultBus: ScreenResultBus
    ): ChatRoomFlowNavigator = ChatRoomFlowRouter(
        cicerone.router,
        mainFlowRouter,
        holeCiceroneRouter,
        screenResultBus
    )


    /**
     * Wraps the onboarding state use case and the Rx workers. A fresh interactor is created for
     * each presenter that requests one.
     */
    @Provides
    fun interactor(
        onboardingStateHolderUseCase: GetOnboardingStateHolderUseCase,
        workers: RxWorkers,
    ): OnboardingInteractor = OnboardingInteractor(
        onboardingStateHolderUseCase,
        workers,
    )

    /**
     * Exposes the flow navigator through the ChatRouter interface via an adapter.
     */
    @Provides
    fun chatRouter(router: ChatRoomFlowNavigator): ChatRouter {
        return ChatRouterAdapter(router)
    }

    /**
     * The lambda reads fragment.presenter when the callback fires, not when this binding is
     * created. The fragment's presenter must therefore already be injected by the time the GPS
     * settings check reports back.
     */
    @Provides
    fun onboardingRouter(router: ChatRoomFlowNavigator, fragment: OnboardingFragment): BooleanCallback {
        return ChatPermissionRouterAdapter(router) { fragment.presenter.onGpsSettingsChecked() }
    }

    /**
     * The presenter receives its own interactor and a ChatRoomFlowNavigator built on the shared
     * Cicerone router.
     */
    @Provides
    fun presenter(
        interactor: OnboardingInteractor,
        router: ChatRoomFlowNavigator
    ): OnboardingPresenter = OnboardingPresenter(
        interactor,
        router
    )

    /**
     * Adapts the flow navigator to the Coordinator interface that the onboarding success screen's
     * presenter uses.
     */
    @Provides
    fun coordinator(router: ChatRoomFlowNavigator): Coordinator =
        ChatSuccessRouterAdapter(router)
}
