package ui.report.reason

import android.content.Context
import com.solvovia.common.report.ReportReason
import com.solvovia.common.report.SoulReportReason
import com.solvovia.common.report.UnspecifiedReportReason
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.hole.R
import report.reason.ReportReasonItem as ReasonModel
import report.reason.ReportReasonsProvider

/**
 * Turns report reasons into list items whose names are localized strings from resources. Output
 * order matches input, with exactly one item per reason.
 */
class ReportReasonMapper(private val context: Context) : ReportReasonsProvider {

    override fun createItems(
        targetGender: Gender,
        reasons: List<ReportReason>
    ): List<ReasonModel> {
        return reasons.map {
            toReasonModel(it)
        }
    }

    private fun toReasonModel(reason: ReportReason): ReasonModel {
        // Known SoulReportReason ids map to string resources. For example, "SPAM" gives
        // report_reason_id_spam, while an id outside the list, or any ReportReason that is neither
        // subtype, gives -1. Ids are matched case-sensitively.
        val res = when (reason) {
            is SoulReportReason ->
                when (reason.reasonId) {
                    "UNDER_18" -> R.string.report_reason_id_underage
                    "ABUSE" -> R.string.report_reason_id_abuse
                    "SPAM" -> R.string.report_reason_id_spam
                    "SCAM" -> R.string.report_reason_id_scam
                    "NUDE" -> R.string.report_reason_id_nude
                    "SEX_MONEY" -> R.string.report_reason_id_sex_money

                    "OTHER" -> R.string.report_reason_id_other
                    "NO_REASON" -> R.string.report_reason_id_no_reason

                    else -> -1
                }

            is UnspecifiedReportReason -> R.string.report_reason_id_other_unspecified

            else -> -1
        }
        // The -1 marker is never passed to getString. Such reasons still produce an item, with an
        // empty name.
        val name = if (res != -1) {
            context.getString(res)
        } else {
            ""
        }
        return ReasonModel(reason, name)
    }
}
