/*
 * Delegate that throws IllegalStateException, naming the property, when it is read before its
 * first write. Because T is non-null, no write can unset it again.
 */
package app.delegates

import kotlin.reflect.KProperty

internal class NotNullDelegate<T : Any> : ReadWriteDelegate<Any?, T> {

    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
