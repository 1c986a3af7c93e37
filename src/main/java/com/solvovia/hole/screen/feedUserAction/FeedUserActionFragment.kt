/*
 * Full-screen dialog that lists hide, block and report-reason rows for one feed user and hands the
 * chosen outcome back to the fragment that opened it. show stores the user id and the optional
 * gender ordinal as arguments and sets the caller as target. The lazy component rebuilds a
 * ReportEntity from those arguments and injects the presenter in onCreate. Between onViewCreated
 * and onDestroyView the presenter is attached as the view and drives the list, the progress bar
 * and closing. Results reach the target through its onActivityResult with REQUEST_CODE, as an
 * Intent extra under "report_result" that getResult unpacks.
 */
package com.solvovia.hole.screen.feedUserAction

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportSource
import com.solvovia.common.util.getArgument
import com.solvovia.common.util.requireArgument
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseDialogFragment
import app.cards.FeedUserActionComponent
import app.cards.FeedUserActionComponentFactory
import com.solvovia.hole.screen.feedUserAction.presentation.FeedReportPresenter
import com.solvovia.hole.screen.feedUserAction.presentation.FeedUserAction
import com.solvovia.hole.screen.feedUserAction.presentation.ReasonAdapter
import com.solvovia.hole.screen.feedUserAction.presentation.FeedUserActionView
import com.solvovia.sdk.users.domain.model.Gender
import app.binding.RecyclerStateBinding
import javax.inject.Inject

class FeedUserActionFragment : BaseDialogFragment(), FeedUserActionView, BackPressHandler {

    companion object {
        internal const val REQUEST_CODE = 2101

        private const val ARG_USER_ID = "user_id"
        private const val ARG_USER_GENDER = "user_gender"

        private fun newInstance(userId: String, gender: Gender?): FeedUserActionFragment {
            val args = Bundle().apply {
                putString(ARG_USER_ID, userId)
                if (gender != null) {
                    // Only the ordinal is stored, so it maps back through Gender.values() and
                    // depends on the enum order staying the same. With no gender the key is absent
                    // and the argument reads as null.
                    putInt(ARG_USER_GENDER, gender.ordinal)
                }
            }
            return FeedUserActionFragment().apply {
                arguments = args
            }
        }

        fun show(target: Fragment, userId: String, gender: Gender?) {
            newInstance(userId, gender).apply {
                // The target and request code set here are what showReportResult and close later
                // use to deliver RESULT_OK or RESULT_CANCELED.
                setTargetFragment(target, REQUEST_CODE)
            }.show(target.requireFragmentManager(), FeedUserActionFragment::class.java.name)
        }

        fun getResult(intent: Intent?): FeedReportResult? {
            // Returns null for a null intent, a missing extra or an extra of another type,
            // including the null intent that close sends.
            return intent?.getParcelableExtra<Parcelable>("report_result") as? FeedReportResult
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: RecyclerStateBinding? = null
    private val binding: RecyclerStateBinding
        get() = _binding!!

    @Inject
    lateinit var presenter: FeedReportPresenter

    /**
     * Built once, on first access in onCreate; the host activity must implement
     * FeedUserActionComponentFactory, or the cast throws.
     */
    val component: FeedUserActionComponent by lazy {
        val userId: String = requireArgument(ARG_USER_ID)
        val gender: Gender? = getArgument<Int>(ARG_USER_GENDER)?.let { Gender.values()[it] }
        val reportEntity = ReportEntity(ReportSource.FEED, userId, gender)
        (activity as FeedUserActionComponentFactory)
            .create(reportEntity, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first, so presenter is set before onViewCreated attaches it.
        component.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        presenter.attachView(this)
        presenter.doOnCreate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // System back goes to the fragment's onBackPressed instead of the default cancel.
        return object : AppCompatDialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@FeedUserActionFragment.onBackPressed()
            }
        }.apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Neither back nor an outside touch cancels the dialog, so leaving goes through close
            // or showReportResult and the target is told the outcome.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun initViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FeedUserActionFragment.context)
            // showReasons casts the adapter, so it must stay a ReasonAdapter.
            adapter = ReasonAdapter { presenter.onAction(it) }
        }
        // Header and footer taps both go to onCloseClick, which closes with RESULT_CANCELED; hide
        // and block come from the list rows instead.
        binding.footerText.setOnClickListener(::onHideClick)
        binding.headerText.setOnClickListener(::onBlockClick)
    }

    override fun showReasons(actions: List<FeedUserAction>) {
        (binding.recyclerView.adapter as ReasonAdapter).submitList(actions)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.progressBar.setVisibleOrGone(enabled)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressBar.setVisibleOrGone(isLoading)
    }

    override fun showReportResult(result: FeedReportResult) {
        // The result is handed straight to the target's onActivityResult before dismissing. If
        // there is no target, the result is dropped and the dialog still closes.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("report_result", result)
        )
        dismissScreen()
    }

    override fun showEmptyState(isEmpty: Boolean) {
    }

    override fun close() {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        dismissScreen()
    }

    override fun onBackPressed(): Boolean {
        val currentFragment = childFragmentManager.fragments.firstOrNull()
        // A child that is no back-press handler, or did not consume the event, lets the presenter handle it
        val fragmentNoConsumed = (currentFragment as? BackPressHandler)?.onBackPressed()?.not() ?: true

        if (fragmentNoConsumed) {
            presenter.handleBackPress()
        }

        // Always reports the event as consumed, since either the child or the presenter has
        // handled it.
        return true
    }

    private fun onHideClick(view: View) {
        presenter.onCloseClick()
    }

    private fun onBlockClick(view: View) {
        presenter.onCloseClick()
    }

    private fun dismissScreen() {
        // Allows dismissal after the host has saved its state, for instance when a report finishes
        // while the app is in the background.
        dismissAllowingStateLoss()
    }
}
