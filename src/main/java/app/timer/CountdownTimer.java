/*
 * Counts seconds up to a set duration by reposting one Runnable to a main-looper Handler every
 * 1000 ms, and reports progress to a weakly held listener. attach sets the listener and duration,
 * and start or restart begin posting. Each tick either reports progress and reschedules itself, or
 * resets and reports completion once elapsed reaches duration. reset cancels the pending post,
 * drops the handler and task, and clears the counters. The running flag keeps startTimer from
 * scheduling a second chain.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class       CountdownTimer {

    public WeakReference<TimerListener> callbackRef;
    public AtomicBoolean running = new AtomicBoolean(false);
    public AtomicInteger elapsed = new AtomicInteger(0);
    public AtomicInteger duration = new AtomicInteger(0);
    public Handler handler;
    public Runnable tickTask;


    // Runs once a second on the main thread while the timer is running.
    public static void tick(CountdownTimer timer) {
        // Completion needs a positive duration; with duration 0 the timer ticks forever. With
        // duration 3, ticks report elapsed 0, 1 and 2, and the fourth tick sees 3 >= 3.
        if (timer.duration.get() > 0 && timer.elapsed.get() >= timer.duration.get()) {
            timer.reset();
            WeakReference<TimerListener> weakReference = timer.callbackRef;
            TimerListener cb = weakReference != null ? weakReference.get() : null;
            if (cb != null) {
                // reset has already zeroed elapsed, so completion reports elapsed 0 and remaining
                // equal to the full duration, after "Timer Reset".
                cb.onTick(timer.elapsed.get(), timer.duration.get() - timer.elapsed.get(), true);
                return;
            }
            return;
        }

        WeakReference<TimerListener> weakReference2 = timer.callbackRef;
        TimerListener cb2 = weakReference2 != null ? weakReference2.get() : null;
        if (cb2 != null) {
            cb2.onTick(timer.elapsed.get(), timer.duration.get() - timer.elapsed.get(), false);
        }

        // The increment comes after reporting, so the first tick reports 0 elapsed.
        timer.elapsed.incrementAndGet();

        // If the listener called stop inside onTick, reset has cleared tickTask, and no repost
        // happens.
        if (timer.tickTask != null && timer.handler != null) {
            Handler handler = timer.handler;
            handler.postDelayed(timer.tickTask, 1000L);
        }
    }

    public String formatRemaining(int remainingSeconds) {
        int minutes = remainingSeconds / 60;
        int seconds = remainingSeconds % 60;
        // For example, 125 gives "2 Minutes 5 Seconds Remaining." and 120 leaves out the seconds
        // part.
        return minutes + " Minutes" + (seconds > 0 ? " " + seconds + " Seconds" : "") + " Remaining.";
    }

    public String getRemainingText() {
        return running.get() ? formatRemaining(duration.get() - elapsed.get()) : "Timer Not Running.";
    }

    public boolean isRunning() {
        return running.get();
    }

    public void stop() {
        reset();
    }

    /**
     * When the timer is already running, startTimer does nothing, so counting continues from 0 on
     * the existing chain.
     */
    public void restart() {
        elapsed.set(0);
        startTimer();
    }

    public void attach(TimerListener delegate, int durationSeconds) {
        // The weak reference means a collected listener silently stops receiving callbacks.
        callbackRef = new WeakReference<>(delegate);
        duration.set(durationSeconds);
    }

    public void start() {
        startTimer();
    }

    public void reset() {
        if (tickTask != null && handler != null) {
            Handler handler = this.handler;
            handler.removeCallbacks(tickTask);
        }
        handler = null;
        tickTask = null;
        elapsed.set(0);
        running.set(false);
        WeakReference<TimerListener> weakReference = callbackRef;
        TimerListener cb = weakReference != null ? weakReference.get() : null;
        if (cb != null) {
            cb.onStatusChanged("Timer Reset");
        }
    }

    public void startTimer() {
        // Without this check a second Runnable would be posted and the first handler reference
        // lost, so stop could not cancel it.
        if (!running.get()) {
            running.set(true);
            CountdownTimer timerContext = this;
            tickTask = () -> CountdownTimer.tick(timerContext);
            handler = new Handler(Looper.getMainLooper());
            Handler handler2 = handler;
            Runnable tickTask2 = tickTask;
            handler2.postDelayed(tickTask2, 1000L);
            WeakReference<TimerListener> weakReference = callbackRef;
            TimerListener cb = weakReference != null ? weakReference.get() : null;
            if (cb != null) {
                cb.onStatusChanged("Timer Started");
            }
        }
    }
}
