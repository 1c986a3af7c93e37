/*
 * Declares a property-like mapping from T to V that is callable, indexable, and convertible to a
 * named accessor.
 */
package function.types

import app.functions.UnaryFunction
import kotlin.reflect.KProperty

interface Mapping<T, V> : KProperty<V>, UnaryFunction<T, V> {

    fun toAccessor(): MappingAccessor<T, V>

    operator fun get(value: T): V

    interface MappingAccessor<T, V> : NamedComputation<V>, UnaryFunction<T, V>
}
