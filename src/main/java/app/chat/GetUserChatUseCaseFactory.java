/*
 * Supplies a GetUserChatUseCase by passing the SoulSdk from sdkProvider to
 * ReportFlowModule.provideGetUserChatUseCase. Both get() and the static proxy run the same null
 * check, so they fail the same way.
 */
package app.chat;

import com.solvovia.common.report.GetUserChatUseCase;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetUserChatUseCaseFactory implements Factory<GetUserChatUseCase> {
  private final ReportFlowModule module;

  private final Provider<SoulSdk> sdkProvider;

  public GetUserChatUseCaseFactory(ReportFlowModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static GetUserChatUseCaseFactory create(ReportFlowModule module,
      Provider<SoulSdk> sdkProvider) {
    return new GetUserChatUseCaseFactory(module, sdkProvider);
  }

  public static GetUserChatUseCase proxyProvideGetUserChatUseCase(ReportFlowModule instance,
      SoulSdk sdk) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNull(instance.provideGetUserChatUseCase(sdk));
  }

  @Override
  public GetUserChatUseCase get() {
    // The SDK is resolved again on every call, and nothing is cached in this class.
    return proxyProvideGetUserChatUseCase(module, sdkProvider.get());
  }
}
