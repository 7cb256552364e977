package sync;

import kotlin.coroutines.Continuation;

/**
 * Lock with an optional owner object; lock takes a continuation, so the caller may be suspended
 * until the lock is free.
 */
public abstract interface Mutex {
    // Helpers for calls that leave the owner argument at its default
    abstract class DefaultImpls {
        /**
         * Bit 0 of the mask replaces the owner with null; a non-null trailing argument throws
         * instead of dispatching.
         */
        public static Object lock$default(Mutex paramMutex, Object paramObject, Continuation paramContinuation, int paramInt, Object paramObject1) {
            if (paramObject1 != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            return paramMutex.lock(((paramInt & 0x1) != 0) ? null : paramObject, paramContinuation);
        }

        /**
         * Same mask rule as lock$default.
         */
        public static void unlock$default(Mutex paramMutex, Object paramObject, int paramInt, Object paramObject1) {
            if (paramObject1 != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            if ((paramInt & 0x1) != 0)
                paramObject = null;
            paramMutex.unlock(paramObject);
        }
    }

    abstract Object lock(Object paramObject, Continuation paramContinuation);

    abstract boolean isLocked();

    abstract void unlock(Object paramObject);
}
