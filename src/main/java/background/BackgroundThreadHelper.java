/*
 * Runs queued work on one background HandlerThread, shared through a process-wide instance from
 * Companion.getOrCreate. initializeThread must be called before addWork, which posts each
 * Function0 to the thread's Handler and otherwise throws an undeclared checked Exception.
 * quitThread drops pending work and stops the thread, and initializeThread calls it first, so
 * re-initializing discards anything still queued. Log lines go to a ThreadLogListener held only
 * weakly, so they are silently dropped once that listener is collected.
 */
package background;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import listeners.ThreadLogListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class BackgroundThreadHelper {
    public Handler handler;
    public boolean initialized;
    public WeakReference listenerRef;
    public final String tag;
    public HandlerThread handlerThread;
    public static final Companion Companion = new Companion(null);
    public static volatile BackgroundThreadHelper instance = null;

    public BackgroundThreadHelper(ThreadLogListener listener, DefaultConstructorMarker marker) {
        this(listener);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Locks on the Companion object; the first caller's listener is kept, and any listener
         * passed later is ignored because the existing instance is returned as is.
         */
        public final BackgroundThreadHelper getOrCreate(ThreadLogListener withListener) {
            Intrinsics.checkNotNullParameter(withListener, "withListener");
            BackgroundThreadHelper helper;
            synchronized (this) {
                helper = BackgroundThreadHelper.instance;
                if (helper == null) {
                    BackgroundThreadHelper created = new BackgroundThreadHelper(withListener, null);
                    BackgroundThreadHelper.instance = created;
                    helper = created;
                }
            }
            return helper;
        }
    }

    public BackgroundThreadHelper(ThreadLogListener listener) {
        this.tag = "LibraryBackgroundThreadHelper";
        this.listenerRef = new WeakReference(listener);
    }

    public final void initializeThread(final String withName) {
        Intrinsics.checkNotNullParameter(withName, "withName");
        quitThread();
        this.handlerThread = new HandlerThread(withName, 10);
        this.handlerThread.start();
        if (this.handlerThread != null) {
            HandlerThread handlerThread2 = this.handlerThread;
            Intrinsics.checkNotNull(handlerThread2);
            // getLooper blocks until the started thread has prepared its Looper, so the Handler is
            // bound to that thread.
            Looper looperHandler = handlerThread2.getLooper();
            this.handler = new Handler(looperHandler);
        }
        // Set only after the handler exists; addWork checks this flag rather than the handler
        // itself.
        this.initialized = true;
    }

    public final void addWork(final Function0 theWork) {
        Intrinsics.checkNotNullParameter(theWork, "theWork");
        if (this.initialized) {
            // The work runs later on the background thread, not on the caller's thread, in the
            // order it was posted.
            Runnable theRunnable = new Runnable() {
                @Override
                public final void run() {
                    BackgroundThreadHelper.runWork(theWork);
                }
            };
            Handler handler = this.handler;
            Intrinsics.checkNotNull(handler);
            handler.post(theRunnable);
            log(this.tag + " - addBackgroundWork", "Added work to background queue");
            return;
        }
        throw sneakyThrow(new Exception("Background thread not initialized! Call initializeThread(...) first"));
    }

    public final void quitThread() {
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending runnable and message, so queued work is discarded
            // rather than run.
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            // quit stops the looper without running the messages still in its queue.
            handlerThread.quit();
        }
        this.handlerThread = null;
    }

    /**
     * Returns null once the listener has been garbage collected.
     */
    public final ThreadLogListener getListener() {
        return (ThreadLogListener) this.listenerRef.get();
    }

    public final void log(final String logWho, final String logMessage) {
        ThreadLogListener listener = getListener();
        if (listener != null) {
            listener.log(logWho, logMessage);
        }
    }

    public static final void runWork(Function0 work) {
        work.invoke();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
