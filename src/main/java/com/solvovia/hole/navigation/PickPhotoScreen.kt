/*
 * Cicerone screen that takes no arguments and builds PickPhotoFragment through newInstance.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.camera.pickPhoto.PickPhotoFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PickPhotoScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = PickPhotoFragment.newInstance()
}
