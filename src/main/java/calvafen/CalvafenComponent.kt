package calvafen

import com.solvovia.hole.screen.paygateFlow.calvafen.CalvafenFragment

interface CalvafenComponent{
    /**
     * The fragment must be set before build.
     */
    interface Builder{
        fun setFragment(fragment: CalvafenFragment):Builder
        fun build():CalvafenComponent
    }

    fun inject(fragment: CalvafenFragment)
}
