/*
 * Declares a Dagger subcomponent with no modules that injects BackgroundJobsService. A parent
 * exposes it through the nested ParentComponent, and its builder needs no inputs.
 */
package backgroundJobs

import com.solvovia.hole.screen.authorizedFlow.BackgroundJobsService
import dagger.Subcomponent

@Subcomponent
interface BackgroundJobsComponent {

    interface ParentComponent {
        fun getComponent(): BackgroundJobsComponent
    }

    @Subcomponent.Builder
    interface Builder {
        fun build(): BackgroundJobsComponent
    }

    fun inject(service: BackgroundJobsService)
}
