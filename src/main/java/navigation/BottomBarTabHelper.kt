/*
 * Gives BottomBarNavigationHelper the main flow's bottom bar setup: the container view id and the
 * fragment placed in it.
 */
package navigation

import androidx.fragment.app.Fragment
import com.solvovia.bottombar.ui.BottomBarNavigationHelper
import com.solvovia.bottombar.ui.TabSwitchingBus
import com.solvovia.hole.R
import com.solvovia.hole.screen.bottombar.BottomBarFragment
import com.solvovia.hole.screen.mainFlow.MainFlowFragment

class BottomBarTabHelper(
    root: MainFlowFragment,
    tabSwitchingBus: TabSwitchingBus
) : BottomBarNavigationHelper(root, tabSwitchingBus) {

    override val containerId: Int = R.id.bottomBarContainer

    /**
     * A custom getter, so create is called again on every read.
     */
    override val bottomBarFragment: Fragment
        get() = BottomBarFragment.create()
}
