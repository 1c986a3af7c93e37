package app.settings.di

import app.settings.router.SettingsRouter
import app.settings.router.SettingsRouterImpl
import navigation.MainFlowNavigator

class SettingsDependencyModule {
    /**
     * Settings navigation goes through the main flow navigator passed in.
     */
    fun provideSettingsRouter(router: MainFlowNavigator): SettingsRouter = SettingsRouterImpl(router)
}
