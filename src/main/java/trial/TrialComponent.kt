package trial

import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Declares no modules, so only the fragment bound through its builder is added.
 */
@Subcomponent
interface TrialComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): TrialComponent

        @BindsInstance
        fun setFragment(trialFragment: TrialFragment?): Builder
    }

    fun inject(fragment: TrialFragment?)
}
