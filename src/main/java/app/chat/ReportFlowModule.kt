/*
 * Supplies the report flow graph: use cases and the interactor built on the SDK, the reasons
 * provider, and the navigation pieces. One Cicerone per module object backs both the named
 * navigator holder and the coordinator's router. Commands sent through `ReportFlowActions`
 * therefore reach whichever navigator is set on that holder. The presenter comes from
 * `ViewModelProviders`, scoped to the fragment.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.report.ChatHistoryUseCase
import com.solvovia.common.report.DeleteChatUseCase
import com.solvovia.common.report.GetUserChatUseCase
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportReasonsProvider
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.common.report.UserReporter
import com.solvovia.hole.R
import com.solvovia.hole.screen.main.MainActivity
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowPresenter
import com.solvovia.sdk.SoulSdk
import app.reportflow.navigation.ReportFlowActions
import app.reportflow.navigation.ReportFlowCoordinator
import app.reportflow.navigation.TransitionAwareNavigator
import app.storage.UserFetcher
import com.solvovia.hole.navigation.HoleRouter
import dagger.Module
import dagger.Provides
import report.reasons.ReportReasonsProvider as DefaultReportReasonsProvider
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import javax.inject.Named

@Module
public class ReportFlowModule {
  // Navigation local to the report flow, shared by the navigator holder and the router
  private val cicerone: Cicerone<HoleRouter> = Cicerone.create(HoleRouter())

  /**
   * Dagger creates a new interactor and router on every call, since these bindings are unscoped.
   * The factory uses them only when the fragment's ViewModel store holds no `ReportFlowPresenter`.
   * A retained presenter keeps the ones it was first built with.
   */
  @Provides
  public fun createReportFlowPresenter(target: ReportFlowFragment,
      reportEntity: ReportEntity, interactor: ReportUserInteractor, router: ReportFlowActions): ReportFlowPresenter =
      ViewModelProviders.of(target, PresenterFactory(reportEntity, interactor, router)).
          get(ReportFlowPresenter::class.java)

  @Provides
  public fun provideChatHistoryUseCase(sdk: SoulSdk): ChatHistoryUseCase = ChatHistoryUseCase(sdk)

  @Provides
  public fun provideGetUserChatUseCase(sdk: SoulSdk): GetUserChatUseCase = GetUserChatUseCase(sdk)

  @Provides
  public fun provideReportUserInteractor(reportUserUseCase: UserReporter,
      userChatUseCase: GetUserChatUseCase, chatHistoryUseCase: ChatHistoryUseCase,
      deleteChatUseCase: DeleteChatUseCase, reasonsProvider: ReportReasonsProvider,
      reportEntity: ReportEntity, getUserUseCase: UserFetcher,
      sdk: SoulSdk, workers: RxWorkers): ReportUserInteractor = ReportUserInteractor(reportUserUseCase,
      userChatUseCase, chatHistoryUseCase, deleteChatUseCase, reasonsProvider, reportEntity,
      getUserUseCase, sdk, workers)

  /**
   * The qualifier keeps this holder apart from any unqualified `NavigatorHolder`. It belongs to
   * the same Cicerone as the router in `provideRouter`, so a navigator set on it receives that
   * router's commands.
   */
  @Provides
  @Named("reportFlow")
  public fun provideNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

  /**
   * Built with the fragment's child fragment manager and the `reportFlowContainer` id, so it
   * targets a container inside the report fragment.
   */
  @Provides
  public fun provideFlowNavigator(activity: MainActivity, fragment: ReportFlowFragment): TransitionAwareNavigator =
      TransitionAwareNavigator(activity, fragment.childFragmentManager, R.id.reportFlowContainer)

  /**
   * The default implementation is imported under an alias because it shares the simple name
   * `ReportReasonsProvider` with the bound interface.
   */
  @Provides
  public fun provideReasonsProvider(): ReportReasonsProvider =
    DefaultReportReasonsProvider()

  /**
   * Each call makes a new coordinator, but every one wraps the same `cicerone.router`, so all of
   * them feed the same holder.
   */
  @Provides
  public fun provideRouter(fragment: ReportFlowFragment): ReportFlowActions =
    ReportFlowCoordinator(fragment, cicerone.router)

  @Provides
  public fun provideReportUserUseCase(sdk: SoulSdk): UserReporter = UserReporter(sdk)

  @Provides
  public fun provideGetUserUseCase(sdk: SoulSdk): UserFetcher = UserFetcher(sdk)

  /**
   * Passes graph dependencies into the presenter's constructor, which `ViewModelProvider` cannot
   * do without a factory.
   */
  public class PresenterFactory(
      private val reportEntity: ReportEntity,
      private val interactor: ReportUserInteractor,
      private val router: ReportFlowActions
  ) : ViewModelProvider.Factory {

    // Ignores `modelClass` and always builds a `ReportFlowPresenter`. The cast holds only because
    // `createReportFlowPresenter` requests that class.
    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ReportFlowPresenter(reportEntity, interactor, router) as T
  }
}
