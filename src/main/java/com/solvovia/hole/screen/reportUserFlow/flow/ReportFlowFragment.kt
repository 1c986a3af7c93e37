/*
 * Runs the user report flow as a dialog. It builds one dependency component from the host activity
 * and the report arguments, and injects itself in onCreate. It attaches its navigator to the
 * flow's holder only while resumed. The reason, detailed-reason and success screens each get a
 * subcomponent from that same component through the three provider interfaces. Back presses first
 * go to the child shown in the container.
 */
package com.solvovia.hole.screen.reportUserFlow.flow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.chat.ReportFlowComponentFactory
import app.reportflow.navigation.TransitionAwareNavigator
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportSource
import com.solvovia.hole.R
import com.solvovia.hole.screen.reportUserFlow.detailed_reason.DetailedReportReasonFragment
import com.solvovia.hole.screen.reportUserFlow.reason.ReportReasonFragment
import com.solvovia.hole.screen.reportUserFlow.success.SuccessReportFragment
import com.solvovia.sdk.users.domain.model.Gender
import javax.inject.Inject
import javax.inject.Named
import report.flow.SuccessReportComponentProvider
import reportuser.detailed.DetailedReportReasonComponentProvider
import reportuser.di.ReportReasonComponentFactory
import ru.terrakok.cicerone.NavigatorHolder

/**
 * The report flow: a full-screen dialog whose own navigation shows the reasons, the detailed
 * reason and the success screen in reportFlowContainer.
 */
class ReportFlowFragment : DialogFragment(), ReportReasonComponentFactory,
    DetailedReportReasonComponentProvider, SuccessReportComponentProvider {

    /**
     * The "reportFlow" qualifier picks the holder bound for this flow rather than any other
     * NavigatorHolder.
     */
    @Inject
    @field:Named("reportFlow")
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var presenter: ReportFlowPresenter

    @Inject
    lateinit var reportFlowNavigator: TransitionAwareNavigator

    /**
     * Built on first use from the arguments that open sets. The source and user id are
     * force-unwrapped, so a fragment without them throws. A source name that is not a ReportSource
     * value also throws. A missing gender gives null.
     */
    private val reportEntity by lazy {
        val args = requireArguments()
        ReportEntity(
            ReportSource.valueOf(args.getString(ARG_SOURCE)!!),
            args.getString(ARG_USER_ID)!!,
            args.getSerializable(ARG_GENDER) as Gender?
        )
    }

    /**
     * The host activity must implement ReportFlowComponentFactory, or this cast throws.
     */
    private val component by lazy {
        (activity as ReportFlowComponentFactory).createComponent(reportEntity, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before onCreateDialog runs, because that dialog is built with the
        // resulting theme.
        setStyle(STYLE_NORMAL, R.style.BlackTheme)
        // This first touch of component reads the arguments and casts the activity, so both must
        // be ready by onCreate.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_report_flow, container, false)

    /**
     * Back goes to the screen shown; one that does not handle it lets the dialog close.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        override fun onBackPressed() {
            // If nothing is shown, or the shown fragment is not a BackPressHandler, the press
            // counts as unhandled and the dialog's default back runs.
            val shown = childFragmentManager.findFragmentById(R.id.reportFlowContainer) as? BackPressHandler
            if (shown?.onBackPressed() != true) super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The navigator is set in onResume and removed in onPause before super, so the flow's
        // navigation commands reach this navigator only while the fragment is resumed.
        navigatorHolder.setNavigator(reportFlowNavigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * All three builders hang off the one flow component, so every child subcomponent shares the
     * same report entity.
     */
    override fun create(fragment: ReportReasonFragment) =
        component.reportReasonComponentBuilder().fragment(fragment).build()

    override fun detailedReportReasonComponent(fragment: DetailedReportReasonFragment) =
        component.detailedReasonComponentBuilder().fragment(fragment).build()

    override fun componentFor(fragment: SuccessReportFragment) =
        component.successReportComponentBuilder().setFragment(fragment).build()

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_USER_ID = "userId"
        private const val ARG_GENDER = "gender"
        // The request code under which the target fragment receives the flow's result.
        internal const val REQUEST_REPORT = 2200

        /**
         * Reports the user of a chat. The chat's fragment hears RESULT_OK when the flow ends with
         * the chat deleted.
         */
        fun open(targetFragment: Fragment, userId: String, gender: Gender?) {
            ReportFlowFragment().apply {
                arguments = Bundle().apply {
                    // A report opened this way always has the CHAT source; the name is turned back
                    // into the enum in reportEntity.
                    putString(ARG_SOURCE, ReportSource.CHAT.name)
                    putString(ARG_USER_ID, userId)
                    putSerializable(ARG_GENDER, gender)
                }
                // The suppression covers the deprecated target-fragment call that links the result
                // back to the chat's fragment. The dialog is then shown in the target's parent
                // fragment manager, tagged with this class name.
                @Suppress("DEPRECATION")
                setTargetFragment(targetFragment, REQUEST_REPORT)
            }.show(targetFragment.parentFragmentManager, ReportFlowFragment::class.java.name)
        }
    }
}
