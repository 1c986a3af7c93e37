/*
 * Dagger subcomponent that injects a CleanOldLogsWorker, using SettingsDomainModule as its only
 * module and created through its Builder.
 */
package app.di.settings

import com.solvovia.settings.data.CleanOldLogsWorker
import dagger.Subcomponent

@Subcomponent(modules = [SettingsDomainModule::class])
interface CleanOldLogsWorkerComponent {

    fun inject(worker: CleanOldLogsWorker)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CleanOldLogsWorkerComponent
    }
}
