package app.profile

import com.solvovia.hole.screen.profile.ProfileFragment

interface ProfileComponent {
    fun inject(fragment: ProfileFragment)

    /**
     * Each setter returns the builder so calls can be chained before build().
     */
    interface Builder {
        fun domainModule(module: ProfileDomainModule): Builder

        fun targetId(targetId: Int?): Builder

        fun build(): ProfileComponent

        fun presenterModule(module: ProfilePresenterFactory): Builder

        fun fragment(fragment: ProfileFragment): Builder
    }
}
