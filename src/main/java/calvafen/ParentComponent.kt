/*
 * Lets an enclosing component hand out a CalvafenComponent for a given CalvafenFragment.
 */
package calvafen

import com.solvovia.hole.screen.paygateFlow.calvafen.CalvafenFragment

interface ParentComponent {
    fun createComponent(fragment: CalvafenFragment):CalvafenComponent
}
