/*
 * Three-argument function type, callable as f(a, b, c) through its invoke operator.
 */
package app.functions

interface TernaryFunction<T1, T2, T3, R> : Function<R> {
    operator fun invoke(first: T1, second: T2, third: T3): R
}
