/*
 * Passes LifecycleCallbacks tab requests straight to MainFlowNavigator; openProfile sends no id,
 * so the profile opens with null.
 */
package navigation

import lifecycle.LifecycleCallbacks

class TabNavigatorAdapter(
    private val router: MainFlowNavigator
) : LifecycleCallbacks {

    override fun openProfile() {
        router.openProfile()
    }

    override fun openFeed() {
        router.openFeed()
    }

    override fun openChatList() {
        router.openChatList()
    }
}
