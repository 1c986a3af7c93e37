/*
 * Dagger subcomponent for the success report fragment, using ReportModule. Callers set the
 * fragment on the builder, call build, and then inject the fragment.
 */
package report.flow

import com.solvovia.hole.screen.reportUserFlow.success.SuccessReportFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [ReportModule::class])
interface SuccessReportComponent {

    fun inject(fragment: SuccessReportFragment)

    /**
     * setFragment must be called before build, which throws if the fragment is not set.
     */
    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun setFragment(fragment: SuccessReportFragment): Builder

        fun build(): SuccessReportComponent
    }
}
