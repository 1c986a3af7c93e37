/*
 * Assigns a SuccessReportPresenter from the report.success.presentation package to a
 * SuccessReportFragment's presenter field without null checks.
 */
package com.solvovia.hole.screen.reportUserFlow.success;

import report.success.presentation.SuccessReportPresenter;

public final class SuccessReportFragmentMembersInjector {
  public static void injectDependency(SuccessReportFragment instance,
      SuccessReportPresenter dependency) {
    instance.presenter = dependency;
  }
}
