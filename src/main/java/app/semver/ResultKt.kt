package app.semver

/**
 * Creates an instance of [Result] with the given [exception] as an encapsulated exception.
 */
fun <T> failure(exception: Throwable): Result<T> = Result.failure(exception)

/**
 * Throws exception if the result is failure.
 */
fun Result<*>.throwOnFailure() {
    // Returns normally on success and rethrows the stored exception unchanged.
    exceptionOrNull()?.let { throw it }
}
