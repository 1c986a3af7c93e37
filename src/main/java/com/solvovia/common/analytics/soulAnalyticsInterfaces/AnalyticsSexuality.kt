/*
 * Sexualities for analytics; each analyticsName equals its constant's own name.
 */
package com.solvovia.common.analytics.soulAnalyticsInterfaces

enum class AnalyticsSexuality(
    val analyticsName: String
) {
    HETERO("HETERO"),
    BI("BI"),
    GAY("GAY"),
    LESBI("LESBI"),
    ASEXUAL("ASEXUAL"),
    QUEER("QUEER")
}
