/*
 * Provides coroutine helpers for null-safe cancellation, for sharing one running computation or
 * flow among many callers, for retries and for a latest-value throttle. The sharing helpers keep a
 * conflated BroadcastChannel in a SetterProvider. The first caller creates the channel, runs the
 * block or collects the source, and feeds the results into it. Every other caller subscribes to
 * that channel. When the work ends, the creator clears the provider, so the next call starts over.
 * The retry helpers wait a fixed delay before each new attempt.
 */
package com.solvovia.common.util.coroutine

import android.os.SystemClock
import app.providers.SetterProvider
import com.solvovia.sdk.common.error.ConnectionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

fun CoroutineScope?.cancelScope() {
    if (this != null && this.isActive) {
        cancel()
    }
}

fun Job?.cancelJob() {
    if (this != null && this.isActive) {
        cancel()
    }
}

// The second value is true only when this call created the channel.
private fun <T> getOrCreateChannel(provider: SetterProvider<BroadcastChannel<T>>): Pair<BroadcastChannel<T>, Boolean> {
    var channel = provider.get()
    var isNew = false
    if (channel == null) {
        // The provider is read again under the lock, so two threads that both saw null cannot each
        // create a channel.
        synchronized(provider) {
            channel = provider.get()
            if (channel == null) {
                channel = BroadcastChannel<T>(Channel.CONFLATED)
                provider.set(channel)
                isNew = true
            }
        }
    }
    // The channel is non-null here, because it was either read non-null or just set.
    return Pair(channel!!, isNew)
}

suspend fun <T> getShared(block: suspend () -> T, provider: SetterProvider<BroadcastChannel<T>>): T {
    val (channel, isNew) = getOrCreateChannel(provider)
    if (isNew) {
        // Only the creator runs the block; every other caller goes straight to subscribing.
        val result = try {
            block()
        } catch (e: Exception) {
            // Closing with e makes the waiting subscribers' receive throw the same exception.
            channel.close(e)
            throw e
        } finally {
            // The provider is cleared on success or failure, before the send, so later callers
            // start a new run instead of reusing this one.
            provider.set(null)
        }
        channel.send(result)
    }
    // A conflated broadcast channel hands the latest value to new subscriptions, so even the
    // creator, subscribing after its own send, receives the result.
    return channel.openSubscription().receive()
}

suspend fun <T> retryOnConnectionError(
    block: suspend () -> T,
    onError: (Throwable) -> Unit = {}
): T {
    while (true) {
        try {
            return block()
        } catch (e: Exception) {
            // Only ConnectionException is retried, every 5 s, with no attempt limit.
            if (e is ConnectionException) {
                onError(e)
                delay(5_000L)
            } else {
                throw e
            }
        }
    }
}

suspend fun <T> retryWithCondition(
    block: suspend () -> T,
    condition: (Throwable, attempt: Long) -> Boolean,
    delayMillis: Long
): T {
    var attempt = 0L
    while (true) {
        try {
            // The count rises before the call, so the first failure passes attempt 1 to condition.
            attempt++
            return block()
        } catch (e: Exception) {
            if (condition(e, attempt)) {
                delay(delayMillis)
            } else {
                throw e
            }
        }
    }
}

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
fun <T> shared(flow: Flow<T>, channelProvider: SetterProvider<BroadcastChannel<T>>): Flow<T> {
    val (channel, isNew) = getOrCreateChannel(channelProvider)
    // The creator gets the source wrapped to forward each item; others read the channel, which is
    // fed only while the creator's flow is collected.
    val result = if (isNew) {
        flow
            .onCompletion { cause ->
                channel.close(cause)
                // Subscribers end with the same cause, and clearing the provider lets the next
                // call start a new source.
                channelProvider.set(null)
            }
            .onEach {
                channel.send(it)
            }
    } else {
        channel.asFlow()
    }
    return result
}

fun <T> Flow<T>.retryOnConnectionErrorFlow(): Flow<T> = retryWhen { t, _ ->
    val shouldRetry = t is ConnectionException
    if (shouldRetry) {
        delay(5_000L)
    }
    shouldRetry
}

fun <T> Flow<T>.retryWithConditionFlow(
    condition: (Throwable, attempt: Long) -> Boolean,
    delay: Long
): Flow<T> = retryWhen { t, attempt ->
    val shouldRetry = condition(t, attempt)
    if (shouldRetry) {
        // This is written in full because the delay parameter hides the function.
        kotlinx.coroutines.delay(delay)
    }
    shouldRetry
}

// Retries on any error after delayMillis, with no retry limit.
fun <T> Flow<T>.retryWithDelayFlow(delayMillis: Long): Flow<T> =
    retryWithConditionFlow({ _, _ -> true }, delayMillis)

// The suspend loop that loads again 5 s after each connection error.
suspend fun <T> retryLoading(block: suspend () -> T): T = retryOnConnectionError(block)

// Emits the first value at once, then at most one value per waitMillis, keeping the latest pending one.
fun <T> Flow<T>.throttleLatest(
    waitMillis: Long,
    skipCondition: (prev: T, new: T) -> Boolean = { _, _ -> false },
): Flow<T> = flow {
    coroutineScope {
        var pendingValue: T? = null
        // Starting at 0 lets the first value pass at once.
        var nextMillis = 0L
        var processingJob: Deferred<Unit>? = null
        val context = coroutineContext
        val mutex = Mutex()
        // The mutex orders the collector and the delayed job around the shared variables.
        collect { mutex.withLock {
            val current = SystemClock.uptimeMillis()
            // With waitMillis 100, a value at 1000 is emitted and nextMillis becomes 1100; a value
            // at 1050 is held and its job waits 50 ms.
            if (nextMillis < current) {
                nextMillis = current + waitMillis
                emit(it)
                pendingValue = null
                processingJob?.cancel()
            } else {
                // A new value is dropped only if skipCondition(pending, new) is true; with nothing
                // pending it is always held.
                if (pendingValue?.let { prev -> skipCondition(prev, it) } != true) {
                    pendingValue = it
                    val delayNext = nextMillis
                    processingJob?.cancel()
                    // Each newer value cancels the last job, so only the latest pending value is
                    // emitted.
                    processingJob = async(Dispatchers.Default) {
                        delay(delayNext - current)
                        // If a direct emit moved nextMillis, this stale job does nothing.
                        mutex.withLock { if (delayNext == nextMillis) {
                            pendingValue = null
                            nextMillis = SystemClock.uptimeMillis() + waitMillis
                            // Flow values must be emitted in the collector's context, not in
                            // Dispatchers.Default.
                            withContext(context) {
                                emit(it)
                            }
                        } }
                    }
                }
            }
        } }
    }
}
