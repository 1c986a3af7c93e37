/*
 * Process-wide helper that animates the next layout changes under one shared root with a given
 * transition. It first ends any transition still running, and leaves RecyclerView instances out of
 * the animation.
 */
package com.solvovia.common.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

@SuppressLint("StaticFieldLeak")
object TransitionHelper {
    /**
     * Must be assigned before the first animateChanges call. Reading an unassigned lateinit
     * property throws.
     */
    lateinit var root: ViewGroup

    private var transitionRunning = false

    fun animateChanges(transition: Transition) {
        // The flag is set and cleared by the listener below, so only a transition started here can
        // trigger this early end.
        if (transitionRunning) TransitionManager.endTransitions(root)
        transition.excludeTarget(RecyclerView::class.java, true)
        transition.addListener(transitionListener)
        TransitionManager.beginDelayedTransition(root, transition)
    }

    private val transitionListener = object : TransitionListenerAdapter() {
        override fun onTransitionStart(transition: Transition) {
            transitionRunning = true
        }

        override fun onTransitionEnd(transition: Transition) {
            transitionRunning = false
        }
    }
}
