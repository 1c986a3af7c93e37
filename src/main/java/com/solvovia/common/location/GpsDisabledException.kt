package com.solvovia.common.location

/**
 * Exception that is thrown when location source is disabled in settings.
 */
class GpsDisabledException : IllegalStateException()
