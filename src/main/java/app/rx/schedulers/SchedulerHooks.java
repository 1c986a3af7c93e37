/*
 * Lets optional hook functions intercept scheduler creation and lookup. initScheduler either calls
 * the Callable directly or hands the Callable itself to onCallableHook. onScheduler returns the
 * given scheduler, or whatever onSchedulerHook maps it to. With both hooks null, initScheduler
 * just calls the Callable and onScheduler returns its argument unchanged. Throwables from a hook
 * or from the Callable are rethrown through ExceptionHelper.wrapOrThrow.
 */
package app.rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerHooks {

    /**
     * Volatile so that other threads see a hook once it is set. Readers copy it to a local before
     * the null check, so the check and the call use the same function.
     */
    private static volatile Function<Scheduler, Scheduler> onSchedulerHook;

    private static volatile Function<Callable<Scheduler>, Scheduler> onCallableHook;

    /**
     * Any Throwable from the hook, checked or not, goes through ExceptionHelper.wrapOrThrow and the
     * result is thrown.
     */
    static <T, R> R applyHook(Function<T, R> function, T value) {
        try {
            return function.apply(value);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * The requireNonNull sits outside the try in applyHook, so a null from the hook surfaces as a
     * plain NullPointerException with this message.
     */
    static Scheduler applyCallableHook(Function<Callable<Scheduler>, Scheduler> function, Callable<Scheduler> value) {
        return Objects.requireNonNull(applyHook(function, value), "Scheduler Callable returned null");
    }

    static Scheduler callSchedulerCallable(Callable<Scheduler> supplier) {
        try {
            Scheduler scheduler = supplier.call();
            // This exception is thrown inside the try, so it also passes through
            // ExceptionHelper.wrapOrThrow.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> schedulerCallable) {
        Objects.requireNonNull(schedulerCallable, "scheduler == null");

        Function<Callable<Scheduler>, Scheduler> call = onCallableHook;
        if (call == null) {
            return callSchedulerCallable(schedulerCallable);
        }
        return applyCallableHook(call, schedulerCallable);
    }

    public static Scheduler onScheduler(Scheduler defaultScheduler) {
        Objects.requireNonNull(defaultScheduler, "scheduler == null");

        Function<Scheduler, Scheduler> call = onSchedulerHook;
        if (call == null) {
            return defaultScheduler;
        }
        return applyHook(call, defaultScheduler);
    }

}
