/*
 * Builds a profile component for a fragment and optional target id.
 */
package app.profile

import com.solvovia.hole.screen.profile.ProfileFragment

interface ProfileComponentProvider {
    fun profileComponent(fragment: ProfileFragment, targetId: Int?): ProfileComponent
}
