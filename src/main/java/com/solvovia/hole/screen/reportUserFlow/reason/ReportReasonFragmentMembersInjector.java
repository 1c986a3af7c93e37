/*
 * Puts a ReasonScreenPresenter into a ReportReasonFragment's presenter field, storing whatever
 * reference is passed.
 */
package com.solvovia.hole.screen.reportUserFlow.reason;

public final class ReportReasonFragmentMembersInjector {
  public static void injectDependency(ReportReasonFragment instance,
      ReasonScreenPresenter dependency) {
    instance.presenter = dependency;
  }
}
