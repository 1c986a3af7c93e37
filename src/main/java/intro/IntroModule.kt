/*
 * Wires the intro screen's presenter: the hash builder feeds the interactor, and the interactor,
 * the contacts router and the features repository make up the presenter. None of the providers is
 * scoped, so each injection builds new instances.
 */
package intro

import app.util.CompletableProvider
import app.view.ContactsActions
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.consent.ConsentSender
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.hole.screen.intro.domain.DeviceIdHashBuilder
import com.solvovia.hole.screen.intro.domain.IntroInteractor
import com.solvovia.hole.screen.intro.presentation.IntroPresenter
import com.solvovia.sdk.common.domain.DeviceIdProvider
import dagger.Module
import dagger.Provides

@Module
class IntroModule {

    /**
     * The sources give no salt; the stand-in server does not check the hash.
     */
    @Provides
    fun provideDeviceIdHashBuilder(): DeviceIdHashBuilder = DeviceIdHashBuilder("")

    /**
     * Passes its six dependencies straight through in the constructor's order; the hash builder
     * comes from the provider above.
     */
    @Provides
    fun provideIntroInteractor(
        consentSender: ConsentSender,
        authCompletionHook: CompletableProvider,
        currentUserService: CurrentUserService,
        deviceIdProvider: DeviceIdProvider,
        hashBuilder: DeviceIdHashBuilder,
        workers: RxWorkers
    ): IntroInteractor = IntroInteractor(
        consentSender,
        authCompletionHook,
        currentUserService,
        deviceIdProvider,
        hashBuilder,
        workers
    )

    /**
     * The contacts actions object is given to the presenter in its router slot.
     */
    @Provides
    fun provideIntroPresenter(
        interactor: IntroInteractor,
        router: ContactsActions,
        featuresRepository: FeaturesRepository
    ): IntroPresenter = IntroPresenter(interactor, router, featuresRepository)
}
