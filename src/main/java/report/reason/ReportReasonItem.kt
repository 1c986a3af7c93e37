/*
 * Pairs a report reason with a name string; both fields are read-only.
 */
package report.reason

import com.solvovia.common.report.ReportReason

class ReportReasonItem(val reason: ReportReason, val name: String)
