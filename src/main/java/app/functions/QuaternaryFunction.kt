/*
 * Four-argument function type; its invoke operator lets instances be called as f(a, b, c, d).
 */
package app.functions

interface QuaternaryFunction<T1, T2, T3, T4, R> : Function<R> {
    operator fun invoke(first: T1, second: T2, third: T3, fourth: T4): R
}
