/*
 * Delegate holding a value whose writes pass through a veto hook. beforeChange, which returns true
 * by default, decides whether newValue is stored, and only a stored write calls onChanged with the
 * old and new values. Writing an equal value still counts as a change.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ObservableValueDelegate<V>(
    initialValue: V
) : ReadWriteDelegate<Any?, V> {

    private var value: V = initialValue

    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V
    ): Boolean = true

    protected abstract fun onChanged(property: KProperty<*>, oldValue: V, newValue: V)

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        val oldValue = value
        if (beforeChange(property, oldValue, newValue)) {
            value = newValue
            onChanged(property, oldValue, newValue)
        }
    }
}
