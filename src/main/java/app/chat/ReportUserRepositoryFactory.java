/*
 * Supplies a UserReporter, built by ReportFlowModule.provideReportUserUseCase from the SoulSdk.
 * ReportUserInteractorFactory takes this type as a dependency.
 */
package app.chat;

import com.solvovia.common.report.UserReporter;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportUserRepositoryFactory implements Factory<UserReporter> {
  private final ReportFlowModule module;

  private final Provider<SoulSdk> sdkProvider;

  public ReportUserRepositoryFactory(ReportFlowModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static ReportUserRepositoryFactory create(ReportFlowModule module,
      Provider<SoulSdk> sdkProvider) {
    return new ReportUserRepositoryFactory(module, sdkProvider);
  }

  public static UserReporter proxyProvideReportUserRepository(ReportFlowModule instance,
      SoulSdk sdk) {
    // The value bound as UserReporter is the return of provideReportUserUseCase. A null return
    // throws NullPointerException in Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.provideReportUserUseCase(sdk));
  }

  @Override
  public UserReporter get() {
    // The SDK is resolved again on each call, and nothing is cached here.
    return proxyProvideReportUserRepository(module, sdkProvider.get());
  }
}
