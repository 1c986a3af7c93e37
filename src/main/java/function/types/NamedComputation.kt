package function.types

import app.semver.BaseFunction

/**
 * Joins named invocation with the BaseFunction contract under one result type.
 */
interface NamedComputation<R> : NamedCallable<R>, BaseFunction<R>
