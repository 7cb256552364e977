package za.co.elrebex.triplogbookandroid.data.repositories;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

/**
 * Holds null-safe helpers that invoke an optional callback.
 */
public abstract class RepositoryHelpers {
    /**
     * Shared instance. The Companion constructor that takes a marker only forwards to the
     * no-argument one.
     */
    public static final RepositoryHelpers.Companion companion  = new RepositoryHelpers.Companion(null);

    /**
     * The list screens' sync with the cloud. Places and route attributes stay on the device (their
     * repositories' cloud steps log and succeed), so the sync is complete at once and the delegate
     * is invoked as releaseIfPresent does.
     */
    public static void syncCloud(Function0 onSyncComplete) {
        companion.releaseIfPresent(onSyncComplete);
    }
    public static final class Companion
    {
        public Companion()
        {
        }
        public final void noop() {}

        /**
         * All four release methods behave the same way. A null delegate is ignored, and any other
         * delegate is invoked once on the calling thread. Exceptions thrown by the delegate
         * propagate to the caller.
         */
        public final void releaseHandle(Function0 theDelegate)
        {
            if (theDelegate != null)
            {
                theDelegate.invoke();
            }
        }

        public final void releaseIfPresent(Function0 theDelegate)
        {
            if (theDelegate != null)
            {
                theDelegate.invoke();
            }
        }

        public final void releaseQuietly(Function0 theDelegate)
        {
            if (theDelegate != null)
            {
                theDelegate.invoke();
            }
        }

        public final void releaseSafely(Function0 theDelegate)
        {
            if (theDelegate != null)
            {
                theDelegate.invoke();
            }
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
