/*
 * Dagger module that wires the profile presenter. It adapts the main-flow navigator into
 * navigation commands and gets the presenter from the fragment's ViewModel store, so the presenter
 * survives configuration changes.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.di.domain.ChatsDao
import app.navigation.NavigationCommands
import app.navigation.RouterAdapter
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.hole.screen.profile.ProfileFragment
import com.solvovia.hole.screen.profile.ProfilePresenter
import com.solvovia.hole.screen.profile.domain.ProfileInteractor
import storage.prefs.EnabledFlagHolder
import dagger.Module
import dagger.Provides
import navigation.MainFlowNavigator

@Module
class ProfilePresenterFactory {
    @Provides
    fun provideRouter(navigator: MainFlowNavigator): NavigationCommands = RouterAdapter(navigator)

    @Provides
    fun createPresenter(
        target: ProfileFragment,
        interactor: ProfileInteractor,
        chatsDao: ChatsDao,
        router: NavigationCommands,
        screenResultBus: ScreenResultBus,
        postedRequestUIState: EnabledFlagHolder,
        targetId: Int?
    ): ProfilePresenter {
        // The factory runs only when the fragment's store has no ProfilePresenter yet. Otherwise
        // the stored instance is returned and the newly injected dependencies are not used to
        // build it.
        return ViewModelProviders.of(target, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilePresenter(
                router,
                chatsDao,
                interactor,
                postedRequestUIState,
                screenResultBus,
                targetId
            ) as T
        }).get(ProfilePresenter::class.java).also {
            // Set on every provision so that a retained presenter uses the router from the current
            // graph.
            it.router = router
        }
    }
}
