/*
 * Dagger module that builds the app-wide objects. These include the SDK with its config and device
 * id, the stores over the default shared preferences, and the location, features and
 * notification-settings layers. It also supplies the Rx workers. Methods marked @Singleton give
 * one instance per component; the others build a new object at every injection. Dagger orders
 * construction from the parameters: the device id provider exists before the SDK, and
 * UserPreferences gets the analytics user properties first.
 */
package com.solvovia.hole.app.di

import analytics.SharedPreferencesUserProperties
import android.content.Context
import android.preference.PreferenceManager
import app.feed.store.FeedUserStore
import app.feed.store.FeedUserStoreImpl
import app.payment.local.PurchaseItemsHolder
import app.storage.SharedUserPreferences
import app.storage.UserPreferences
import app.feedusers.FeedUserChangesRepository
import app.feedusers.FeedUserChangesRepositoryImpl
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.consent.ConsentPreferences
import com.solvovia.common.consent.ConsentSoulStorage
import com.solvovia.common.consent.ConsentStorage
import com.solvovia.common.data.users.users.UsersCache
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsLocalSource
import com.solvovia.common.features.data.FeaturesCache
import com.solvovia.common.features.data.FeaturesRemoteSource
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.common.features.data.FeaturesRestRepository
import com.solvovia.common.location.GoogleUserLocationSource
import com.solvovia.common.location.LocationProvider
import com.solvovia.common.location.SoulUserLocationRepository
import com.solvovia.common.location.SoulUserLocationSource
import com.solvovia.common.rateApp.CheckAppWasRatedUseCase
import com.solvovia.common.rateApp.ShouldShowRateAppUseCase
import com.solvovia.common.util.AppVisibilityTracker
import com.solvovia.common.util.DateUtil
import com.solvovia.hole.R
import com.solvovia.hole.app.AnnouncementEmojiProvider
import com.solvovia.hole.app.DeviceIdProviderImpl
import com.solvovia.hole.app.HoleApp
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.common.domain.DeviceIdProvider
import dagger.Module
import dagger.Provides
import files.FileProvider2
import gender.codes.DefaultAnnouncementProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import notification.NotificationVisibilityFilter
import settings.notifications.NotificationSettingsPreferences
import storage.prefs.AnalyticsPreferences
import storage.prefs.AnalyticsStore
import storage.prefs.EnabledFlagHolder
import storage.prefs.ViewingSessionPreferences
import storage.prefs.ViewingSessionStore
import support.AppInfoProvider
import support.SoulSdkLogger
import worker.BackgroundJobsStarter
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * The application is the only Context the graph hands out, so objects that live long hold no
     * activity.
     */
    @Provides
    fun provideContext(app: HoleApp): Context = app

    /**
     * One tracker for the process, so BackgroundJobsService and the notification filter see the
     * same visibility state.
     */
    @Provides
    @Singleton
    fun provideAppVisibilityChangeNotifier(app: HoleApp): AppVisibilityTracker = AppVisibilityTracker(app)

    /**
     * The backend's hosts and keys: the system properties hole.apiHost, hole.apiKey and
     * hole.chatApiKey, else the config_* strings (the stand-in server on this machine).
     */
    @Provides
    @Singleton
    fun provideSoulSdk(context: Context, deviceIdProvider: DeviceIdProvider): SoulSdk {
        // One host value serves the API, chat and centrifugo connections alike.
        val host = setting(context, "apiHost", R.string.config_api_host)
        // The version comes from a new AppInfo built by calling provideSdkInfo directly, not
        // through the graph.
        val config = SoulConfig(
            applicationName = context.getString(R.string.app_name),
            applicationVersion = provideSdkInfo().version,
            apiHost = host,
            chatHost = host,
            centrifugoHost = host,
            apiKey = setting(context, "apiKey", R.string.config_api_key),
            chatApiKey = setting(context, "chatApiKey", R.string.config_chat_api_key),
        )
        // Logger, device id provider and reactions factory are all set before build(); the built
        // SDK is the single instance the graph shares.
        return SoulSdkBuilder(context, config)
            .setLogger(SoulSdkLogger())
            .setDeviceIdProvider(deviceIdProvider)
            .setReactionsFactory(app.reaction.DefaultReactionsFactory)
            .build()
    }

    /**
     * Only a null property falls back to the resource, so a property set to an empty value still
     * wins.
     */
    private fun setting(context: Context, name: String, default: Int): String =
        System.getProperty("hole.$name") ?: context.getString(default)

    /**
     * Initialized here, before the SDK or anyone else reads the id: MediaDrm first, then
     * ANDROID_ID, then a stored local id.
     */
    @Provides
    @Singleton
    fun provideDeviceIdProvider(context: Context, userStorage: UserPreferences): DeviceIdProvider =
        DeviceIdProviderImpl(context, userStorage).apply { initProvider(true) }

    /**
     * Reads and writes the default shared preferences; UserPreferences wraps the same file and
     * takes these properties as well.
     */
    @Provides
    @Singleton
    fun provideAnalyticsUserProperties(context: Context): AnalyticsUserProperties =
        SharedPreferencesUserProperties(PreferenceManager.getDefaultSharedPreferences(context))

    @Provides
    @Singleton
    fun provideUserStorage(context: Context, properties: AnalyticsUserProperties): UserPreferences =
        SharedUserPreferences(PreferenceManager.getDefaultSharedPreferences(context), properties)

    /**
     * Unscoped: each injection gets its own AnalyticsPreferences over the default shared
     * preferences; the same holds for ViewingSessionPreferences below.
     */
    @Provides
    fun provideExperimentStorage(context: Context): AnalyticsStore =
        AnalyticsPreferences(PreferenceManager.getDefaultSharedPreferences(context))

    @Provides
    fun provideExperimentOverrides(context: Context): ViewingSessionStore =
        ViewingSessionPreferences(PreferenceManager.getDefaultSharedPreferences(context))

    /**
     * One EnabledFlagHolder for the graph, so every class that injects it reads the same instance.
     */
    @Provides
    @Singleton
    fun provideExperimentConfig(): EnabledFlagHolder = EnabledFlagHolder()

    @Provides
    @Named("local")
    fun provideConsentStorage(context: Context): ConsentStorage =
        ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(context))

    @Provides
    @Named("remote")
    fun provideConsentSoulStorage(sdk: SoulSdk): ConsentStorage = ConsentSoulStorage(sdk)

    /**
     * A new FileProvider2 per injection, built on the application context.
     */
    @Provides
    fun provideRateAppStorage(context: Context): FileProvider2 = FileProvider2(context)

    @Provides
    @Singleton
    fun provideBackgroundJobsStarter(context: Context): BackgroundJobsStarter = BackgroundJobsStarter(context)

    /**
     * The store is a singleton so the changes repository and any other user of it share one cache.
     */
    @Provides
    @Singleton
    fun provideFeedUserStore(): FeedUserStore = FeedUserStoreImpl()

    @Provides
    @Singleton
    fun provideFeedUserChangesRepository(cache: FeedUserStore, usersCache: UsersCache): FeedUserChangesRepository =
        FeedUserChangesRepositoryImpl(cache, usersCache)

    @Provides
    fun provideCheckAppWasRatedUseCase(sdk: SoulSdk): CheckAppWasRatedUseCase = CheckAppWasRatedUseCase(sdk)

    /**
     * Combines the server's rated check, the stored user values and DateUtil's clock; each
     * injection builds a new use case.
     */
    @Provides
    fun provideShouldShowRateAppUseCase(
        checkAppWasRatedUseCase: CheckAppWasRatedUseCase,
        userStorage: UserPreferences,
        dateUtil: DateUtil
    ): ShouldShowRateAppUseCase = ShouldShowRateAppUseCase(checkAppWasRatedUseCase, userStorage, dateUtil)

    /**
     * Unscoped; DateUtil has no fields and only reads the clock when asked.
     */
    @Provides
    fun provideDateUtil(): DateUtil = DateUtil()

    /**
     * The features cache is a singleton, so values the repository caches outlive any single
     * injection of FeaturesRepository.
     */
    @Provides
    @Singleton
    fun provideFeaturesLocalSource(): FeaturesCache = FeaturesCache()

    @Provides
    fun provideFeaturesRemoteSource(sdk: SoulSdk): FeaturesRemoteSource = FeaturesRemoteSource(sdk)

    @Provides
    @Singleton
    fun provideFeaturesRepository(
        localSource: FeaturesCache,
        remoteSource: FeaturesRemoteSource
    ): FeaturesRepository = FeaturesRestRepository(localSource, remoteSource)

    @Provides
    fun provideGoogleUserLocationSource(context: Context): GoogleUserLocationSource =
        GoogleUserLocationSource(context)

    @Provides
    fun provideSoulUserLocationSource(sdk: SoulSdk): SoulUserLocationSource = SoulUserLocationSource(sdk)

    /**
     * LocationProvider is answered by SoulUserLocationRepository, which gets both the Google
     * source and the server's IP location source.
     */
    @Provides
    @Singleton
    fun provideUserLocationRepository(
        googleSource: GoogleUserLocationSource,
        soulSource: SoulUserLocationSource
    ): LocationProvider = SoulUserLocationRepository(googleSource, soulSource)

    /**
     * The notification settings store is a singleton, while the visibility filter below is rebuilt
     * per injection over it and the shared tracker.
     */
    @Provides
    @Singleton
    fun provideNotificationSettingsStorage(context: Context): NotificationSettingsLocalSource =
        NotificationSettingsPreferences(context)

    @Provides
    fun provideNotificationSettingsController(
        configStorage: NotificationSettingsLocalSource,
        appVisibility: AppVisibilityTracker
    ): NotificationVisibilityFilter = NotificationVisibilityFilter(configStorage, appVisibility)

    /**
     * Also called directly by provideSoulSdk for the application version.
     */
    @Provides
    fun provideSdkInfo(): AppInfoProvider = HoleApp.AppInfo()

    /**
     * RxWorkers gets the IO scheduler and the Android main-thread scheduler, in that order; there
     * is one instance for the graph.
     */
    @Provides
    @Singleton
    fun provideRxSchedulers(): RxWorkers = RxWorkers(Schedulers.io(), AndroidSchedulers.mainThread())

    @Provides
    @Singleton
    fun provideLocalizationUtil(): PurchaseItemsHolder = PurchaseItemsHolder()

    /**
     * DefaultAnnouncementProvider is answered by AnnouncementEmojiProvider, built on the
     * application context.
     */
    @Provides
    fun provideResourceProvider(context: Context): DefaultAnnouncementProvider = AnnouncementEmojiProvider(context)
}
