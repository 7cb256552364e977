/*
 * Declares acquire, which takes a continuation and returns an Object, and release, with no
 * arguments.
 */
package sync;

import kotlin.coroutines.Continuation;

public abstract interface Semaphore {
    abstract Object acquire(Continuation continuation);

    abstract void release();
}
