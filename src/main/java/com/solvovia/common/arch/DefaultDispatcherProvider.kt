/*
 * Concrete DispatcherProvider that passes each dispatcher straight through to the interface
 * defaults: Default, IO and Main.
 */
package com.solvovia.common.arch

import kotlinx.coroutines.CoroutineDispatcher

class DefaultDispatcherProvider : DispatcherProvider {

	override val defaultDispatcher: CoroutineDispatcher
		get() = super.defaultDispatcher

	override val ioDispatcher: CoroutineDispatcher
		get() = super.ioDispatcher

	override val mainDispatcher: CoroutineDispatcher
		get() = super.mainDispatcher
}
