/*
 * Declares a property-like value holder that can be invoked, read with get, and turned into a
 * named accessor.
 */
package function.types

import kotlin.jvm.functions.Function0
import kotlin.reflect.KProperty

interface ValueHolder<V> : KProperty<V>, Function0<V> {

    fun toAccessor(): Accessor<V>

    fun get(): V

    interface Accessor<V> : NamedComputation<V>, Function0<V>
}
