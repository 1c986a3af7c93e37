/*
 * Supplies a ChatHistoryUseCase by handing the SoulSdk from sdkProvider to
 * ReportFlowModule.provideChatHistoryUseCase, with the result null-checked.
 */
package app.chat;

import com.solvovia.common.report.ChatHistoryUseCase;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportApiFactory implements Factory<ChatHistoryUseCase> {
  private final ReportFlowModule module;

  private final Provider<SoulSdk> sdkProvider;

  public ReportApiFactory(ReportFlowModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static ReportApiFactory create(ReportFlowModule module, Provider<SoulSdk> sdkProvider) {
    return new ReportApiFactory(module, sdkProvider);
  }

  public static ChatHistoryUseCase proxyProvideReportApi(ReportFlowModule instance, SoulSdk sdk) {
    // Preconditions.checkNotNull turns a null module result into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideChatHistoryUseCase(sdk));
  }

  @Override
  public ChatHistoryUseCase get() {
    // The SDK is fetched from its provider on each call and nothing is cached here, so every get()
    // asks the module again.
    return proxyProvideReportApi(module, sdkProvider.get());
  }
}
