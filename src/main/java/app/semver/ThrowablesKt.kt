package app.semver

/**
 * Appends the specified [exception] to the list of exceptions that were suppressed
 * in order to deliver this exception.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    // Skips self-suppression, because the JDK rejects a throwable suppressing itself.
    if (this !== exception) {
        wd.b_2.a.a(this, exception)
    }
}
