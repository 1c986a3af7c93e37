/*
 * Shows report reasons as a list and sends clicks, close and back to its injected presenter. The
 * presenter answers through the ReportReasonView methods with items, loading state and input
 * state. The component comes from the parent flow fragment in onCreate. The presenter's view is
 * attached in onViewCreated and detached in onDestroyView, so it follows the fragment's view
 * lifecycle.
 */
package com.solvovia.hole.screen.reportUserFlow.reason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.report.ReportSource
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.report.reason.ReportReasonView
import javax.inject.Inject
import report.reason.ReportReasonItem
import reportuser.di.ReportReasonComponentFactory
import ui.report.reason.ReasonsAdapter

/**
 * A list of report reasons. The first list of a chat report holds "no reason" and "something
 * else"; the full list (fromChat) the reasons that are sent.
 */
class ReportReasonFragment : BaseFragment(), ReportReasonView, BackPressHandler {

    @Inject
    lateinit var presenter: ReasonScreenPresenter

    /**
     * The click lambda reads presenter only when a click happens, so building the adapter before
     * injection works as long as no click arrives before onCreate.
     */
    private val adapter = ReasonsAdapter { presenter.onReasonClick(it) }

    /**
     * The parent fragment must implement ReportReasonComponentFactory, or the cast throws.
     */
    private val component by lazy { (parentFragment as ReportReasonComponentFactory).create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_report_reason, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.reasonsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReportReasonFragment.adapter
        }
        view.findViewById<View>(R.id.close).setOnClickListener { presenter.onCloseClick() }
        presenter.attachView(this)
        // Runs on every view creation and after attachView, so the presenter already has a view to
        // send results to. A missing flag reads as false.
        presenter.doOnCreate(requireArguments().getBoolean(ARG_FROM_CHAT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun setupScreen(source: ReportSource, fromChat: Boolean) {
    }

    /**
     * Loading is shown only through the progress indicator.
     */
    override fun setLoading(loading: Boolean) = setProgressVisible(loading)

    override fun setInputEnabled(enabled: Boolean) {
        // requireView throws when the fragment has no view, so this setter and the progress setter
        // need to be called between onViewCreated and onDestroyView.
        requireView().findViewById<View>(R.id.reasonsList).isEnabled = enabled
    }

    override fun setProgressVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.progress).setVisibleOrGone(visible)
    }

    override fun showItems(items: List<ReportReasonItem>) = adapter.submitList(items)

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // This always returns true, so the flow dialog never closes by itself on back from this
        // screen; the presenter decides what back does.
        return true
    }

    companion object {
        private const val ARG_FROM_CHAT = "fromChat"

        /**
         * fromChat is read back in onViewCreated. A fragment created without newInstance has no
         * arguments, and requireArguments throws there.
         */
        fun newInstance(fromChat: Boolean) = ReportReasonFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_FROM_CHAT, fromChat) }
        }
    }
}
