package com.solvovia.bottombar.ui

import com.solvovia.bottombar.BottomBarPresenter
import io.reactivex.s_2
import io.reactivex.subjects.a_2

class TabSwitchingBus {

    private val tabSubject = a_2.f<BottomBarPresenter.Tab>()

    /**
     * This returns the same subject emitTab pushes to, so observers receive every emitted tab.
     */
    fun getTabSubject(): s_2<BottomBarPresenter.Tab> = tabSubject

    fun emitTab(tab: BottomBarPresenter.Tab) {
        tabSubject.onNext(tab)
    }
}
