/*
 * Ordered intro steps; next and previous move by ordinal and give null past either end, e.g.
 * SecondStep.next().
 */
package com.solvovia.hole.screen.intro.presentation

enum class IntroState {
    FirstStep,
    SecondStep,
    ;

    fun next(): IntroState? {
        val newIndex = ordinal + 1
        return if (newIndex >= values().size) null else values()[newIndex]
    }

    fun previous(): IntroState? {
        val newIndex = ordinal - 1
        return if (newIndex < 0) null else values()[newIndex]
    }
}
