package com.solvovia.common.location

/**
 * Exception that is thrown when Google Play Service exists, but requires an update.
 */
class OutdatedPlayServicesException : IllegalStateException()
