/*
 * Assembles the ReportUserInteractor from nine dependencies: a UserReporter, a GetUserChatUseCase,
 * a ChatHistoryUseCase, a DeleteChatUseCase, a ReportReasonsProvider, a ReportEntity, a
 * UserFetcher, the SoulSdk and RxWorkers. Several of these types have factories in this package,
 * among them ReportUserRepositoryFactory, GetUserChatUseCaseFactory, ReportApiFactory,
 * ReportAnalyticsFactory and ReportChatDataSourceFactory. get() resolves every provider in a fixed
 * order and passes the values to ReportFlowModule.provideReportUserInteractor through the static
 * proxy, which null-checks the result.
 */
package app.chat;

import app.storage.UserFetcher;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.report.ChatHistoryUseCase;
import com.solvovia.common.report.DeleteChatUseCase;
import com.solvovia.common.report.GetUserChatUseCase;
import com.solvovia.common.report.ReportEntity;
import com.solvovia.common.report.ReportReasonsProvider;
import com.solvovia.common.report.ReportUserInteractor;
import com.solvovia.common.report.UserReporter;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportUserInteractorFactory implements Factory<ReportUserInteractor> {
  private final ReportFlowModule module;

  /**
   * Yields the UserReporter, the first argument after the module. ReportUserRepositoryFactory in
   * this package produces this type.
   */
  private final Provider<UserReporter> reportUserRepositoryProvider;

  private final Provider<GetUserChatUseCase> getUserChatUseCaseProvider;

  /**
   * Yields the ChatHistoryUseCase, which is passed third.
   */
  private final Provider<ChatHistoryUseCase> reportApiProvider;

  private final Provider<DeleteChatUseCase> deleteChatUseCaseProvider;

  /**
   * Yields the ReportReasonsProvider, which is passed fifth.
   */
  private final Provider<ReportReasonsProvider> reportReasonsProvider;

  private final Provider<ReportEntity> reportAnalyticsProvider;

  /**
   * Yields the UserFetcher, which is passed seventh, ahead of the SDK and RxWorkers.
   */
  private final Provider<UserFetcher> reportChatDataSourceProvider;

  private final Provider<SoulSdk> sdkProvider;

  /**
   * Yields RxWorkers, the last argument.
   */
  private final Provider<RxWorkers> archProvider;

  public ReportUserInteractorFactory(ReportFlowModule module,
      Provider<UserReporter> reportUserRepositoryProvider,
      Provider<GetUserChatUseCase> getUserChatUseCaseProvider,
      Provider<ChatHistoryUseCase> reportApiProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<ReportReasonsProvider> reportReasonsProvider,
      Provider<ReportEntity> reportAnalyticsProvider,
      Provider<UserFetcher> reportChatDataSourceProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> archProvider) {
    // Each provider is stored without being called. Values are resolved only when get() runs, so
    // building this factory builds none of its dependencies.
    this.module = module;
    this.reportUserRepositoryProvider = reportUserRepositoryProvider;
    this.getUserChatUseCaseProvider = getUserChatUseCaseProvider;
    this.reportApiProvider = reportApiProvider;
    this.deleteChatUseCaseProvider = deleteChatUseCaseProvider;
    this.reportReasonsProvider = reportReasonsProvider;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
    this.reportChatDataSourceProvider = reportChatDataSourceProvider;
    this.sdkProvider = sdkProvider;
    this.archProvider = archProvider;
  }

  public static ReportUserInteractorFactory create(ReportFlowModule module,
      Provider<UserReporter> reportUserRepositoryProvider,
      Provider<GetUserChatUseCase> getUserChatUseCaseProvider,
      Provider<ChatHistoryUseCase> reportApiProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<ReportReasonsProvider> reportReasonsProvider,
      Provider<ReportEntity> reportAnalyticsProvider,
      Provider<UserFetcher> reportChatDataSourceProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> archProvider) {
    return new ReportUserInteractorFactory(module, reportUserRepositoryProvider, getUserChatUseCaseProvider, reportApiProvider, deleteChatUseCaseProvider, reportReasonsProvider, reportAnalyticsProvider, reportChatDataSourceProvider, sdkProvider, archProvider);
  }

  public static ReportUserInteractor proxyProvideReportUserInteractor(ReportFlowModule instance,
      UserReporter reportUserRepository, GetUserChatUseCase getUserChatUseCase,
      ChatHistoryUseCase reportApi, DeleteChatUseCase deleteChatUseCase,
      ReportReasonsProvider reportReasonsProvider, ReportEntity reportAnalytics,
      UserFetcher reportChatDataSource, SoulSdk sdk, RxWorkers arch) {
    // Arguments go to the module in the same order as this proxy's parameters. A null interactor
    // from the module makes Preconditions.checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(instance.provideReportUserInteractor(reportUserRepository, getUserChatUseCase, reportApi, deleteChatUseCase, reportReasonsProvider, reportAnalytics, reportChatDataSource, sdk, arch));
  }

  @Override
  public ReportUserInteractor get() {
    // Each of the nine providers is called once per get(), left to right. An exception from an
    // early provider stops the later ones from being called, and no interactor is kept between
    // calls.
    return proxyProvideReportUserInteractor(module, reportUserRepositoryProvider.get(), getUserChatUseCaseProvider.get(), reportApiProvider.get(), deleteChatUseCaseProvider.get(), reportReasonsProvider.get(), reportAnalyticsProvider.get(), reportChatDataSourceProvider.get(), sdkProvider.get(), archProvider.get());
  }
}
