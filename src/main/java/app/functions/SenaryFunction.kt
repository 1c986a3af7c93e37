/*
 * Six-argument function type whose invoke operator allows plain call syntax on instances.
 */
package app.functions

interface SenaryFunction<T1, T2, T3, T4, T5, T6, R> : Function<R> {
    operator fun invoke(first: T1, second: T2, third: T3, fourth: T4, fifth: T5, sixth: T6): R
}
