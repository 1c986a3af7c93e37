/*
 * Factory that exposes the internal NotNullDelegate only through the ReadWriteDelegate interface.
 */
package app.delegates

object PropertyDelegates {

    fun <T : Any> notNull(): ReadWriteDelegate<Any?, T> {
        return NotNullDelegate()
    }
}
