package app.ixmevan;

import app.model2.LocationPermissionTrackingAccuracy;
import app.model2.LocationPermissionWhyResult2;

/**
 * Setup callbacks: a save passes licence disc, make and model; errors and warnings arrive as plain
 * strings.
 */
public interface VehicleSetupListener {

    // ===== CONFIGURATION =====
    void setSetupEnabled(boolean enabled);

    // ===== CALLBACK =====
    void onSetupSaved(String licenseDisc, String make, String model);
    void onSetupError(String error);
    void onSetupWarning(String warning);

    // ===== CALLBACK =====
    LocationPermissionWhyResult2 getSetupState();
    LocationPermissionTrackingAccuracy getSetupResult();
}
