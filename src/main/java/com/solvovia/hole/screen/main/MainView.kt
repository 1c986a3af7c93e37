/*
 * Extends Presenter.View with the callbacks MainPresenter drives on the activity.
 */
package com.solvovia.hole.screen.main

import androidx.fragment.app.Fragment
import com.solvovia.common.arch.Presenter

interface MainView : Presenter.View {

    fun syncStatusBar(fragment: Fragment)

    fun showContent()
}
