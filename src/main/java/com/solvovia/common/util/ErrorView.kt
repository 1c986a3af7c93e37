package com.solvovia.common.util

/**
 * Callbacks used by ErrorHandler2. None is called when its view provider returns null.
 */
interface ErrorView {
    /**
     * Shown when an unknown error occurred
     */
    fun showGenericError()

    /**
     * Called for an HTTP 409 error with API code 54
     */
    fun showSessionConflict()

    /**
     * Shown when a user has no Internet connection
     */
    fun showNoConnection()

    /**
     * Called when the API key has expired
     */
    fun onApiKeyExpired()

    /**
     * Shown when the server gives us an error message that needs to be displayed
     */
    fun showErrorMessage(errorMessage: String)
}
