/*
 * Dagger subcomponent for the report-reason screen. Its Builder takes the ReportReasonFragment as
 * a bound instance, and the built component injects that fragment using ReportReasonModule's
 * bindings.
 */
package reportuser.di

import com.solvovia.hole.screen.reportUserFlow.reason.ReportReasonFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [ReportReasonModule::class]
)
interface ReportReasonComponent {

    fun inject(fragment: ReportReasonFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ReportReasonComponent

        @BindsInstance
        fun fragment(fragment: ReportReasonFragment): Builder
    }
}
