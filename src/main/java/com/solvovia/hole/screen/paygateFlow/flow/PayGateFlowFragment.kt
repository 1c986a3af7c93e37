/*
 * Hosts the paygate flow. The fragment injects itself through a component from its host activity,
 * hands itself to PayGateFlowPresenter and builds the subcomponents of its child screens. The
 * presenter is attached in onViewCreated, starts the flow with flowArguments, and is released in
 * onDestroyView together with the view cache. The named navigator holder carries this fragment's
 * navigator only between onResume and onPause. The presenter calls back to switch among three
 * background states using transitions, and to show restore progress and success, with child views
 * fetched through findChildView's cache.
 */
package com.solvovia.hole.screen.paygateFlow.flow

import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.ChangeImageTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.snackbar.Snackbar
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.applyBackgroundColor
import com.solvovia.hole.common.util.applyTextStyle
import com.solvovia.hole.screen.paygateFlow.firsttime.FirstTimeFragment
import app.paygate.PayGateFlowComponentFactory
import com.solvovia.hole.screen.paygateFlow.holdon.HoldOnFragment
import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment
import com.solvovia.hole.screen.paygateFlow.calvafen.CalvafenFragment
import app.paygate.firsttime.FirstTimeComponentFactory
import paygate.arguments.FlowArguments
import paygate.transition.PaygateTransitionAdapter
import transition.ColorChangeTransition
import calvafen.ParentComponent
import trial.TrialComponentFactory
import holdon.HoldOnComponentProvider
import ru.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject
import javax.inject.Named

