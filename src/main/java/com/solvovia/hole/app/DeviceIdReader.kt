/*
 * Tries readId, then the fallback chain in turn, and finally returns an empty string.
 */
package com.solvovia.hole.app

abstract class DeviceIdReader(private val fallback: DeviceIdReader?) {
    fun resolveId(): String {
        return readId() ?: fallback?.resolveId() ?: ""
    }

    protected abstract fun readId(): String?
}
