/*
 * Runnable that, when run, calls EventDispatcher.runScheduled with the owner and timestamp fixed
 * at construction.
 */
package app.core2;

public final class TimedRunnable implements Runnable {
    public final long timestamp;

    public final EventDispatcher owner;

    public TimedRunnable(EventDispatcher owner, long timestamp) {
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        EventDispatcher.runScheduled(owner,timestamp);
    }
}
