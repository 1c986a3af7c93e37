/*
 * Binds the settings router to an implementation that wraps the main-flow navigator.
 */
package app.settings.di

import app.settings.router.SettingsRouter
import app.settings.router.SettingsRouterImpl
import dagger.Module
import dagger.Provides
import navigation.MainFlowNavigator

@Module
class SettingsDependencyModule {
    @Provides
    fun provideSettingsRouter(router: MainFlowNavigator): SettingsRouter = SettingsRouterImpl(router)
}
