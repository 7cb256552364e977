/*
 * A Future that also accepts a listener Runnable, together with the executor to run it on.
 */
package app.futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
    void addListener(
            Runnable listener,
            Executor executor
    );
}
