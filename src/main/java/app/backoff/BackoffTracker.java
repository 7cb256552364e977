/*
 * Tracks consecutive failed responses and decides when the next request may go out.
 * recordResponseCode is the entry point: 2xx, 401 and 404 clear the count, and any other code
 * raises it and sets nextAllowedTimeMillis to now plus calculateBackoffMillis. isReadyForRequest
 * reads that same state, and every instance method locks the tracker.
 */
package app.backoff;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

public class BackoffTracker {
    public final Utils clock;
    public int failureCount = 0;
    public long nextAllowedTimeMillis = 0;

    /**
     * 1,800,000 ms. It caps only the retryable path, so the 24-hour default of 86,400,000 ms is
     * returned uncapped.
     */
    public static final long maxDelayMillis = TimeUnit.MINUTES.toMillis(30);
    public static final long defaultDelayMillis = TimeUnit.HOURS.toMillis(24);

    public BackoffTracker() {
        this.clock = Utils.getInstance();
    }

    public static boolean isRetryableStatus(int code) {
        return code == 429 || (code >= 500 && code < 600);
    }

    public static boolean isSuccessOrPermanentFailure(int code) {
        return (code >= 200 && code < 300) || code == 401 || code == 404;
    }

    public final synchronized long calculateBackoffMillis(int responseCode) {
        // A code that is neither retryable nor success/permanent, such as 400, ends up here via
        // recordResponseCode and waits the full default.
        if (!isRetryableStatus(responseCode)) {
            return defaultDelayMillis;
        }

        // Exponential growth with random jitter, capped at the maximum delay
        double baseDelay = Math.pow(2, failureCount);

        long jitterMillis = clock.getRandomDelayForSyncPrevention();

        // Example: with failureCount 3 the base is 2^3 = 8, plus the jitter from clock. Any sum
        // above 1,800,000 is clamped to it, then truncated to long.
        return (long) Math.min(baseDelay + jitterMillis, maxDelayMillis);
    }

    public synchronized boolean isReadyForRequest() {
        // The comparison is strict, so at exactly nextAllowedTimeMillis the request is still held
        // back.
        return failureCount == 0 || clock.currentTimeInMillis() > this.nextAllowedTimeMillis;
    }

    public final synchronized void resetBackoff() {
        // nextAllowedTimeMillis is left stale here, which is harmless because isReadyForRequest
        // ignores it while the count is zero.
        this.failureCount = 0;
    }

    public synchronized void recordResponseCode(int responseCode) {
        if (isSuccessOrPermanentFailure(responseCode)) {
            resetBackoff();
            return;
        }

        // The count is raised before the delay is computed, so the first failure already uses 2^1.
        failureCount++;
        long delayMillis = calculateBackoffMillis(responseCode);
        nextAllowedTimeMillis = clock.currentTimeInMillis() + delayMillis;
    }
}
