/*
 * Cicerone screen whose fragment comes from BannedFragment.create(), with no arguments passed.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.banned.BannedFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class BannedScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return BannedFragment.create()
    }
}
