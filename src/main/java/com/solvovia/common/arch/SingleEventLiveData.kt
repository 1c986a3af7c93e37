package com.solvovia.common.arch

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * The observer is only called after an explicit call to setValue().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
open class SingleEventLiveData<T> : MutableLiveData<T>() {
	private val pending = AtomicBoolean(false)

	@MainThread
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		if (hasActiveObservers()) {
			Timber.w("Multiple observers registered but only one will be notified of changes.")
		}

		// The wrapper forwards a value only while pending is set and clears it atomically, so each
		// setValue reaches one observer call at most.
		super.observe(owner,
			Observer<T> { t ->
				if (pending.compareAndSet(true, false)) {
					observer.onChanged(t)
				}
			})
	}

	@MainThread
	override fun setValue(value: T?) {
		// Must precede super.setValue, whose dispatch reads the flag synchronously.
		pending.set(true)
		super.setValue(value)
	}
}
