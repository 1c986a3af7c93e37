package emailauthdi

import com.solvovia.hole.screen.emailAuth.EmailAuthFragment

/**
 * Implemented by the fragment that hosts the email sign-in screen.
 */
interface EmailAuthComponentProvider {
    fun buildEmailAuthComponent(target: EmailAuthFragment): EmailAuthComponent
}
