/*
 * Transition that animates a view's background from its captured start color to its end color.
 * Both capture hooks record the color only when the background is a ColorDrawable. createAnimator
 * then builds an ARGB-interpolated ValueAnimator whose updates set the end view's background.
 */
package transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

class ColorChangeTransition : Transition() {

    companion object {
        private const val PROPNAME_BACKGROUND = "transition:change_color:background"

        private fun applyAnimatedColor(view: View, animator: ValueAnimator) {
            view.setBackgroundColor(animator.animatedValue as Int)
        }
    }

    private fun captureColor(values: TransitionValues) {
        // A view whose background is missing or is not a ColorDrawable stores nothing, so
        // createAnimator later returns null for it.
        val background = values.view.background as? ColorDrawable ?: return
        values.values[PROPNAME_BACKGROUND] = background.color
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureColor(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureColor(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) return null
        val startColor = startValues.values[PROPNAME_BACKGROUND] ?: return null
        val endColor = endValues.values[PROPNAME_BACKGROUND] ?: return null
        // Matching colors leave nothing to interpolate, so no animator is created.
        if (startColor == endColor) return null
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        // Each interpolated color is written to the end-scene view, the one visible after the
        // change.
        val view = endValues.view
        animator.addUpdateListener { animation -> applyAnimatedColor(view, animation) }
        return animator
    }

}
