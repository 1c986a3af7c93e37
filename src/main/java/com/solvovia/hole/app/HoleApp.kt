/*
 * The application entry point builds the Dagger graph lazily from this instance and injects itself
 * at the start of onCreate. It then sets up file logging, log trees, crash handling, subscription
 * SKUs, report reason codes, analytics delegates, OneSignal and background jobs. The
 * UserTakeDownHandler fields are assigned last. The lazily built component is the one shared
 * state. Every factory override builds a new subcomponent from it for the main activity, workers,
 * background jobs and notification handling.
 */
package com.solvovia.hole.app

import android.app.Application
import com.solvovia.common.payment.domain.SubscriptionIdRegistry
import com.solvovia.common.payment.domain.SubscriptionsIdHolder
import com.solvovia.common.report.NoReasonReportReason
import com.solvovia.common.report.OtherReportReason
import com.solvovia.common.request.takedown.UserTakeDownHandler
import analytics.ActivationAnalytics
import analytics.ApiErrorAnalytics
import analytics.AmplitudeAnalyticsProvider
import analytics.BanScreenAnalytics
import analytics.ChatAnalytics
import analytics.NotificationAnalytics
import analytics.PaygateOfferAnalytics
import analytics.RegistrationAnalytics
import analytics.RequestExpiredAnalytics
import analytics.SettingsAnalytics
import app.analytics.ApiErrorDelegate
import app.analytics.BundleDelegate
import app.analytics.ChatEventDelegate
import app.analytics.NotificationEventDelegate
import app.analytics.PaywallDelegate
import app.analytics.ReportDelegate
import app.analytics.RequestDelegate
import app.analytics.ScreenDelegate
import app.analytics.UserDelegate
import app.di.AppComponent
import com.solvovia.hole.app.di.AppModule
import app.di.DaggerAppComponent
import app.di.settings.CleanOldLogsWorkerComponent
import com.solvovia.hole.app.analytics.amplitude.di.AmplitudeEventWorkerComponentProvider
import com.solvovia.hole.app.analytics.amplitude.di.AmplitudeEventWorkerComponent
import app.di.settings.SettingsSubcomponentParent
import com.solvovia.hole.app.errors.ErrorReporter
import app.main.MainComponent
import app.main.MainComponentFactory
import app.main.MainModule
import app.main.RouterModule
import app.notifications.di.NotificationHandlerComponent
import com.solvovia.hole.app.notifications.di.NotificationHandlerComponentFactory
import app.notifications.di.UploadOneSignalDataComponent
import com.solvovia.hole.app.startup.AnalyticsInitializer
import app.tracking.EventHub
import app.util.CriticalErrorHandler
import app.util.LoggingUncaughtExceptionHandler
import backgroundJobs.BackgroundJobsComponent
import logging.Logger2
import com.solvovia.hole.screen.main.MainActivity
import com.solvovia.common.worker.uploadSimInfo.di.UploadSimInfoWorkerComponent
import support.AppInfoProvider
import support.CrashlyticsTree
import support.FileLogTree
import support.FileLogger
import com.solvovia.sdk.SoulSdk
import com.solvovia.settings.data.CleanOldLogsWorker
import javax.inject.Inject

