/*
 * File-private names for the preference file and the device id key strings.
 */
@file:JvmName("SoulDeviceIdProviderKt")

package com.solvovia.sdk.common.data

private const val PREFS_NAME = "SoulPreferences"

private const val DEVICE_ID = "device_id"
