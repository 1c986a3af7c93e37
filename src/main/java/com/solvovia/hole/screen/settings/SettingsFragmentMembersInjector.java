/*
 * Sets a SettingsFragment's presenter field to the given SettingsScreenPresenter, unchecked.
 */
package com.solvovia.hole.screen.settings;

public final class SettingsFragmentMembersInjector {
  public static void injectDependency(SettingsFragment instance,
      SettingsScreenPresenter dependency) {
    instance.presenter = dependency;
  }
}
