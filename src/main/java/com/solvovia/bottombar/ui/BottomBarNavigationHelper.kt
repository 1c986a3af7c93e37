/*
 * Manages a bottom bar fragment inside the root fragment's ConstraintLayout. ensureBottomBar adds
 * the fragment to containerId if it is missing and moves the container into view; hideBottomBar
 * moves the container below the parent's bottom edge and removes the fragment once that move ends.
 * Both directions clone the current constraints, change only containerId's vertical anchors,
 * compare them by reflection to skip an animation when the position would not change, and then
 * apply them. Tab requests are passed on to the shared TabSwitchingBus.
 */
package com.solvovia.bottombar.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.solvovia.bottombar.BottomBarPresenter
import com.solvovia.common.arch.ViewActionQueue
import com.solvovia.common.util.isFragmentStarted
import com.solvovia.common.view.TransitionHelper
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

abstract class BottomBarNavigationHelper(
    private val root: Fragment,
    private val tabSwitchingBus: TabSwitchingBus
) {

    abstract val bottomBarFragment: Fragment

    abstract val containerId: Int

    /**
     * Uses commitNow and the class name as tag, so the fragment sits in the container
     * synchronously and later lookups by containerId find it.
     */
    private fun addBottomBarFragment() {
        val fragment = bottomBarFragment
        val fragmentManager = root.childFragmentManager
        fragmentManager
            .beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
            .commitNow()
    }

    /**
     * callback runs at the end of the transition when the position changes, and immediately
     * otherwise, including when the root view is not a ConstraintLayout.
     */
    private fun hideBottomBarWithCallback(callback: () -> Unit) {
        val constraintLayout = root.view as? ConstraintLayout
        if (constraintLayout != null) {
            val currentConstraints = ConstraintSet()
            currentConstraints.clone(constraintLayout)
            val newConstraints = ConstraintSet()
            newConstraints.clone(currentConstraints)
            applyBottomBarConstraints(newConstraints, top = true)
            if (!constraintsMatch(currentConstraints, newConstraints)) {
                val transition: Transition = AutoTransition()
                transition.addListener(
                    object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            callback()
                        }
                    }
                )
                // Called before newConstraints.applyTo, so the constraint change is made after the
                // transition is set up.
                TransitionHelper.animateChanges(transition)
            } else {
                callback()
            }
            newConstraints.applyTo(constraintLayout)
        } else {
            callback()
        }
    }

    private fun showBottomBarLayout() {
        val constraintLayout = root.view as? ConstraintLayout
        if (constraintLayout != null) {
            val currentConstraints = ConstraintSet()
            currentConstraints.clone(constraintLayout)
            val newConstraints = ConstraintSet()
            newConstraints.clone(currentConstraints)
            applyBottomBarConstraints(newConstraints, top = false)
            if (!constraintsMatch(currentConstraints, newConstraints)) {
                TransitionHelper.animateChanges(AutoTransition())
            }
            newConstraints.applyTo(constraintLayout)
        }
    }

    /**
     * top = true anchors the container's top to the parent's bottom, placing it just below the
     * visible area; top = false anchors its bottom there. Both vertical anchors are cleared first,
     * so only one remains.
     */
    private fun applyBottomBarConstraints(constraintSet: ConstraintSet, top: Boolean) {
        constraintSet.clear(containerId, ConstraintSet.TOP)
        constraintSet.clear(containerId, ConstraintSet.BOTTOM)
        val side = if (top) ConstraintSet.TOP else ConstraintSet.BOTTOM
        constraintSet.connect(containerId, side, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    // The constraint fields are not public, so they are compared via reflection
    private fun constraintsMatch(existing: ConstraintSet, target: ConstraintSet): Boolean {
        val existingParams = existing.getConstraint(containerId)
        val targetParams = target.getConstraint(containerId)
        // Any reflection failure yields false, so the caller animates instead of skipping the
        // animation.
        return try {
            getIntField(existingParams, "topToBottom") == getIntField(targetParams, "topToBottom") &&
                    getIntField(existingParams, "bottomToBottom") == getIntField(targetParams, "bottomToBottom")
        } catch (e: Exception) {
            false
        }
    }

    private fun getIntField(obj: Any, name: String): Int {
        val field = obj.javaClass.getDeclaredField(name)
        field.isAccessible = true
        return field.getInt(obj)
    }

    private fun removeBottomBarFragment() {
        // When root is not started, the fragment is left in place.
        if (!root.isFragmentStarted()) return
        val fm = root.childFragmentManager
        val bottomBarFragment = fm.findFragmentById(containerId)
            ?: return
        val removeFragmentCommand: () -> Unit = {
            fm.beginTransaction().remove(bottomBarFragment).commitNow()
        }
        // For a ViewActionQueue fragment, removal is deferred through runWhenAttached.
        if (bottomBarFragment is ViewActionQueue) {
            bottomBarFragment.runWhenAttached { removeFragmentCommand() }
        } else {
            removeFragmentCommand()
        }
    }

    fun ensureBottomBar() {
        val fragmentManager = root.childFragmentManager
        if (fragmentManager.findFragmentById(containerId) == null) {
            addBottomBarFragment()
        }
        // Runs even when the fragment already existed, so the container is moved back into view
        // either way.
        showBottomBarLayout()
    }

    fun hideBottomBar() {
        hideBottomBarWithCallback(::removeBottomBarFragment)
    }

    fun switchTab(tab: BottomBarPresenter.Tab) {
        tabSwitchingBus.emitTab(tab)
    }
}
