package com.solvovia.common.util.listener

import android.animation.Animator

/**
 * onTerminate runs once per stop: after onCancel when the animation is cancelled (the onEnd that
 * follows does not run it again), otherwise after onEnd.
 * Every callback defaults to doing nothing.
 */
class AnimatorListenerAdapter(
    private val onRepeat: () -> Unit = {},
    private val onEnd: () -> Unit = {},
    private val onCancel: () -> Unit = {},
    private val onTerminate: () -> Unit = {},
    private val onStart: () -> Unit = {}
) : Animator.AnimatorListener {
    private var terminated = false

    override fun onAnimationRepeat(animation: Animator?) {
        onRepeat()
    }

    override fun onAnimationEnd(animation: Animator?) {
        onEnd()
        if (!terminated) onTerminate()
        terminated = false
    }

    override fun onAnimationCancel(animation: Animator?) {
        onCancel()
        onTerminate()
        terminated = true
    }

    override fun onAnimationStart(animation: Animator?) {
        onStart()
    }
}
