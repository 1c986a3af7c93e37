package com.solvovia.common.report

class OtherReportReason : SoulReportReason(OTHER_REASON_ID) {

    companion object {
        /**
         * Must be assigned before the first instance is built, or construction throws.
         */
        lateinit var OTHER_REASON_ID: String
    }
}
