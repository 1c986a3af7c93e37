package com.solvovia.hole.screen.mainFlow.di

import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import mainflow.MainFlowComponent

/**
 * Implemented by MainActivity, which MainFlowFragment reaches through its activity.
 */
interface MainFlowComponentProvider {
    fun createMainFlowComponent(fragment: MainFlowFragment, initialTab: Int?): MainFlowComponent
}
