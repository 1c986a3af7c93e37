package reportuser.detailed

import com.solvovia.hole.screen.reportUserFlow.detailed_reason.DetailedReportReasonFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The detailed report reason screen's graph, a child of the report flow's.
 */
@Subcomponent(modules = [DetailedReasonModule::class])
interface DetailedReasonComponent {

    fun inject(fragment: DetailedReportReasonFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun fragment(fragment: DetailedReportReasonFragment): Builder

        fun build(): DetailedReasonComponent
    }
}
