package app.settings.router

import com.solvovia.settings.faq.Faq
import navigation.MainFlowNavigator
import support.EmailLog

/**
 * Maps the settings hooks onto the main flow navigator: FAQ, notification settings, privacy policy,
 * terms, the intro after the account is deleted, the log e-mail, and back.
 */
class SettingsRouterImpl(
    private val router: MainFlowNavigator
) : SettingsRouter {

    override fun onStart() {
        router.openFaq(Faq.General)
    }

    override fun onStop() {
        router.openBottomSheetMenu()
    }

    override fun onResume() {
        router.openMenu()
    }

    override fun onRefresh() {
        router.openOnboarding()
    }

    override fun onEvent(emailLog: EmailLog) {
        router.sendEmailLog(emailLog)
    }

    override fun onClear() {
        router.openAuth()
    }

    override fun close() {
        router.goBack()
    }
}
