package com.solvovia.hole.common

import e7.a_2
import e7.b_2

object ViewConfigs {

    /**
     * Built once and shared by every createConfig call.
     */
    private val DEFAULT_CONFIG = a_2.b_2()
        .k(-1)
        .e(0.95F)
        .l(-1)
        .i(60.0F)
        .h(.1F)
        .g(1200L)
        .f(0)
        .d(true)
        .a()

    /**
     * Each call builds a new b_2 seeded through d with the shared default.
     */
    fun createConfig(): b_2 = b_2().apply { d(DEFAULT_CONFIG) }
}
