/*
 * Shares tab selections through a BehaviorSubject, so each new subscriber to getTabSubject first
 * receives the latest emitted tab, if any.
 */
package com.solvovia.bottombar.ui

import com.solvovia.bottombar.BottomBarPresenter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class TabSwitchingBus {

    private val tabSubject = BehaviorSubject.create<BottomBarPresenter.Tab>()

    fun getTabSubject(): Observable<BottomBarPresenter.Tab> = tabSubject

    fun emitTab(tab: BottomBarPresenter.Tab) {
        tabSubject.onNext(tab)
    }
}
