/*
 * Returns the report reasons for a report source. Feed reports get a fixed three-item list. Chat
 * and chat-list reports get either four named reasons plus an "other" entry, or a no-reason pair
 * when hasReasons is false.
 */
package report.reasons

import com.solvovia.common.report.NoReasonReportReason
import com.solvovia.common.report.OtherReportReason
import com.solvovia.common.report.ReportReasonsProvider as ReasonsProvider
import com.solvovia.common.report.ReportReason
import com.solvovia.common.report.ReportSource
import com.solvovia.common.report.SoulReportReason
import com.solvovia.common.report.UnspecifiedReportReason

class ReportReasonsProvider : ReasonsProvider {

    private fun chatReportReasons(hasReasons: Boolean): List<ReportReason> {
        return if (hasReasons) {
            // Callers receive the reasons in this order: with hasReasons true the result has five
            // entries, four SoulReportReason and then OtherReportReason last.
            val reasons = listOf("ABUSE", "SPAM", "SEX_MONEY", "SCAM")
                .map(::SoulReportReason)
                .toMutableList<ReportReason>()
            reasons.add(OtherReportReason())
            reasons
        } else {
            listOf(
                NoReasonReportReason(),
                UnspecifiedReportReason()
            )
        }
    }

    private fun feedReportReasons(hasReasons: Boolean): List<ReportReason> {
        // Feed accepts only hasReasons = false; passing true throws IllegalArgumentException from
        // require.
        require(!hasReasons) { "Hasn't exactly reasons for ${ReportSource.FEED}" }

        return listOf("NUDE", "SCAM", "UNDER_18")
            .map(::SoulReportReason)
    }

    override fun getReasons(source: ReportSource, hasReasons: Boolean): List<ReportReason> {
        // This when has no else branch, so adding a ReportSource value breaks compilation until
        // the value is handled here.
        return when (source) {
            ReportSource.FEED -> feedReportReasons(hasReasons)
            ReportSource.CHAT,
            ReportSource.CHAT_LIST -> chatReportReasons(hasReasons)
        }
    }

    companion object Reasons
}
