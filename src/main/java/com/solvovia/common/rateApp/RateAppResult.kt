/*
 * Outcomes of the rate-app check: which prompt to show, if any.
 */
package com.solvovia.common.rateApp

enum class RateAppResult {
    SATISFIED, POTENTIALLY_SATISFIED, NOT_SHOW
}
