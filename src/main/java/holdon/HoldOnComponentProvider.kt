package holdon

import app.holdon.HoldOnComponent
import com.solvovia.hole.screen.paygateFlow.holdon.HoldOnFragment

/**
 * Builds the hold-on screen's component; the paygate flow fragment, its parent, implements it.
 */
interface HoldOnComponentProvider {
    fun createComponent(fragment: HoldOnFragment): HoldOnComponent
}
