/*
 * Injects the main flow fragment and hands out builders for the child screens' subcomponents,
 * which inherit its bindings. Its builder takes the two modules and binds the fragment, its
 * fragment manager and the initial tab before build.
 */
package mainflow

import androidx.fragment.app.FragmentManager
import app.bottombar.BottomBarComponent
import app.di.chatList.ChatListComponent
import app.di.notificationSettings.NotificationSettingsComponent
import app.profile.ProfileComponent
import app.settings.di.SettingsComponent
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import dagger.BindsInstance
import dagger.Subcomponent
import feed.di.FeedFragmentComponent
import feed.di.FeedMainFragmentComponent
import hole.OnboardingComponent
import javax.inject.Named

/**
 * The main flow (tabs, overlay, bottom sheet) and the components of the screens it hosts.
 */
@Subcomponent(modules = [MainFlowModule::class, MainFlowNavigationModule::class])
interface MainFlowComponent {

    fun inject(fragment: MainFlowFragment)

    fun settingsBuilder(): SettingsComponent.SettingsSubcomponentBuilder

    fun profileBuilder(): ProfileComponent.Builder

    fun bottomBarBuilder(): BottomBarComponent.Builder

    fun onboardingBuilder(): OnboardingComponent.Builder

    fun notificationSettingsBuilder(): NotificationSettingsComponent.Builder

    fun chatListBuilder(): ChatListComponent.Builder

    fun feedFragmentBuilder(): FeedFragmentComponent.Builder

    fun feedMainBuilder(): FeedMainFragmentComponent.Builder

    @Subcomponent.Builder
    interface Builder {
        /**
         * The instance passed here holds the routers, so every child built from this component
         * reaches the same ones.
         */
        fun setMainFlowNavigationModule(module: MainFlowNavigationModule): Builder

        fun setMainFlowModule(module: MainFlowModule): Builder

        @BindsInstance
        fun setFragment(fragment: MainFlowFragment): Builder

        /**
         * The manager that the navigators use for their fragment transactions.
         */
        @BindsInstance
        fun setFragmentManager(fragmentManager: FragmentManager): Builder

        /**
         * Bound under the name initialTab and nullable; MainFlowModule reads it for the presenter,
         * so the qualifier must match there.
         */
        @BindsInstance
        fun setInitialTab(@Named("initialTab") initialTab: Int?): Builder

        fun build(): MainFlowComponent
    }
}
