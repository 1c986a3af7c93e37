/*
 * Abstracts creating a TrialComponent for a given, possibly null, trial fragment.
 */
package trial

import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment

interface TrialComponentFactory {
    fun create(fragment: TrialFragment?): TrialComponent
}
