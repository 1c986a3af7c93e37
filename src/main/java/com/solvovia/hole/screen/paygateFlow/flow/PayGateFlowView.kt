/*
 * Callbacks that PayGateFlowPresenter makes on its fragment: three background states, restore
 * progress, and the restore success message.
 */
package com.solvovia.hole.screen.paygateFlow.flow

import com.solvovia.common.arch.Presenter

interface PayGateFlowView : Presenter.View {

    fun showGayBackground()

    fun showTrialBackground()

    fun showFirstTimeBackground()

    fun hideRestoreProgress()

    fun showRestoreProgress()

    fun showRestoreSuccess()
}
