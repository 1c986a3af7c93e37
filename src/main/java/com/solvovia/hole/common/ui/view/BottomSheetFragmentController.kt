/*
 * Tracks which fragment view is placed in the R.id.fragment host and ties the back stack to the
 * sheet state. A new fragment view in that host expands the sheet. Collapsing the sheet clears the
 * whole back stack unless the top fragment is a ValidationCheck that reports itself valid.
 * Lifecycle callbacks are registered on the current FragmentManager only while attached, and
 * updateFragmentManager moves the registration when the manager changes.
 */
package com.solvovia.hole.common.ui.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvovia.common.arch.ValidationCheck
import com.solvovia.hole.R

/**
 * Handles logic of bottom sheet fragment container
 */
internal class BottomSheetFragmentController(private val container: BottomSheetFragmentContainer) {

    private var fragmentManager: FragmentManager? = null
    /**
     * Mirrors the container's window attachment, and decides whether a newly set manager is
     * registered at once.
     */
    private var attached = false

    private val callbacks = FragmentTracker()

    /**
     * For example, if the top fragment is a ValidationCheck whose isValid() is true, the stack is
     * kept on collapse. A null or non-ValidationCheck top fragment causes a pop.
     */
    fun onSheetStateChanged(state: Int) {
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            val topFragment = callbacks.topFragment
            if (topFragment is ValidationCheck && topFragment.isValid()) return

            popBackStack()
        }
    }

    fun attach() {
        attached = true
        // Passing false tracks only fragments managed directly by this manager, not their child
        // fragments.
        fragmentManager?.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    fun detach() {
        attached = false
        fragmentManager?.unregisterFragmentLifecycleCallbacks(callbacks)
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        // Unregisters from the old manager first, so it stops notifying the shared tracker.
        this.fragmentManager?.unregisterFragmentLifecycleCallbacks(callbacks)
        this.fragmentManager = fragmentManager
        // While detached, registration is deferred until attach().
        if (attached) {
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        }
    }

    fun popBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. This does nothing if no
        // manager has been set.
        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private inner class FragmentTracker : FragmentManager.FragmentLifecycleCallbacks() {
        var topFragment: Fragment? = null
            private set

        private var firstFragment: Fragment? = null

        override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
            // Views without a ViewGroup parent, or hosted in any container other than
            // R.id.fragment, are ignored.
            val parent = v.parent as? ViewGroup ?: return
            if (parent.id != R.id.fragment) return

            container.setExpanded(true)

            if (firstFragment == null) {
                firstFragment = fragment
            }
            topFragment = fragment
        }

        /**
         * Clears references by identity. If the top fragment is destroyed, topFragment is not
         * restored to an earlier fragment; it stays null until another view is created in the
         * host.
         */
        override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
            val firstFragment = firstFragment
            if (firstFragment != null && firstFragment === fragment) {
                this@FragmentTracker.firstFragment = null
            }
            val topFragment = topFragment
            if (topFragment != null && topFragment === fragment) {
                this@FragmentTracker.topFragment = null
            }
        }
    }
}
