package app.futures;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Reads a future's value without giving up on an interrupt: waiting goes on, and the thread's
 * interrupt flag is set again afterwards.
 */
public final class FutureValues {
    private FutureValues() {
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        return Uninterruptibles.getUninterruptibly(future);
    }
}
