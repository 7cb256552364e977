package app.ixmevan;

import app.model2.LocationPermissionWhyResult;

/**
 * Location update lifecycle callbacks plus a query for the current location state.
 */
public interface LocationListener2 {

    // ===== CALLBACK =====
    void onLocationChanged();
    void onLocationStopped();
    void onLocationResumed();

    // ===== CALLBACK =====
    LocationPermissionWhyResult getLocationState();
}
