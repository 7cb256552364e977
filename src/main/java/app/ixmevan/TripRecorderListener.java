/*
 * Contract for a trip recorder: start, pause and resume notifications, summary and state queries,
 * and a recording-flag setter, none with defaults.
 */
package app.ixmevan;

import app.model2.LocationPermissionForeground;
import app.model2.LocationPermissionWhyResult;

public interface TripRecorderListener {

    // ===== CALLBACK =====
    void onTripStarted();
    void onTripPaused();
    void onTripResumed();

    // ===== CALLBACK =====
    LocationPermissionForeground getTripSummary();
    LocationPermissionWhyResult getTripState();
    void setRecording(boolean recording);
}
