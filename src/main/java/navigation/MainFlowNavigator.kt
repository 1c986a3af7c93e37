/*
 * Lists the navigation actions of the main flow: switching tabs, opening chats, profile, settings,
 * legal and system screens, showing dialogs, and showing or hiding the bottom bar.
 */
package navigation

import paygate.arguments.FlowArguments
import chat.model.ChatKey
import com.solvovia.settings.faq.Faq
import support.EmailLog

interface MainFlowNavigator {
    fun openAppSettings()

    fun hideBottomBar()

    fun openNotificationSettings()

    fun openSettings()

    fun goBack()

    fun close()

    fun openPrivacyPolicy()

    fun openFeed()

    fun openChatList()

    fun openChatWithUser(userId: String)

    /**
     * With the default null, callers can open the profile without an id; overrides cannot
     * redeclare the default, so they receive null when it is omitted.
     */
    fun openProfile(userId: Int? = null)

    fun openGoogleServicesStore()

    fun openAuthFlow()

    fun openOnboarding()

    fun sendEmailLog(emailLog: EmailLog)

    fun openFaq(faq: Faq)

    fun openTerms()

    fun openLocationSettings()

    fun openBanned()

    fun showAnnouncementRemovedDialog()

    fun openChat(chatId: ChatKey)

    fun showKickedDialog(reason: String)

    fun openPaygate(flowArguments: FlowArguments?)

    fun showBottomBar()
}
