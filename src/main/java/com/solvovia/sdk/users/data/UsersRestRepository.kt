package com.solvovia.sdk.users.data

const val PROPERTY_AVAILABLE_TILL = "availableTill"

/**
 * Escaped so the value is the literal text $incr, not a string template.
 */
private const val INCREMENT_PROPERTY_NAME = "\$incr"
