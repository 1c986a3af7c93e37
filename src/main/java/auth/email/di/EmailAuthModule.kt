/*
 * Dagger module that builds the email-auth interactor and its REST-backed repository. Dagger
 * satisfies the EmailAuthRepository parameter of createInteractor with the result of
 * createRepository, which links the two providers. Neither method has a scope annotation, so
 * Dagger calls it again for each injection.
 */
package auth.email.di

import app.storage.UserPreferences
import app.util.CompletableProvider
import com.solvovia.auth.email.data.EmailAuthRepository
import com.solvovia.auth.email.data.EmailAuthRestRepository
import com.solvovia.auth.email.domain.EmailAuthInteractor
import com.solvovia.common.arch.RxWorkers
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides
import storage.prefs.ViewingSessionStore

@Module
class EmailAuthModule {

    /**
     * The CompletableProvider is passed in as emailAuthHook. Parameter names differ from the
     * constructor argument names, so read the named arguments to see which value goes where.
     */
    @Provides
    fun createInteractor(
        authCompletedHook: CompletableProvider,
        repository: EmailAuthRepository,
        userStorage: UserPreferences,
        workers: RxWorkers
    ): EmailAuthInteractor = EmailAuthInteractor(
        repository = repository,
        emailAuthHook = authCompletedHook,
        userStorage = userStorage,
        workers = workers
    )

    /**
     * Returns the REST implementation behind the interface. It is built from the SDK, the user
     * preferences and the viewing-session store.
     */
    @Provides
    fun createRepository(
        sdk: SoulSdk,
        userStorage: UserPreferences,
        requestStorage: ViewingSessionStore
    ): EmailAuthRepository = EmailAuthRestRepository(
        sdk = sdk,
        userStorage = userStorage,
        requestStorage = requestStorage
    )
}