class HoleApp : Application(),
    MainComponentFactory,
    AmplitudeEventWorkerComponentProvider,
    SettingsSubcomponentParent,
    BackgroundJobsComponent.ParentComponent,
    UploadOneSignalDataComponent.UploadOneSignalDataComponentProvider,
    NotificationHandlerComponentFactory,
    UploadSimInfoWorkerComponent.Factory {

    @Inject
    lateinit var sdk: SoulSdk

    /**
     * Built on first access, which happens at the inject call in onCreate, and then reused by
     * every subcomponent factory below.
     */
    private val component: AppComponent by lazy {
        DaggerAppComponent.builder()
            .appModule(AppModule())
            .app(this)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before UserTakeDownHandler.sdk is set below from the injected sdk.
        component.inject(this)

        // Created before the log trees so that the same logger instance backs both FileLogTree and
        // the uncaught exception handler.
        val fileLogger = FileLogger(
            context = this,
            appInfoProvider = createAppInfo(),
        )

        AnalyticsInitializer.initialize(this)
        Logger2.plant(
            Logger2.DebugTree(),
            FileLogTree(fileLogger),
            CrashlyticsTree()
        )

        ErrorReporter.setCriticalErrorHandler(CriticalErrorHandler())
        // This replaces the process-wide default handler. Uncaught exceptions on any thread
        // without its own handler then reach this handler, which holds the file logger.
        Thread.setDefaultUncaughtExceptionHandler(LoggingUncaughtExceptionHandler(fileLogger))

        configureSubscriptions()
        setDefaultReportReasons()
        registerEventHandlers()
        component.getOneSignalInitializer().initialize()
        initBackground()

        CleanOldLogsWorker.enqueue()

        UserTakeDownHandler.sdk = sdk
        UserTakeDownHandler.currentUserService = component.getCurrentUserService()
    }

    private fun createAppInfo(): AppInfoProvider {
        return AppInfo()
    }

    private fun initBackground() {
        component.getBackgroundJobsStarter().start()
    }

    private fun configureSubscriptions() {
        // A single REGULAR holder maps each period, from the three-day trial to the year, to its
        // SKU id string.
        SubscriptionIdRegistry.setIdHolders(
            listOf(
                SubscriptionsIdHolder(
                    holderId = "REGULAR",
                    trialSkuId = "subscription.month.3day.trial",
                    weekSkuId = "subscription.week",
                    monthSkuId = "subscription.month",
                    threeMonthSkuId = "subscription.3months",
                    yearSkuId = "subscription.year",
                )
            )
        )
        SubscriptionIdRegistry.setFtpMode(false)
    }

    private fun setDefaultReportReasons() {
        OtherReportReason.register("OTHER")
        NoReasonReportReason.register("NO_REASON")
    }

    private fun registerEventHandlers() {
        // The provider is set on EventHub before the delegates are assigned. Each delegate gets
        // one analytics object, and some pairings are not by name: for example, paywall events go
        // to SettingsAnalytics and bundle events go to PaygateOfferAnalytics.
        EventHub.setProvider(AmplitudeAnalyticsProvider(this))

        ScreenDelegate.setDelegate(ActivationAnalytics())
        ChatEventDelegate.setDelegate(ChatAnalytics())
        ApiErrorDelegate.setDelegate(ApiErrorAnalytics())
        ReportDelegate.setDelegate(BanScreenAnalytics())
        UserDelegate.setDelegate(RegistrationAnalytics())
        PaywallDelegate.setDelegate(SettingsAnalytics())
        RequestDelegate.setDelegate(RequestExpiredAnalytics())
        NotificationEventDelegate.setDelegate(NotificationAnalytics())
        BundleDelegate.setDelegate(PaygateOfferAnalytics())
    }

    /**
     * Each call builds a fresh MainComponent bound to the given activity, with new MainModule and
     * RouterModule instances.
     */
    override fun create(target: MainActivity): MainComponent {
        return component.getMainComponent()
            .mainModule(MainModule())
            .routerModule(RouterModule())
            .activity(target)
            .build()
    }

    /**
     * This factory and the ones after it build a new subcomponent from the shared app component on
     * every call, and none of them cache the result.
     */
    override fun provideAmplitudeEventWorkerComponent(): AmplitudeEventWorkerComponent {
        return component.getAmplitudeEventWorkerComponent().build()
    }

    override fun getCleanOldLogsWorkerComponent(): CleanOldLogsWorkerComponent {
        return component.getCleanOldLogsWorkerComponent().build()
    }

    override fun provideUploadOneSignalDataComponent(): UploadOneSignalDataComponent {
        return component.getUploadOneSignalDataComponent().create()
    }

    /**
     * This create() is the UploadSimInfoWorkerComponent.Factory method, separate from the
     * create(MainActivity) overload above.
     */
    override fun create(): UploadSimInfoWorkerComponent {
        return component.getUploadSimInfoWorkerComponent().create()
    }

    override fun getComponent(): BackgroundJobsComponent {
        return component.getBackgroundJobsComponent().build()
    }

    override fun getNotificationHandlerComponent(): NotificationHandlerComponent {
        return component.getNotificationHandlerComponent().build()
    }

    /**
     * Supplies fixed version and hash strings, which createAppInfo hands to the FileLogger built
     * in onCreate.
     */
    internal class AppInfo : AppInfoProvider {
        override val version: String = "1.6.595"
        override val hash: String = "34a32c631210eea6dd4b375c596cbfb5"
    }
}
