package com.solvovia.common.arch

import fd.a_2
import fd.b_2

abstract class DisposableHolder {

	private val subscriptions: a_2 = a_2()

	protected fun add(subscription: b_2) = subscriptions.b(subscription)

	/**
	 * An override that skips super leaves subscriptions.d() uncalled.
	 */
	open fun clear() {
		subscriptions.d()
	}
}
