package com.solvovia.common.location

/**
 * Exception that is thrown when user has not given permissions to use location sources.
 */
class NoPermissionsException : IllegalStateException()
