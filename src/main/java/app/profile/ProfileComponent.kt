/*
 * Dagger subcomponent that injects the profile fragment. Its builder takes the domain and
 * presenter modules and binds the fragment and a nullable target id as instances.
 */
package app.profile

import com.solvovia.hole.screen.profile.ProfileFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [ProfileDomainModule::class, ProfilePresenterFactory::class])
interface ProfileComponent {
    fun inject(fragment: ProfileFragment)

    @Subcomponent.Builder
    interface Builder {
        fun domainModule(module: ProfileDomainModule): Builder

        @BindsInstance
        fun targetId(targetId: Int?): Builder

        fun build(): ProfileComponent

        fun presenterModule(module: ProfilePresenterFactory): Builder

        @BindsInstance
        fun fragment(fragment: ProfileFragment): Builder
    }
}
