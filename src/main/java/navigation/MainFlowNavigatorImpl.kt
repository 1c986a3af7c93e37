/*
 * Implements MainFlowNavigator by handing each action to one of four routers or to the bottom bar
 * helper. Tab screens select their bar tab and forward on flowRouter, settings screens replace on
 * bottomSheetRouter, onboarding replaces on overlayRouter, and app-wide screens, dialogs and
 * external pages go through holeRouter. goBack dismisses a collapsed bottom sheet if there is one
 * and exits the flow only when it dismissed nothing.
 */
package navigation

import com.solvovia.bottombar.BottomBarPresenter
import com.solvovia.bottombar.ui.BottomBarNavigationHelper
import com.solvovia.hole.R
import com.solvovia.hole.common.ui.view.BottomSheetFragmentContainer
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.navigation.MainFlowScreen
import com.solvovia.hole.navigation.OnboardingScreen
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import paygate.arguments.FlowArguments
import chat.model.ChatKey
import com.solvovia.settings.faq.Faq
import support.EmailLog

class MainFlowNavigatorImpl(
    private val root: MainFlowFragment,
    private val holeRouter: HoleCiceroneRouter,
    private val flowRouter: HoleRouter,
    private val overlayRouter: HoleRouter,
    private val bottomSheetRouter: HoleRouter,
    private val bottomBarHelper: BottomBarNavigationHelper
) : MainFlowNavigator {

    /**
     * Returns true only when a fragment sits in R.id.fragment, the sheet container view exists and
     * the sheet is collapsed; every other case changes nothing and returns false.
     */
    private fun closeBottomSheet(): Boolean {
        val bottomSheetFragment =
            root.childFragmentManager.findFragmentById(R.id.fragment)
        if (bottomSheetFragment != null) {
            // root.view is null when the fragment has no view, which also ends in false.
            val bottomSheetContainer = root.view?.findViewById<BottomSheetFragmentContainer>(
                R.id.mainFlowBottomSheetContainer
            )
            if (bottomSheetContainer != null) {
                if (bottomSheetContainer.isCollapsed()) {
                    // The sheet view is dismissed and bottomSheetRouter steps back, so both the
                    // view and the router stack drop the sheet.
                    bottomSheetContainer.dismissSheet()
                    bottomSheetRouter.back()
                    return true
                }
            }
        }

        return false
    }

    override fun goBack() {
        if (closeBottomSheet()) return

        flowRouter.exit()
    }

    override fun openFeed() {
        // Each tab opener selects the bar tab and then forwards the matching screen on flowRouter.
        bottomBarHelper.switchTab(BottomBarPresenter.Tab.Feed)
        flowRouter.forward(MainFlowScreen.FeedMainScreen())
    }

    override fun openChatList() {
        bottomBarHelper.switchTab(BottomBarPresenter.Tab.ChatList)
        flowRouter.forward(MainFlowScreen.ChatListScreen())
    }

    override fun openProfile(userId: Int?) {
        bottomBarHelper.switchTab(BottomBarPresenter.Tab.Profile)
        // The id passes through unchanged, so a call without an argument opens ProfileScreen with
        // null.
        flowRouter.forward(MainFlowScreen.ProfileScreen(userId))
    }

    override fun openAppSettings() {
        holeRouter.openAppSettings()
    }

    override fun close() {
        // Closing goes through the root fragment's back handling rather than a router.
        root.onBackPressed()
    }

    override fun openPrivacyPolicy() {
        holeRouter.openPrivacyPolicy()
    }

    override fun openFaq(faq: Faq) {
        holeRouter.openFaq(faq)
    }

    override fun openGoogleServicesStore() {
        holeRouter.openGoogleServicesStore()
    }

    override fun openAuthFlow() {
        holeRouter.openAuthFlow()
    }

    override fun openOnboarding() {
        overlayRouter.replace(OnboardingScreen())
    }

    override fun sendEmailLog(emailLog: EmailLog) {
        holeRouter.shareEmailLog(emailLog)
    }

    override fun openTerms() {
        holeRouter.openTerms()
    }

    override fun openLocationSettings() {
        holeRouter.openLocationSettings()
    }

    override fun openChatWithUser(userId: String) {
        // A plain user id is wrapped as ChatKey.UserId, while openChat takes a ready ChatKey.
        holeRouter.openChat(ChatKey.UserId(userId))
    }

    override fun hideBottomBar() {
        bottomBarHelper.hideBottomBar()
    }

    override fun showKickedDialog(reason: String) {
        holeRouter.showKickedDialog(reason)
    }

    override fun openBanned() {
        holeRouter.openBanned()
    }

    override fun openNotificationSettings() {
        // replace swaps the bottom sheet's current screen instead of stacking a new one, as
        // openSettings does too.
        bottomSheetRouter.replace(MainFlowScreen.NotificationSettingsScreen())
    }

    override fun openPaygate(flowArguments: FlowArguments?) {
        holeRouter.openPaygate(flowArguments)
    }

    override fun showAnnouncementRemovedDialog() {
        holeRouter.showAnnouncementRemovedDialog()
    }

    override fun openChat(chatId: ChatKey) {
        holeRouter.openChat(chatId)
    }

    override fun showBottomBar() {
        // Showing calls ensureBottomBar on the helper, not a dedicated show method.
        bottomBarHelper.ensureBottomBar()
    }

    override fun openSettings() {
        bottomSheetRouter.replace(MainFlowScreen.SettingsScreen())
    }
}
