/*
 * Callback contract for trip status, mode, distance, speed and record-update notifications.
 */
package app.events;

public interface TripEventListener {
    void onStatusChanged(int status);

    void onModeChanged(int mode);

    void onDistanceChanged(int distance);

    void onSpeedChanged(int speed);

    void onRecordUpdated(int tripId, int recordId, long timestamp);
}
