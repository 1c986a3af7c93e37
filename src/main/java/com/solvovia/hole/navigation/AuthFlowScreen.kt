/*
 * Cicerone screens for the auth flow: the outer screen builds AuthFlowFragment, and its nested
 * screens build IntroFragment and EmailAuthFragment, each through that fragment's factory method
 * with no arguments.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.authFlow.AuthFlowFragment
import com.solvovia.hole.screen.emailAuth.EmailAuthFragment
import com.solvovia.hole.screen.intro.IntroFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class AuthFlowScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = AuthFlowFragment.createInstance()

    class IntroScreen: SupportAppScreen() {
        override fun getFragment(): Fragment = IntroFragment.newInstance()
    }

    class EmailAuthScreen: SupportAppScreen() {
        override fun getFragment(): Fragment = EmailAuthFragment.newInstance()
    }

}
