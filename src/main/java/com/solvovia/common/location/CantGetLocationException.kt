package com.solvovia.common.location

/**
 * Exception that is thrown when we can't get location for some reason.
 */
class CantGetLocationException(cause: Throwable) : IllegalStateException(cause)
