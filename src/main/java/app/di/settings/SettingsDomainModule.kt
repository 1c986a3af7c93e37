package app.di.settings

import com.solvovia.settings.domain.CleanOldLogsUseCase

class SettingsDomainModule {

    /**
     * Returns a new CleanOldLogsUseCase on every call; it takes no dependencies.
     */
    fun provideSettingsInteractor(): CleanOldLogsUseCase {
        return CleanOldLogsUseCase()
    }
}
