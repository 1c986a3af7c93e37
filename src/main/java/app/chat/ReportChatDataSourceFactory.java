/*
 * Supplies a UserFetcher by passing the SoulSdk from sdkProvider into
 * ReportFlowModule.provideGetUserUseCase. get() resolves the SDK first and then delegates to the
 * static proxy.
 */
package app.chat;

import app.storage.UserFetcher;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportChatDataSourceFactory implements Factory<UserFetcher> {
  private final ReportFlowModule module;

  private final Provider<SoulSdk> sdkProvider;

  public ReportChatDataSourceFactory(ReportFlowModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static ReportChatDataSourceFactory create(ReportFlowModule module,
      Provider<SoulSdk> sdkProvider) {
    return new ReportChatDataSourceFactory(module, sdkProvider);
  }

  public static UserFetcher proxyProvideReportChatDataSource(ReportFlowModule instance,
      SoulSdk sdk) {
    // The value bound as UserFetcher is the return of provideGetUserUseCase. A null result makes
    // Preconditions.checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(instance.provideGetUserUseCase(sdk));
  }

  @Override
  public UserFetcher get() {
    return proxyProvideReportChatDataSource(module, sdkProvider.get());
  }
}
