/*
 * Formats the User-Agent string from the app name and version, the device fields, the platform tag
 * and the SDK version.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import com.solvovia.sdk.PlatformServiceConfig

/**
 * Builder for User-Agent for all http requests.
 * */
class UserAgentBuilder(
    private val appName: String,
    private val appVersion: String,
    private val sdkVersion: String,
    private val platformServiceConfig: PlatformServiceConfig
) {

    fun buildUserAgent(data: DeviceData): String {
        // Join device information and build UserAgent
        val deviceData: String = listOf(
            "Android ${data.androidVersion}",
            data.model,
            data.locale.toString(),
            data.buildId,
            platformServiceConfig.userAgentTag
        )
            .joinToString("; ")

        // Example: App/1.2 (Android 13; Model; en_US; BUILD; tag) SoulSDK/3.0 (Android), where the
        // parenthesised part is the device fields joined by "; ".
        return "$appName/$appVersion ($deviceData) SoulSDK/$sdkVersion (Android)"
    }
}
