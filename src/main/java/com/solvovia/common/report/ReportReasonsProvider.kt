/*
 * Supplies the list of report reasons offered for a report source.
 */
package com.solvovia.common.report

interface ReportReasonsProvider {
    fun getReasons(source: ReportSource, isExactlyMode: Boolean): List<ReportReason>
}
