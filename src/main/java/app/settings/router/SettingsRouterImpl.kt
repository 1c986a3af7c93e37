package app.settings.router

import com.solvovia.settings.faq.Faq
import navigation.MainFlowNavigator
import support.EmailLog

/**
 * Maps the settings navigation onto the main flow navigator: FAQ, notification settings, privacy policy,
 * terms, the intro after the account is deleted, the log e-mail, and back.
 */
class SettingsRouterImpl(
    private val router: MainFlowNavigator
) : SettingsRouter {

    override fun openFaq() {
        router.openFaq(Faq.General)
    }

    override fun openNotificationSettings() {
        router.openNotificationSettings()
    }

    override fun openPrivacyPolicy() {
        router.openPrivacyPolicy()
    }

    override fun openIntroAfterDelete() {
        router.openAuthFlow()
    }

    override fun shareEmailLog(emailLog: EmailLog) {
        router.sendEmailLog(emailLog)
    }

    override fun openTerms() {
        router.openTerms()
    }

    override fun close() {
        router.goBack()
    }
}
