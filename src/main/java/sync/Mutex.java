/*
 * Declares a lock for coroutine code. lock takes an owner and a continuation and returns an
 * Object, unlock releases with an owner, and isLocked reports the current state. DefaultImpls lets
 * callers leave the owner out.
 */
package sync;

import kotlin.coroutines.Continuation;

public abstract interface Mutex {
    // Helpers for calls that leave the owner argument at its default
    abstract class DefaultImpls {
        /**
         * Mask bit 0x1 replaces the owner with null. A non-null marker throws
         * UnsupportedOperationException before the lock is touched.
         */
        public static Object lock$default(Mutex mutex, Object owner, Continuation continuation, int mask, Object marker) {
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            return mutex.lock(((mask & 0x1) != 0) ? null : owner, continuation);
        }

        public static void unlock$default(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            // Follows the same rule as lock: mask bit 0x1 means unlock with a null owner.
            if ((mask & 0x1) != 0)
                owner = null;
            mutex.unlock(owner);
        }
    }

    abstract Object lock(Object owner, Continuation continuation);

    abstract boolean isLocked();

    abstract void unlock(Object owner);
}
