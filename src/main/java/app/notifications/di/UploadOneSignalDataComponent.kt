package app.notifications.di

import com.solvovia.hole.app.notifications.onesignal.workers.UploadOneSignalDataWorker
import dagger.Subcomponent

/**
 * Injects UploadOneSignalDataWorker; the component binds nothing itself.
 */
@Subcomponent
interface UploadOneSignalDataComponent {

    fun inject(worker: UploadOneSignalDataWorker)

    /**
     * Only this builder carries the Dagger annotation; the provider below is a plain interface.
     */
    @Subcomponent.Builder
    interface UploadOneSignalDataComponentBuilder {
        fun create(): UploadOneSignalDataComponent
    }

    interface UploadOneSignalDataComponentProvider {
        fun provideUploadOneSignalDataComponent(): UploadOneSignalDataComponent
    }
}
