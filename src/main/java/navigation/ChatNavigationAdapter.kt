package navigation

import app.authflow.view.AuthFlowView

class ChatNavigationAdapter(
    private val router: MainFlowNavigator
) : AuthFlowView {

    override fun onStart() {
        router.openProfile()
    }

    /**
     * A payment error opens the profile for the paygate (1001), while start opens the default null one.
     */
    override fun onPaymentError() {
        router.openProfile(1001)
    }

    override fun navigateAfterLike(userId: String) {
        router.openChatWithUser(userId)
    }
}
