/*
 * Contract for creating the first-time paygate fragment's component from a fragment.
 */
package app.paygate.firsttime

import com.solvovia.hole.screen.paygateFlow.firsttime.FirstTimeFragment

interface FirstTimeComponentFactory {
    fun createComponent(fragment: FirstTimeFragment): FirstTimeFragmentComponent
}
