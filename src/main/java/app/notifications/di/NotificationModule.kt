/*
 * Dagger module supplying singleton notification objects that feed one another. A channel spec
 * built from app resources goes into the processor, the processor and in-app data handler go into
 * the opened-notification handler, and that handler goes into the OneSignal initializer. The
 * context and visibility filter must be bound elsewhere in the graph.
 */
package app.notifications.di

import android.content.Context
import app.notifications.InAppDataHandler
import app.notifications.NotificationOpenedHandler
import app.push.OneSignalInitializer
import com.onesignal.OneSignal
import com.solvovia.hole.screen.main.MainActivity
import dagger.Module
import dagger.Provides
import notification.NotificationChannelSpec
import notification.NotificationProcessor
import notification.NotificationVisibilityFilter
import notifications.channel.NotificationChannelConfig
import javax.inject.Singleton

@Module
class NotificationModule {

    @Singleton
    @Provides
    fun provideInAppDataHandler(): InAppDataHandler {
        return InAppDataHandler()
    }

    @Singleton
    @Provides
    fun provideResourceProvider(context: Context): NotificationChannelSpec {
        return NotificationChannelConfig(context.resources)
    }

    @Singleton
    @Provides
    fun provideNotificationProcessor(
        context: Context,
        filter: NotificationVisibilityFilter,
        resourceProvider: NotificationChannelSpec
    ): NotificationProcessor {
        // The processor is handed MainActivity's class together with the filter and channel spec.
        return NotificationProcessor(context, filter, resourceProvider, MainActivity::class.java)
    }

    @Singleton
    @Provides
    fun provideNotificationOpenedHandler(
        context: Context,
        notificationProcessor: NotificationProcessor,
        inAppDataHandler: InAppDataHandler
    ): OneSignal.OSNotificationOpenedHandler {
        return NotificationOpenedHandler(context, notificationProcessor, inAppDataHandler)
    }

    @Singleton
    @Provides
    fun provideNotificationChannelManager(
        context: Context,
        notificationOpenedHandler: OneSignal.OSNotificationOpenedHandler
    ): OneSignalInitializer {
        return OneSignalInitializer(context, notificationOpenedHandler)
    }
}
