package app.bottombar

import androidx.fragment.app.Fragment
import app.bottombar.di.BottomBarModule
import com.solvovia.hole.screen.bottombar.BottomBarFragment

interface BottomBarComponent {

    fun inject(fragment: BottomBarFragment)

    interface Builder {

        // Takes the general androidx Fragment, while inject needs a BottomBarFragment.
        fun fragment(fragment: Fragment): Builder

        fun dependencies(module: BottomBarModule): Builder

        fun build(): BottomBarComponent
    }
}
