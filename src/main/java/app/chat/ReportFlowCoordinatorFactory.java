/*
 * Supplies the report flow's TransitionAwareNavigator, built by
 * ReportFlowModule.provideFlowNavigator from a MainActivity and a ReportFlowFragment. Both are
 * taken from their providers on every get() call and passed in a fixed order, activity first and
 * fragment second. The result is then null-checked before it is returned.
 */
package app.chat;

import app.reportflow.navigation.TransitionAwareNavigator;
import com.solvovia.hole.screen.main.MainActivity;
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportFlowCoordinatorFactory implements Factory<TransitionAwareNavigator> {
  private final ReportFlowModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<ReportFlowFragment> reportFlowFragmentProvider;

  public ReportFlowCoordinatorFactory(ReportFlowModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<ReportFlowFragment> reportFlowFragmentProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.reportFlowFragmentProvider = reportFlowFragmentProvider;
  }

  public static ReportFlowCoordinatorFactory create(ReportFlowModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<ReportFlowFragment> reportFlowFragmentProvider) {
    return new ReportFlowCoordinatorFactory(module, mainActivityProvider, reportFlowFragmentProvider);
  }

  public static TransitionAwareNavigator proxyProvideReportFlowCoordinator(ReportFlowModule instance,
      MainActivity mainActivity, ReportFlowFragment reportFlowFragment) {
    // A null navigator from the module makes Preconditions.checkNotNull throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNull(instance.provideFlowNavigator(mainActivity, reportFlowFragment));
  }

  @Override
  public TransitionAwareNavigator get() {
    // Java evaluates the arguments left to right, so the activity provider runs before the
    // fragment provider. If the activity provider throws, the fragment provider is never called.
    return proxyProvideReportFlowCoordinator(module, mainActivityProvider.get(), reportFlowFragmentProvider.get());
  }
}
