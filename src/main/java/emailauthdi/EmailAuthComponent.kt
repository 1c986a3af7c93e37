/*
 * Injects EmailAuthFragment; its builder takes both modules and the fragment itself before build.
 */
package emailauthdi

import auth.email.di.EmailAuthModule
import com.solvovia.hole.screen.emailAuth.EmailAuthFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The email sign-in screen's component, a child of the auth flow's.
 */
@Subcomponent(modules = [EmailAuthModule::class, EmailAuthScreenModule::class])
interface EmailAuthComponent {

    fun inject(fragment: EmailAuthFragment)

    @Subcomponent.Builder
    interface Builder {
        fun emailAuthModule(module: EmailAuthModule): Builder

        fun emailAuthScreenModule(module: EmailAuthScreenModule): Builder

        // Binds this fragment object into the graph, so providers in either module can take
        // EmailAuthFragment as a parameter.
        @BindsInstance
        fun emailAuthFragment(fragment: EmailAuthFragment): Builder

        fun build(): EmailAuthComponent
    }
}
