package app.profile

import com.solvovia.hole.screen.profile.ProfileFragment

/**
 * Implemented by MainFlowFragment, which ProfileFragment reaches as its parent.
 */
interface ProfileComponentFactory {
    fun createComponent(fragment: ProfileFragment, screenToOpen: Int?): ProfileComponent
}
