/*
 * Supplies reaction data: an SDK-backed remote source wrapped by a dao. Both are unscoped and are
 * built anew per injection.
 */
package app.di

import com.solvovia.common.data.reactions.ReactionsDao
import com.solvovia.common.data.reactions.ReactionsRemoteSource
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides

@Module
internal class ReactionsModule {

    @Provides
    fun provideReactionsRemoteSource(sdk: SoulSdk): ReactionsRemoteSource = ReactionsRemoteSource(sdk)

    @Provides
    fun provideReactionsDao(remoteSource: ReactionsRemoteSource): ReactionsDao = ReactionsDao(remoteSource)
}
