package app.functions

import app.semver.BaseFunction

/**
 * One-argument function; operator invoke allows calling an instance as f(x).
 */
interface UnaryFunction<T, R> : BaseFunction<R> {
    operator fun invoke(value: T): R
}
