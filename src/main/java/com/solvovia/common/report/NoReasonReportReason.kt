package com.solvovia.common.report

class NoReasonReportReason : SoulReportReason(NO_REASON_ID) {

    companion object {
        /**
         * Must be assigned before the first instance is built, or construction throws.
         */
        lateinit var NO_REASON_ID: String
    }
}
