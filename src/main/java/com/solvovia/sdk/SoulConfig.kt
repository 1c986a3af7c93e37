package com.solvovia.sdk

import com.solvovia.sdk.common.domain.ApiConfig
import com.solvovia.sdk.common.domain.ApiVersion
import com.solvovia.sdk.common.domain.createApiConfig

/**
 * @param applicationName application name
 * @param applicationVersion application version
 * @param apiHost api host url
 * @param apiKey project id
 * @param api make SDK work differently depending on the API setup
 * @param platformServiceConfig configs for platform services: GMS or HMS
 * */
data class SoulConfig(
    val applicationName: String,
    val applicationVersion: String,
    val apiHost: String,
    val chatHost: String,
    val centrifugoHost: String,
    val apiKey: String,
    val chatApiKey: String,
    val refreshEventsInterval: Long = DEFAULT_EVENTS_INTERVAL,
    val api: ApiConfig = createApiConfig(ApiVersion.V_1_0_0),
    val platformServiceConfig: PlatformServiceConfig = PlatformServiceConfig.default,
)

/**
 * Default for refreshEventsInterval. It is private, so a caller wanting another interval passes it
 * to SoulConfig.
 */
private const val DEFAULT_EVENTS_INTERVAL = 7L
