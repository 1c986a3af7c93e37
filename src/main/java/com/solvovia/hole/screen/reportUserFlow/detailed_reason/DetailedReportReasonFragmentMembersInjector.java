/*
 * Puts a DetailedReportReasonScreenPresenter into a DetailedReportReasonFragment's presenter field
 * through a setter named injectDependency.
 */
package com.solvovia.hole.screen.reportUserFlow.detailed_reason;

public final class DetailedReportReasonFragmentMembersInjector {
  public static void injectDependency(DetailedReportReasonFragment instance,
      DetailedReportReasonScreenPresenter dependency) {
    instance.presenter = dependency;
  }
}
