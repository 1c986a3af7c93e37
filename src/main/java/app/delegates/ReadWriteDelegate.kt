/*
 * Operator getValue and setValue pair, so implementations work with Kotlin's by delegation syntax.
 */
package app.delegates

import kotlin.reflect.KProperty

interface ReadWriteDelegate<T, V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
