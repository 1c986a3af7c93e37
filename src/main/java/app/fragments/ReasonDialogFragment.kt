/*
 * Shows a bottom-sheet dialog whose message depends on an action and an optional reason stored in
 * its arguments, and closes it when the OK view is tapped. The companion factories fill the
 * arguments bundle; once the view is inflated, setupViews reads them through getMessageText to
 * pick a string resource, then wires the OK click to dismiss.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvovia.common.util.getArgument
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseDialogFragment

class ReasonDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Block action with no reason; getMessageText maps block to the "other" description.
         */
        fun createDefault(): ReasonDialogFragment {
            val args = Bundle().apply {
                putInt(ARG_ACTION, ACTION_BLOCK)
            }
            return ReasonDialogFragment().apply { arguments = args }
        }

        /**
         * Report action; a null reason is left out of the bundle, so the lookup falls back to an
         * empty string and the default description.
         */
        fun createWithReason(reason: String?): ReasonDialogFragment {
            val args = Bundle().apply {
                putInt(ARG_ACTION, ACTION_REPORT)
                if (reason != null) putString(ARG_REASON, reason)
            }
            return ReasonDialogFragment().apply { arguments = args }
        }

        private const val ARG_ACTION = "action"
        private const val ACTION_REPORT = 1
        private const val ACTION_BLOCK = 2

        private const val ARG_REASON = "reason"

        /**
         * Reason codes matched against ARG_REASON; SPAM and SCAM share one description, as do
         * OTHER and NO_REASON.
         */
        private const val REASON_NO_REASON = "NO_REASON"
        private const val REASON_S_P_A_M = "SPAM"
        private const val REASON_S_C_A_M = "SCAM"
        private const val REASON_N_U_D_E = "NUDE"
        private const val REASON_O_T_H_E_R = "OTHER"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getMessageText(): String {
        val action = getArgument<Int>(ARG_ACTION)
        val reason = getArgument<String?>(ARG_REASON) ?: ""
        // Example: report with "NUDE" picks the nude description; report with "abc" or no reason
        // picks the default; block ignores the reason entirely.
        val stringId = when {
            action == ACTION_REPORT -> when (reason) {
                REASON_S_P_A_M, REASON_S_C_A_M -> R.string.report_reason_spam_description
                REASON_N_U_D_E -> R.string.report_reason_nude_description
                REASON_O_T_H_E_R, REASON_NO_REASON -> R.string.report_reason_other_description
                else -> R.string.default_reason_description
            }
            action == ACTION_BLOCK -> R.string.report_reason_other_description
            else -> R.string.default_reason_description
        }
        return getString(stringId)
    }

    private fun setupViews() {
        requireView().findViewById<TextView>(R.id.message).text = getMessageText()
        requireView().findViewById<AppCompatTextView>(R.id.ok).setOnClickListener(::onOkClicked)
    }

    private fun onOkClicked(view: View) {
        dismiss()
    }
}
