/*
 * Receives tick progress in seconds and short status messages from the countdown.
 */
package app.timer;

public interface TimerListener {
    void onTick(int elapsedTime, int remainingTime, boolean isCompleted);
    void onStatusChanged(String status);
}
