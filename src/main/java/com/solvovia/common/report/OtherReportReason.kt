package com.solvovia.common.report

class OtherReportReason : SoulReportReason(OTHER_REASON_ID) {

    companion object {
        /**
         * Must be assigned before the first instance is built, or construction throws.
         */
        lateinit var OTHER_REASON_ID: String

        /**
         * Sets the server's id for this reason; the app does it at start.
         */
        fun register(id: String) {
            OTHER_REASON_ID = id
        }
    }
}
