package com.solvovia.common.arch

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposableHolder {

	private val subscriptions: CompositeDisposable = CompositeDisposable()

	protected fun add(subscription: Disposable) = subscriptions.add(subscription)

	protected fun addDisposable(subscription: Disposable) = add(subscription)

	@JvmName("addThis")
	protected fun Disposable.add() = add(this)

	/**
	 * An override that skips super leaves subscriptions.clear() uncalled.
	 */
	open fun clear() {
		subscriptions.clear()
	}

	/**
	 * Ends every subscription through clear(), so the holder can take new ones afterwards.
	 */
	fun dispose() = clear()
}
