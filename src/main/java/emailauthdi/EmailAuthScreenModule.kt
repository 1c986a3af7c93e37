/*
 * Provides the email sign-in presenter, built new on each request because it is unscoped, from the
 * interactor and router that the graph supplies.
 */
package emailauthdi

import com.solvovia.auth.email.domain.EmailAuthInteractor
import com.solvovia.hole.screen.emailAuth.EmailAuthPresenterImpl
import dagger.Module
import dagger.Provides
import navigation.AuthRouter

@Module
class EmailAuthScreenModule {

    @Provides
    fun provideEmailAuthPresenter(
        interactor: EmailAuthInteractor,
        router: AuthRouter
    ): EmailAuthPresenterImpl = EmailAuthPresenterImpl(interactor, router)
}
