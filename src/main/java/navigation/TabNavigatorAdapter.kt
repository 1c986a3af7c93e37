package navigation

import lifecycle.LifecycleCallbacks

/**
 * Each callback also switches the bottom-bar tab, because the implementation's tab openers do.
 */
class TabNavigatorAdapter(
    private val router: MainFlowNavigator
) : LifecycleCallbacks {

    override fun onStart() {
        router.openProfile()
    }

    override fun onStop() {
        router.openFeed()
    }

    override fun onDestroy() {
        router.openChatList()
    }
}