class PayGateFlowFragment : BaseFragment(), PayGateFlowView,
    BackPressHandler,
    FirstTimeComponentFactory,
    ParentComponent,
    TrialComponentFactory,
    HoldOnComponentProvider {

    /**
     * This is injected in onCreate, so it is ready before onViewCreated attaches the view.
     */
    @Inject
    lateinit var presenter: PayGateFlowPresenter

    /**
     * The qualifier sits on the field so that field injection picks the holder bound under this
     * name.
     */
    @Inject
    @field:Named("paygate")
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var payGateFlowCiceroneNavigator: PaygateTransitionAdapter

    /**
     * Resolved on first use. The host activity must implement PayGateFlowComponentFactory, or
     * this cast throws.
     */
    private val component by lazy { (activity as PayGateFlowComponentFactory).createComponent(this) }

    /**
     * Holds views of the current view hierarchy by id. onDestroyView empties it so that a
     * recreated view never gets old instances.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Read once in onViewCreated and passed, possibly null, to the presenter. create leaves it
     * unset.
     */
    var flowArguments: FlowArguments? = null

    companion object {

        fun create() = PayGateFlowFragment()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy component here needs the host activity, which is attached by the time
        // onCreate runs.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131558473, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (returnTransition as? Transition)?.run {
            // When the return transition is an androidx Transition, both background images are
            // left out of it. Any other value, or null, is skipped by the safe cast.
            excludeTarget(findChildView<ImageView>(R.id.backgroundGay), true)
            excludeTarget(findChildView<ImageView>(R.id.backgroundGraffiti), true)
        }
        // The view is attached first because onCreateFlow at once calls back to show the restore
        // progress.
        presenter.attachView(this)
        presenter.onCreateFlow(flowArguments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.release()
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(payGateFlowCiceroneNavigator)
    }

    override fun onPause() {
        // The navigator is set in onResume and removed here, so it carries out navigation only
        // while this fragment is resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Each child fragment type gets its own subcomponent. The overload is picked by the static
     * type of the fragment.
     */
    override fun createComponent(fragment: FirstTimeFragment) =
        component.proposalBuilder
            .withFragment(fragment)
            .build()

    override fun createComponent(fragment: CalvafenFragment) =
        component.subscriptionBuilder
            .setFragment(fragment)
            .build()

    /**
     * Unlike the other factories, this one is named create and takes a nullable fragment, which it
     * hands to the builder as is.
     */
    override fun create(fragment: TrialFragment?) =
        component.navigationBuilder
            .setFragment(fragment)
            .build()

    override fun createComponent(fragment: HoldOnFragment) =
        component.routerBuilder
            .fragment(fragment)
            .build()

    override fun showTrialBackground() {
        val backgroundMorphTransition = ColorChangeTransition()
            .addTarget(findChildView<View>(R.id.background))

        // The fade-in has no duration set, while the fade-out is cut to 100 ms, so the graffiti
        // image leaves faster than the other one arrives.
        val backgroundImageTransition = TransitionSet()
            .addTransition(Fade(Fade.IN))
            .addTransition(Fade(Fade.OUT).setDuration(100))

        val backgroundTransition = TransitionSet()
            .addTransition(backgroundMorphTransition)
            .addTransition(backgroundImageTransition)


        // This must come before the changes below. The transition records the start state now,
        // then animates the visibility swap and the new background color.
        TransitionManager.beginDelayedTransition(findChildView<ConstraintLayout>(R.id.payGateRoot), backgroundTransition)
        findChildView<View>(R.id.backgroundGraffiti).setVisibleOrGone(false)
        findChildView<View>(R.id.backgroundGay).setVisibleOrGone(true)
        findChildView<View>(R.id.background)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), 2131099824))
    }

    override fun showFirstTimeBackground() {
        // The switch happens at once with no transition. Afterwards the backgroundGay translation
        // is reset, so a later showGayBackground slides from the origin.
        findChildView<View>(R.id.backgroundGraffiti).setVisibleOrGone(true)
        findChildView<View>(R.id.backgroundGay).setVisibleOrGone(false)
        findChildView<View>(R.id.background)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), 2131099683))

        val matrix = Matrix().apply {
            set(findChildView<ImageView>(R.id.backgroundGay).imageMatrix)
            // The matrix keeps its scale; only its translation goes back to 0.
            val values = FloatArray(9).also(::getValues)
            // For example, a translation of (-120, 0) gets a post-translate of (120, 0), which
            // leaves (0, 0).
            postTranslate(-values[Matrix.MTRANS_X], -values[Matrix.MTRANS_Y])
        }
        findChildView<ImageView>(R.id.backgroundGay).imageMatrix = matrix
    }

    override fun showGayBackground() {
        // This transition animates the image-matrix change that fitBackgroundImage makes after
        // beginDelayedTransition.
        val backgroundTransition = ChangeImageTransform()
            .addTarget(findChildView<ImageView>(R.id.backgroundGay))

        TransitionManager.beginDelayedTransition(findChildView<ConstraintLayout>(R.id.payGateRoot), backgroundTransition)
        fitBackgroundImage()
    }

    override fun showRestoreSuccess() {
        // Shown only while the fragment has a view, and anchored to its root.
        view?.let { root ->
            Snackbar.make(root, 2131886425, Snackbar.LENGTH_LONG)
                .applyTextStyle()
                .applyBackgroundColor(2131099689)
                .show()
        }
    }

    override fun hideRestoreProgress() {
        findChildView<ProgressBar>(R.id.restorePurchasesProgress).setVisibleOrGone(false)
    }

    override fun showRestoreProgress() {
        findChildView<ProgressBar>(R.id.restorePurchasesProgress).setVisibleOrGone(true)
    }

    /**
     * Only the first child that handles back presses is asked. If that child is not visible, the
     * result is false even when a later child could handle the press. Returning false leaves the
     * press to the caller.
     */
    override fun onBackPressed(): Boolean {
        return childFragmentManager
            .fragments
            .firstOrNull { it is BackPressHandler }
            ?.takeIf { it.isVisible }
            ?.let { it as BackPressHandler }
            ?.onBackPressed()
            ?: false
    }

    // Shifts the image so that its right edge lines up with the view when it is wider than the view
    private fun fitBackgroundImage() {
        val matrix = Matrix().apply {
            set(findChildView<ImageView>(R.id.backgroundGay).imageMatrix)
        }
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        // Only the X scale is read, and the scaled width is truncated to whole pixels.
        val scale: Float = matrixValues[Matrix.MSCALE_X]
        val imageWidth: Int =
            (scale * findChildView<ImageView>(R.id.backgroundGay).drawable.intrinsicWidth).toInt()
        val viewWidth: Int = findChildView<ImageView>(R.id.backgroundGay).width

        // For example, scale 2 and an intrinsic width of 600 give 1200. In a 1080-wide view the
        // offset is then -120, while an image no wider than the view gets 0.
        val xOffset = if (imageWidth > viewWidth) (viewWidth - imageWidth).toFloat() else 0f

        // The matrix keeps its scale; its translation becomes the offset alone.
        matrix.postTranslate(xOffset - matrixValues[Matrix.MTRANS_X], -matrixValues[Matrix.MTRANS_Y])
        findChildView<ImageView>(R.id.backgroundGay).imageMatrix = matrix
    }

    /**
     * onDestroyView calls this so that the next view hierarchy is looked up afresh.
     */
    fun clearViews() {
        viewCache.clear()
    }

    /**
     * Searches the fragment's current view and caches each hit. A miss is not cached and is looked
     * up again next time.
     */
    private fun <T : View> findChildView(id: Int): T {
        return (viewCache[id]
            ?: view?.findViewById<T>(id)?.let { viewCache[id] = it; it }) as T
    }
}
