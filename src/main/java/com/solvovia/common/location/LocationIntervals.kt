package com.solvovia.common.location

/**
 * How long SoulUserLocationSource keeps an IP location before it asks the server again.
 */
const val MINIMUM_UPDATE_INTERVAL_MS = 10 * 60 * 1000L
