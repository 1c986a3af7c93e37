package com.solvovia.common.util.listener

import android.animation.Animator

/**
 * onTerminate runs after both onEnd and onCancel, so it covers either way the animation stops.
 * Every callback defaults to doing nothing.
 */
class AnimatorListenerAdapter(
    private val onRepeat: () -> Unit = {},
    private val onEnd: () -> Unit = {},
    private val onCancel: () -> Unit = {},
    private val onTerminate: () -> Unit = {},
    private val onStart: () -> Unit = {}
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
        onRepeat()
    }

    override fun onAnimationEnd(animation: Animator?) {
        onEnd()
        onTerminate()
    }

    override fun onAnimationCancel(animation: Animator?) {
        onCancel()
        onTerminate()
    }

    override fun onAnimationStart(animation: Animator?) {
        onStart()
    }
}
