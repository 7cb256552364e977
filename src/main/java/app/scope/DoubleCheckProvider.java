package app.scope;

import javax.inject.Provider;

/**
 * A provider that memoizes the result of another ("delegate") provider using a thread-safe
 * double-check idiom.
 *
 * <p>In order to prevent double memoization of the same object, it only wraps the delegate if it's
 * not already a {@link DoubleCheckProvider}.
 */
public final class DoubleCheckProvider implements Provider {
    /**
     * Sentinel distinct from any delegate result, so a null result still counts as memoized and
     * the delegate is not called again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    /**
     * Volatile so the unlocked first read in get() sees a fully published value.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns {@code delegate} itself if it already is a {@link DoubleCheckProvider}, otherwise a
     * new {@link DoubleCheckProvider} wrapping it.
     */
    public static Provider wrap(Provider delegate) {
        Preconditions.checkNotNull(delegate);
        // Wrapping again would add a second lock and cache around the same value.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider(delegate);
    }

    /**
     * Checks if the computed value is re-entrant (and if so tries to throw a nice exception) and
     * returns the value.
     */
    // This is the check for re-entrance.  We just want these to be the same object.
    public static Object checkResult(Object currentInstance, Object newInstance) {
        // A delegate that calls get() again on the same thread gets through the reentrant lock and
        // stores a value first. A different outer result then means a cycle.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return newInstance;
    }

    @Override
    public Object get() {
        Object localInstance = instance;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have stored the value while
                // this one waited.
                localInstance = instance;
                if (localInstance == UNINITIALIZED) {
                    localInstance = delegate.get();
                    instance = checkResult(instance, localInstance);
                    /* Null out the reference to the delegate; the value is memoized from here on. */
                    delegate = null;
                }
            }
        }
        return localInstance;
    }
}
