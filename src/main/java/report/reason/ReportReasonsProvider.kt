/*
 * Declares how report reason items are built for a given gender from a list of reasons.
 */
package report.reason

import com.solvovia.common.report.ReportReason
import com.solvovia.sdk.users.domain.model.Gender

interface ReportReasonsProvider {
    fun createItems(gender: Gender, reasons: List<ReportReason>): List<ReportReasonItem>
}
