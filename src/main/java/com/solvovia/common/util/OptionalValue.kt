/*
 * Wraps a possibly-null value so absence can be passed around as an object. isPresent is computed
 * once when the wrapper is built.
 */
package com.solvovia.common.util

class OptionalValue<T> private constructor(val value: T?) {

    companion object {
        fun <V> of(value: V) = OptionalValue(value)
    }

    val isPresent = value != null
}
