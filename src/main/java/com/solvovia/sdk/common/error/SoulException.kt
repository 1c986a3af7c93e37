/*
 * Sealed root: subclasses must sit in this package and module; the cause is optional.
 */
package com.solvovia.sdk.common.error

sealed class SoulException(cause: Throwable? = null) : Exception(cause)
