package com.solvovia.sdk

/**
 *  A class that describes where to send requests and what services to use
 * */
sealed class PlatformServiceConfig(
    val userAgentTag: String?,
    val billingRequestPath: String
) {

    /**
     * Used whenever SoulConfig gets no platformServiceConfig, so builds without GMS must pass None
     * or Huawei themselves.
     */
    companion object {
        val default = Google
    }

    /** Config for builds with no billing  */
    object None : PlatformServiceConfig(null, "no_billing")

    /** GMS-based builds  */
    object Google : PlatformServiceConfig(
        userAgentTag = "gms",
        billingRequestPath = "googleplay"
    )

    /** HMS-based builds  */
    object Huawei : PlatformServiceConfig(
        userAgentTag = "hms",
        billingRequestPath = "huawei"
    )
}
