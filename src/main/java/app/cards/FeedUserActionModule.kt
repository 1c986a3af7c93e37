/*
 * Supplies the objects a FeedUserActionFragment needs. The ReportEntity passed to the constructor
 * reaches both the interactor and the presenter, and the other providers build their use cases and
 * reason providers from the SDK and Context. ReasonItemsProvider is an alias for a second type
 * that is also named ReportReasonsProvider. No provider is scoped, so each request builds new
 * instances.
 */
package app.cards

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.storage.UserFetcher
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.report.ChatHistoryUseCase
import com.solvovia.common.report.DeleteChatUseCase
import com.solvovia.common.report.GetUserChatUseCase
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportReasonsProvider
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.common.report.UserReporter
import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment
import com.solvovia.hole.screen.feedUserAction.presentation.FeedReportPresenter
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides
import report.reasons.ReportReasonsProvider as DefaultReportReasonsProvider
import ui.report.reason.ReportReasonMapper
import report.reason.ReportReasonsProvider as ReasonItemsProvider

@Module
class FeedUserActionModule(private val reportEntity: ReportEntity) {

    /**
     * The report entity comes from the module instance rather than from the graph, so every
     * interactor built by this module targets the same report.
     */
    @Provides
    fun provideReportUserInteractor(
        reportUserUseCase: UserReporter,
        userChatUseCase: GetUserChatUseCase,
        chatHistoryUseCase: ChatHistoryUseCase,
        deleteChatUseCase: DeleteChatUseCase,
        reasonsProvider: ReportReasonsProvider,
        getUserUseCase: UserFetcher,
        sdk: SoulSdk,
        workers: RxWorkers
    ): ReportUserInteractor =
        ReportUserInteractor(
            reportUserUseCase,
            userChatUseCase,
            chatHistoryUseCase,
            deleteChatUseCase,
            reasonsProvider,
            reportEntity,
            getUserUseCase,
            sdk,
            workers
        )

    /**
     * ViewModelProviders returns the FeedReportPresenter already stored for this fragment if one
     * exists. The factory therefore runs only on the first request, and the interactor and reason
     * provider passed on later requests go unused.
     */
    @Provides
    fun provideFeedReportPresenter(
        target: FeedUserActionFragment,
        interactor: ReportUserInteractor,
        reasonModelFactory: ReasonItemsProvider
    ): FeedReportPresenter =
        ViewModelProviders.of(
            target,
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds a FeedReportPresenter; the unchecked cast
                // holds because get() below asks only for that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    FeedReportPresenter(reportEntity, interactor, reasonModelFactory) as T
            }
        )
            .get(FeedReportPresenter::class.java)

    @Provides
    fun provideChatHistoryUseCase(sdk: SoulSdk): ChatHistoryUseCase = ChatHistoryUseCase(sdk)

    @Provides
    fun provideGetUserChatUseCase(sdk: SoulSdk): GetUserChatUseCase = GetUserChatUseCase(sdk)

    /**
     * Context is not provided by this module or bound by the builder, so it is resolved from the
     * parent graph.
     */
    @Provides
    fun provideReasonModelFactory(context: Context): ReasonItemsProvider = ReportReasonMapper(context)

    @Provides
    fun provideReasonsProvider(): ReportReasonsProvider = DefaultReportReasonsProvider()

    @Provides
    fun provideReportUserUseCase(sdk: SoulSdk): UserReporter = UserReporter(sdk)

    @Provides
    fun provideGetUserUseCase(sdk: SoulSdk): UserFetcher = UserFetcher(sdk)
}
