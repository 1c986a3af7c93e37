/*
 * Stores a HoleNotificationSettingsPresenter in a NotificationSettingsFragment's presenter field,
 * overwriting any earlier one.
 */
package com.solvovia.hole.screen.notificationSettings;

public final class NotificationSettingsFragmentMembersInjector {
  public static void injectPresenter(
      NotificationSettingsFragment instance, HoleNotificationSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
