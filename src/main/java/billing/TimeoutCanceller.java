package billing;

import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Future;

/**
 * Cancels the given future if it has not completed yet, logs the timeout and runs the optional
 * timeout callback.
 */
public final class TimeoutCanceller implements Runnable {
    public final Future future;
    public final Runnable onTimeout;
    
    @Override
    public final void run() {
        final Future timeoutFuture = this.future;
        final Runnable onFutureTimeout = this.onTimeout;
        // Nothing is logged and onTimeout is not run for a future that has already finished or
        // been cancelled.
        if (timeoutFuture.isDone() || timeoutFuture.isCancelled()) {
            return;
        }
        // Passing true interrupts the task's thread if it is still running.
        timeoutFuture.cancel(true);
        zza.zzk("BillingClient", "Async task is taking too long, cancel it!");
        if (onFutureTimeout != null) {
            onFutureTimeout.run();
        }
    }
    
    public TimeoutCanceller(final Future future, final Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }
}
