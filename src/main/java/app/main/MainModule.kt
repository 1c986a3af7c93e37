/*
 * Supplies MainActivity's graph with its presenter, interactor, notification settings, sign-in and
 * billing objects. Most providers are unscoped, so Dagger calls them anew for each injection
 * point. Only FragmentRelay carries ActivityScope, which makes one relay shared by MainPresenter
 * here and by HoleCiceroneRouter in RouterModule.
 */
package app.main

import android.content.Context
import android.location.Geocoder
import app.fragments.FragmentRelay
import app.notification.SdkNotificationSource
import app.payment.local.PurchaseItemsHolder
import app.permissions.PermissionChecker
import app.storage.UserPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.StandInGoogleSignInClient
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.arch.ExceptionHandlingScope
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.LogoutUseCase
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsLocalSource
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsRepository
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsRepositoryImpl
import com.solvovia.common.location.GetAddressUseCase
import com.solvovia.common.location.LocationProvider
import com.solvovia.common.payment.data.PurchaseRepository
import com.solvovia.common.payment.data.SubscriptionPurchaseGoogleRepository
import com.solvovia.common.payment.domain.GooglePlayBillingClient
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase
import com.solvovia.common.payment.domain.PurchaseUpdateListener
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.screen.main.MainActivity
import com.solvovia.hole.screen.main.MainPresenter
import com.solvovia.hole.screen.main.domain.MainInteractor
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides

@Module
class MainModule(

) {

    /**
     * Arguments are reordered into MainInteractor's constructor order: notificationConfig moves
     * from first place here to sixth place there.
     */
    @Provides
    fun provideMainInteractor(
        notificationConfig: NotificationSettingsLocalSource,
        logoutInteractor: LogoutUseCase,
        userService: CurrentUserService,
        userStorage: UserPreferences,
        analyticsUserProperties: AnalyticsUserProperties,
        permissionsProvider: PermissionChecker,
        workers: RxWorkers
    ) =
        MainInteractor(
            logoutInteractor,
            userService,
            userStorage,
            analyticsUserProperties,
            permissionsProvider,
            notificationConfig,
            workers
        )

    @Provides
    fun provideSdkNotificationSource(sdk: SoulSdk) =
        SdkNotificationSource(sdk)

    /**
     * The cast exposes the implementation under its interface type, so anything requesting
     * NotificationSettingsRepository receives this local-plus-SDK pair.
     */
    @Provides
    fun provideNotificationSettingsRepository(
        local: NotificationSettingsLocalSource,
        remote: SdkNotificationSource
    ) = NotificationSettingsRepositoryImpl(local, remote) as NotificationSettingsRepository

    @Provides
    fun providePermissionsProvider(context: Context) = PermissionChecker(context)

    @Provides
    fun provideMainPresenter(
        interactor: MainInteractor,
        router: HoleCiceroneRouter,
        fragmentsSwitchingBus: FragmentRelay
    ): MainPresenter = MainPresenter(interactor, router, fragmentsSwitchingBus)

    /**
     * Unscoped, so each injection point gets its own ExceptionHandlingScope.
     */
    @Provides
    fun provideArchHelper(): ExceptionHandlingScope = ExceptionHandlingScope()

    /**
     * ActivityScope keeps one FragmentRelay per MainComponent; without it the presenter and the
     * router would hold different relays.
     */
    @Provides
    @ActivityScope
    fun provideFragmentsSwitchingBus(): FragmentRelay = FragmentRelay()

    /**
     * A new Geocoder is wrapped around the context on every call, since this provider is unscoped.
     */
    @Provides
    fun provideAddressUseCase(context: Context, userLocationSource: LocationProvider) =
        GetAddressUseCase(Geocoder(context), userLocationSource)

    /**
     * Builds sign-in options on the default sign-in set, asking for an ID token for the given
     * client ID and for the user's email.
     */
    @Provides
    fun provideGoogleSignInClient(activity: MainActivity): GoogleSignInClient = StandInGoogleSignInClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_SIGN_IN_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
    )

    @Provides
    fun provideBillingClient(activity: MainActivity): GooglePlayBillingClient {
        // The one listener is handed both to the billing client and to GooglePlayBillingClient, so
        // purchase updates reported by the client reach the wrapper.
        val listener = PurchaseUpdateListener()
        val billingClient = com.android.billingclient.api.StandInBillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(listener)
            .build()
        return GooglePlayBillingClient(activity, billingClient, listener)
    }

    /**
     * PurchaseRepository requests resolve to the subscription repository built on the billing
     * client above; because that provider is unscoped, each request gets a fresh billing client.
     */
    @Provides
    fun provideSubscriptionPurchaseRepository(
        client: GooglePlayBillingClient,
        sdk: SoulSdk
    ): PurchaseRepository = SubscriptionPurchaseGoogleRepository(client, sdk)

    @Provides
    fun providePaymentAvailabilityUseCase(
        repository: PurchaseRepository,
        localSource: PurchaseItemsHolder,
        sdk: SoulSdk
    ): PaymentAvailabilityUseCase = PaymentAvailabilityUseCase(repository, localSource, sdk)

    @Provides
    fun provideSubscriptionRemoteSource(sdk: SoulSdk) =
        PatchSpecialProposalUseCase(sdk)
}
