/*
 * Declares the application-wide Dagger graph. Its modules supply the data sources and services for
 * users, feed, chats, reactions, contacts, location, media and notifications. The component
 * exposes a few services directly, and it hands out builders and factories for child graphs that
 * can use these bindings. It is created through the Builder, which must be given the app instance
 * and may take a prepared AppModule; inject() then fills the app's fields.
 */
package app.di

import app.di.settings.CleanOldLogsWorkerComponent
import app.main.MainComponent
import app.notifications.di.NotificationHandlerComponent
import app.notifications.di.NotificationModule
import app.notifications.di.UploadOneSignalDataComponent
import app.push.OneSignalInitializer
import backgroundJobs.BackgroundJobsComponent
import com.solvovia.common.data.contacts.ContactsDataModule
import com.solvovia.common.data.location.LocationModule
import com.solvovia.common.domain.contacts.ContactsServiceFactory
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.hole.app.HoleApp
import com.solvovia.hole.app.analytics.amplitude.di.AmplitudeEventWorkerComponent
import com.solvovia.hole.app.di.AppModule
import app.di.media.MediaModule
import dagger.BindsInstance
import dagger.Component
import com.solvovia.common.worker.uploadSimInfo.di.UploadSimInfoWorkerComponent
import worker.BackgroundJobsStarter
import javax.inject.Singleton

/**
 * The app's graph, built once in HoleApp; MainActivity's component and the components of the
 * workers, the push handler and the background jobs service are its subcomponents.
 */
@Singleton
@Component(
    modules = [
        AppModule::class,
        CurrentUserModule::class,
        CurrentUserModule2::class,
        UsersModule::class,
        UsersModule2::class,
        ReactionsModule::class,
        FeedModule::class,
        DatabaseModule::class,
        app.di.domain.ChatsModule::class,
        com.solvovia.common.data.chats.ChatsModule::class,
        ContactsDataModule::class,
        ContactsServiceFactory::class,
        LocationModule::class,
        MediaModule::class,
        NotificationModule::class,
    ]
)
interface AppComponent {

    fun inject(app: HoleApp)

    fun getCurrentUserService(): CurrentUserService

    fun getBackgroundJobsStarter(): BackgroundJobsStarter

    fun getOneSignalInitializer(): OneSignalInitializer

    /**
     * The child graphs built from these builders and factories can use every binding of this
     * graph, including its singletons.
     */
    fun getMainComponent(): MainComponent.Builder

    fun getAmplitudeEventWorkerComponent(): AmplitudeEventWorkerComponent.Builder

    fun getCleanOldLogsWorkerComponent(): CleanOldLogsWorkerComponent.Builder

    fun getUploadOneSignalDataComponent(): UploadOneSignalDataComponent.UploadOneSignalDataComponentBuilder

    fun getUploadSimInfoWorkerComponent(): UploadSimInfoWorkerComponent.Factory

    fun getBackgroundJobsComponent(): BackgroundJobsComponent.Builder

    fun getNotificationHandlerComponent(): NotificationHandlerComponent.NotificationHandlerComponentBuilder

    @Component.Builder
    interface Builder {
        /**
         * Dagger can create AppModule itself only when the module has a usable no-argument
         * constructor. Otherwise this call is required before build().
         */
        fun appModule(module: AppModule): Builder

        @BindsInstance
        fun app(app: HoleApp): Builder

        fun build(): AppComponent
    }
}
