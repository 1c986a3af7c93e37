package navigation

import app.authflow.view.AuthFlowView

class ChatNavigationAdapter(
    private val router: MainFlowNavigator
) : AuthFlowView {

    override fun onStart() {
        router.openProfile()
    }

    /**
     * Stop opens a fixed profile id, while start opens the default null one.
     */
    override fun onStop() {
        router.openProfile(1001)
    }

    override fun showError(userId: String) {
        router.openChatWithUser(userId)
    }
}
