/*
 * Wraps a nullable value so that absence is itself an object; the constructor is private, so of
 * and empty are the only ways to build one.
 */
package com.solvovia.sdk.common.domain.model

class Optional<T> private constructor(val value: T?) {

    val isPresent = value != null

    fun ifPresent(action: (T) -> Unit) {
        value?.let { action.invoke(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Optional::class.java) return false

        other as Optional<*>

        // Two empty instances are equal, since both values are null.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        // For empty this gives 31 * 0 + false.hashCode(), which is 1237.
        result = 31 * result + isPresent.hashCode()
        return result
    }

    companion object {
        fun <V> of(o: V?): Optional<V> {
            return Optional(o)
        }

        fun <V> empty(): Optional<V> {
            return Optional(null)
        }
    }
}
