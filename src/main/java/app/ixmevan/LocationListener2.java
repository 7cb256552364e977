package app.ixmevan;

import app.model2.LocationPermissionForeground;
import app.model2.LocationPermissionTrackingAccuracy;
import app.model2.LocationPermissionWhyResult;
import app.model2.LocationPermissionWhyResult2;

/**
 * Location update lifecycle callbacks plus a query for the current location state.
 */
public interface LocationListener2 {

    // ===== CALLBACK =====
    default void onLocationChanged() {}
    default void onLocationStopped() {}
    default void onLocationResumed() {}

    // ===== CALLBACK =====
    default LocationPermissionWhyResult getLocationState() { return null; }

    // ===== SETUP MANAGER LOCATION PERMISSION =====
    // The rationale SetupManager shows before it asks, and the answer it passes on.
    default LocationPermissionTrackingAccuracy getLocationTrackingAccuracy() { return null; }
    default LocationPermissionForeground getLocationForegroundRationale() { return null; }
    default LocationPermissionWhyResult2 getLocationBackgroundRationale() { return null; }
    default void onLocationPermissionGranted() {}
}
