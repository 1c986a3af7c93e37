/*
 * Binds CleanOldLogsUseCase for the worker subcomponent, creating a new instance on every request.
 */
package app.di.settings

import dagger.Module
import dagger.Provides
import com.solvovia.settings.domain.CleanOldLogsUseCase

@Module
class SettingsDomainModule {

    @Provides
    fun provideSettingsInteractor(): CleanOldLogsUseCase {
        return CleanOldLogsUseCase()
    }
}
