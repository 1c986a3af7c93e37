/*
 * Genders, each with the one-letter name it reports to analytics.
 */
package com.solvovia.common.analytics.soulAnalyticsInterfaces

enum class AnalyticsGender(
    val analyticsName: String
) {
    MALE("M"),
    FEMALE("F"),
    NON_BINARY("N")
}
