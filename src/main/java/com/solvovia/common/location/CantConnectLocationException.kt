package com.solvovia.common.location

/**
 * Exception that is thrown when we can't connect to Google Play Services.
 */
class CantConnectLocationException : IllegalStateException()
