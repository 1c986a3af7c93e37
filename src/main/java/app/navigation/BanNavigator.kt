/*
 * Presenter router whose close action opens the Faq.GotBanned entry through the given router.
 */
package app.navigation

import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.settings.faq.Faq
import routing.PresenterRouter

class BanNavigator(private val router: HoleCiceroneRouter) : PresenterRouter {
    override fun close() {
        router.openFaq(Faq.GotBanned)
    }
}
