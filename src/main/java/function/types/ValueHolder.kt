package function.types

import app.functions.NoArgFunction

/**
 * A value source read through get() or through a zero-argument accessor.
 */
interface ValueHolder<V> : Property<V>, NoArgFunction<V> {

    fun toAccessor(): Accessor<V>

    fun get(): V

    interface Accessor<V> : NamedComputation<V>, NoArgFunction<V>
}
