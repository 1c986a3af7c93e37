/*
 * Dagger module that builds the settings interactor and presenter and supplies feedback e-mail
 * strings from Android resources. The interactor it provides feeds the presenter provider, which
 * also takes the router bound by the dependency module.
 */
package app.settings.di

import android.content.Context
import app.settings.impl.AppSettingsInteractor
import app.settings.router.SettingsRouter
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase
import com.solvovia.hole.R
import com.solvovia.hole.screen.settings.SettingsScreenPresenter
import dagger.Module
import dagger.Provides
import support.EmailLogBuilder
import support.StringsProvider

@Module
class SettingsModule {
    /**
     * Each request creates a new interactor, because the method carries no scope annotation.
     */
    @Provides
    fun provideAppSettingsInteractor(
        currentUserService: CurrentUserService,
        restoreSubscriptionsUseCase: PaymentAvailabilityUseCase,
        getEmailLogUseCase: EmailLogBuilder,
        workers: RxWorkers,
    ): AppSettingsInteractor =
        AppSettingsInteractor(
            currentUserService,
            restoreSubscriptionsUseCase,
            getEmailLogUseCase,
            workers,
        )

    /**
     * The presenter gets the interactor from the provider above and also takes the current user
     * service directly.
     */
    @Provides
    fun provideSettingsPresenter(
        interactor: AppSettingsInteractor,
        currentUserService: CurrentUserService,
        router: SettingsRouter,
    ): SettingsScreenPresenter =
        SettingsScreenPresenter(
            interactor,
            currentUserService,
            router,
        )

    @Provides
    fun provideLocalSettings(context: Context): StringsProvider {
        // Each getter reads its string resource at call time, and the e-mail list always holds
        // exactly one address.
        return object : StringsProvider {
            // Feedback e-mail subject
            override fun getSubject(): String = context.getString(R.string.feedback_email_subject)

            // Customer care address
            override fun getEmailList(): List<String> =
                listOf(context.getString(R.string.feedback_email_address))

            // Feedback e-mail body
            override fun getHat(): String = context.getString(R.string.feedback_email_body)
        }
    }
}
