/*
 * Dagger subcomponent that injects the settings fragment from the settings, router and device-info
 * modules; its builder takes the fragment before build.
 */
package app.settings.di

import app.di.settings.DeviceInfoModule
import com.solvovia.hole.screen.settings.SettingsFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [SettingsModule::class, SettingsDependencyModule::class, DeviceInfoModule::class])
interface SettingsComponent {
    fun inject(fragment: SettingsFragment)

    @Subcomponent.Builder
    interface SettingsSubcomponentBuilder {
        // Makes the fragment itself available for injection in this graph.
        @BindsInstance
        fun fragment(fragment: SettingsFragment): SettingsSubcomponentBuilder
        fun build(): SettingsComponent
    }
}
