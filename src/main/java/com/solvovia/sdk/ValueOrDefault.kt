/*
 * Property delegate that returns the last assigned value, or the constructor's default until
 * something is assigned.
 */
package com.solvovia.sdk

import kotlin.reflect.KProperty

internal class ValueOrDefault<T>(private val defaultValue: T) {
    private var value: T? = null

    operator fun getValue(thisRef: Any?, prop: KProperty<*>): T {
        // A stored null counts as unset and reads back as the default.
        return value ?: defaultValue
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: T) {
        this.value = value
    }
}
