package app.semver

/**
 * Creates a [Pair] from this value and [that].
 */
infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)
