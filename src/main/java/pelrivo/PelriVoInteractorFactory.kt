package pelrivo

import app.storage.UserPreferences
import com.solvovia.common.arch.RxWorkers
import com.solvovia.pelriVo.domain.PelriVoInteractor
import com.solvovia.sdk.SoulSdk

/**
 * Holds no state and builds a new interactor on every call.
 */
class PelriVoInteractorFactory {
    fun createInteractor(
        storage: UserPreferences,
        sdk: SoulSdk,
        workers: RxWorkers
    ): PelriVoInteractor {
        return PelriVoInteractor(storage, sdk, workers)
    }
}
