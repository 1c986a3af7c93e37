package com.solvovia.common.report

/**
 * Api reasons for reporting users
 */
open class SoulReportReason(val reasonId: String) : ReportReason {
    /**
     * Prints only the id. Subclasses inherit this format unless they override it.
     */
    override fun toString(): String {
        return "SoulReportReason(id='$reasonId')"
    }
}
