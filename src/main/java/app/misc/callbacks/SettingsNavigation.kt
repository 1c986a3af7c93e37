package app.misc.callbacks

import support.EmailLog

/**
 * The screens the settings screen opens: FAQ, notification settings, privacy policy, terms, the
 * intro after the account is deleted, and sharing the log e-mail.
 */
interface SettingsNavigation {

    fun openFaq()

    fun openNotificationSettings()

    fun openPrivacyPolicy()

    fun openIntroAfterDelete()

    fun shareEmailLog(emailLog: EmailLog)

    fun openTerms()
}
