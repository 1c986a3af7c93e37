/*
 * Provider whose get returns whatever set last stored, or null before any call to set.
 */
package app.providers

import javax.inject.Provider

class SetterProvider<T> : Provider<T> {
    private var value: T? = null

    fun set(value: T?) {
        this.value = value
    }

    override fun get(): T? {
        return value
    }
}
