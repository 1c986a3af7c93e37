package trial

import app.trial.TrialModule
import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The trial screen's graph: TrialModule and the fragment bound through its builder.
 */
@Subcomponent(modules = [TrialModule::class])
interface TrialComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): TrialComponent

        @BindsInstance
        fun setFragment(trialFragment: TrialFragment?): Builder
    }

    fun inject(fragment: TrialFragment?)
}
