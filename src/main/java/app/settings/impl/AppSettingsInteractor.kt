package app.settings.impl

import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase
import com.solvovia.settings.domain.SettingsInteractor
import support.EmailLogBuilder

/**
 * Concrete settings interactor that adds nothing of its own. It forwards the current-user service,
 * payment availability use case, email log builder and Rx workers unchanged to SettingsInteractor.
 */
class AppSettingsInteractor(
    currentUserService: CurrentUserService,
    restoreSubscriptionsUseCase: PaymentAvailabilityUseCase,
    getEmailLogUseCase: EmailLogBuilder,
    workers: RxWorkers
) : SettingsInteractor(
    currentUserService,
    restoreSubscriptionsUseCase,
    getEmailLogUseCase,
    workers
)
