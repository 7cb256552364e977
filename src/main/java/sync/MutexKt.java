/*
 * Creates mutexes backed by the coroutines library's MutexImpl and holds two marker symbols.
 */
package sync;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexImpl;

public abstract class MutexKt {
    public static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    /**
     * Mask bit 0x1 replaces locked with false, so by default a new mutex starts unlocked.
     */
    public static Mutex createMutex$default(boolean locked, int mask, Object marker) {
        if ((mask & 0x1) != 0)
            locked = false;
        return createMutex(locked);
    }

    public static final Symbol getNoOwner() {
        return NO_OWNER;
    }

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }
}
