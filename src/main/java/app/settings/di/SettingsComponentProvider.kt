/*
 * Supplies a settings subcomponent for a given settings fragment.
 */
package app.settings.di

import com.solvovia.hole.screen.settings.SettingsFragment

interface SettingsComponentProvider {
    fun componentFor(fragment: SettingsFragment): SettingsComponent
}
