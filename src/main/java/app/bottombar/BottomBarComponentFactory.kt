/*
 * Contract for obtaining a BottomBarComponent tied to a given BottomBarFragment.
 */
package app.bottombar

import com.solvovia.hole.screen.bottombar.BottomBarFragment

interface BottomBarComponentFactory {

    fun create(fragment: BottomBarFragment): BottomBarComponent

}
