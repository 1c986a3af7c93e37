/*
 * Gives each thread its own java.util.Random as RandomWrapper's delegate, so no two threads ever
 * draw from the same generator instance.
 */
package util.random

import java.util.Random

class ThreadLocalRandomWrapper : RandomWrapper() {

    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = Random()
    }

    override val delegate: java.util.Random
        get() = implStorage.get()
}
