package app.futures;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures extends FuturesBase {

    /**
     * Listener handed to addListener: once the future has completed, it reads the result and calls
     * exactly one of onSuccess or onFailure.
     */
    public static final class CallbackRunnable implements Runnable {
        public final Future future;
        public final FutureCallback callback;

        public CallbackRunnable(Future future, FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        public void run() {
            Future future = this.future;
            Object value;
            try {
                value = getDone(future);
            } catch (ExecutionException localExecutionException) {
                // The ExecutionException is unwrapped, so the callback sees the task's own failure
                // rather than the wrapper.
                callback.onFailure(localExecutionException.getCause());
                return;
            } catch (RuntimeException localRuntimeException) {
                callback.onFailure(localRuntimeException);
                return;
            } catch (Error localError) {
                callback.onFailure(localError);
                return;
            }
            // Outside the try block: a failing onSuccess is not reported to onFailure.
            callback.onSuccess(value);
        }

        public String toString() {
            return MoreObjects
                    .toStringHelper(this)
                    .addValue(callback)
                    .toString();
        }
    }

    /**
     * Registers a callback to be run on {@code executor} when {@code future}
     * completes.
     *
     * @param future   The future to attach the callback to.
     * @param callback The callback to invoke when {@code future} is completed.
     * @param executor The executor to run {@code callback} when the future
     *                 completes.
     */

    public static void addCallback(
            ListenableFuture future,
            FutureCallback callback,
            Executor executor
    ) {
        Preconditions.checkNotNull(callback);
        // The same future goes into the runnable, so getDone reads the future that fired the
        // listener.
        future.addListener(new CallbackRunnable(future, callback), executor);
    }

    /**
     * Precondition: the future must already be done. Otherwise the state check fails, with the
     * future in its message.
     */
    public static Object getDone(Future future) throws ExecutionException {
        Preconditions.checkState(
                future.isDone(),
                "Future was expected to be done: %s",
                future
        );
        return FutureValues.getUninterruptibly(future);
    }

}
