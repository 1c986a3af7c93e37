package app.settings.di

import com.solvovia.hole.screen.settings.SettingsFragment

/**
 * Graph for one SettingsFragment, built through the nested builder.
 */
interface SettingsComponent {
    fun inject(fragment: SettingsFragment)

    /**
     * The builder takes the fragment before build() creates the component.
     */
    interface SettingsSubcomponentBuilder {
        fun setFragment(fragment: SettingsFragment): SettingsSubcomponentBuilder
        fun build(): SettingsComponent
    }
}
