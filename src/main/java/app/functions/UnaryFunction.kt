/*
 * Single-argument function type, callable as f(value) through its invoke operator.
 */
package app.functions

interface UnaryFunction<T, R> : Function<R> {
    operator fun invoke(value: T): R
}
