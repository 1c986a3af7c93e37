/*
 * Supplies coroutine dispatchers as properties with the standard Dispatchers as defaults, so an
 * implementation may replace any of them.
 */
package com.solvovia.common.arch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
	val defaultDispatcher: CoroutineDispatcher
		get() = Dispatchers.Default

	val ioDispatcher: CoroutineDispatcher
		get() = Dispatchers.IO

	val mainDispatcher: CoroutineDispatcher
		get() = Dispatchers.Main
}
