/*
 * A CoordinatorLayout that inflates a bottom sheet with a shadow overlay and hands fragment
 * tracking to a BottomSheetFragmentController. Sheet state changes set the shadow's visibility and
 * are forwarded to the controller, which may clear the back stack when the sheet collapses. The
 * controller in turn calls setExpanded whenever a fragment view appears in the sheet. Fragment
 * callbacks are registered only while this view is attached to a window, so setFragmentManager may
 * be called before or after attachment.
 */
package com.solvovia.hole.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import kotlinx.android.synthetic.main.layout_bottom_sheet_fragment_container.view.bottomSheetContainer
import kotlinx.android.synthetic.main.layout_bottom_sheet_fragment_container.view.shadow
import kotlin.math.min

class BottomSheetFragmentContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {

    /**
     * Assigned in setupBottomSheet during init, so every public method can use it once
     * construction has finished.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Only setExpanded reads this; while it is false, setExpanded leaves the sheet alone and
     * returns false.
     */
    private var sheetEnabled: Boolean = true

    /**
     * Property initializers run in declaration order, so this controller exists before the init
     * block installs callbacks that use it.
     */
    private val fragmentController = BottomSheetFragmentController(this)

    init {
        // The layout is attached to this view, so the bottomSheetContainer and shadow lookups in
        // setupBottomSheet can find their views; this is why the inflate must come first.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_fragment_container, this, true)
        setupBottomSheet()
    }

    /**
     * Sets the state to [BottomSheetBehavior.STATE_EXPANDED] or [BottomSheetBehavior.STATE_COLLAPSED],
     * or does nothing if the [sheetEnabled] = false
     */
    fun setExpanded(expanded: Boolean): Boolean {
        if (!sheetEnabled) return false

        // Returns true only when a new state was requested. For example, expanding from
        // STATE_DRAGGING sets STATE_EXPANDED and returns true, while expanding an already expanded
        // sheet returns false.
        val fromState = behavior.state
        val toState = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        if (fromState != toState) {
            behavior.state = toState
            return true
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts fragment tracking, but only if a FragmentManager has already been set.
        fragmentController.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops fragment callbacks while the view is off-window; a later attach registers them
        // again.
        fragmentController.detach()
    }

    private fun setupBottomSheet() {
        behavior = BottomSheetBehavior.from(bottomSheetContainer)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The shadow is shown in every state except collapsed, including dragging,
                // settling and expanded.
                shadow.setVisibleOrGone(newState != BottomSheetBehavior.STATE_COLLAPSED)

                fragmentController.onSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The alpha follows the slide offset but is capped at 0.7. For example, an offset
                // of 0.9 gives an alpha of 0.7, and 0.4 gives 0.4.
                shadow.alpha = min(slideOffset, SHADOW_MAX_ALPHA)
            }
        })
        // Tapping the shadow collapses the sheet. That collapse passes through onStateChanged,
        // which can pop the back stack.
        shadow.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
    }

    fun dismissSheet() {
        // Pops every back stack entry; the sheet state itself is not changed here.
        fragmentController.popBackStack()
    }

    fun isCollapsed() = behavior.state == BottomSheetBehavior.STATE_COLLAPSED

    fun setFragmentManager(fragmentManager: FragmentManager) {
        fragmentController.updateFragmentManager(fragmentManager)
    }

    companion object {
        private const val SHADOW_MAX_ALPHA = 0.7f
    }
}
