/*
 * Callbacks for a vehicle setup screen, all with defaults, so an implementer overrides only what
 * it shows. Several defaults forward to another method. Progress goes to onSetupMessage, the
 * three-argument onSetupError goes to onSetupUserInfo, and onSetupProcessDone goes to
 * onHideProgressRequested. onSetupSaved goes to the three-argument onSetupError, so saves end at
 * onSetupUserInfo unless a link is overridden.
 */
package app.ixmevan;

import app.model2.LocationPermissionTrackingAccuracy;
import app.model2.LocationPermissionWhyResult2;

public interface VehicleSetupListener {

    // ===== CONFIGURATION =====
    default void setSetupEnabled(boolean enabled) {}

    // ===== CALLBACK =====
    default void onSetupSaved(String licenseDisc, String make, String model) { onSetupError(licenseDisc, make, model); }
    /**
     * Not reached by onSetupSaved, which forwards to the three-argument overload instead.
     */
    default void onSetupError(String error) {}
    default void onSetupWarning(String warning) {}

    // ===== CALLBACK =====
    default LocationPermissionWhyResult2 getSetupState() { return null; }
    default LocationPermissionTrackingAccuracy getSetupResult() { return null; }

    // ===== SETUP MANAGER PROGRESS =====
    // What SetupManager reports while a process runs; a screen overrides the ones it shows.
    default void onSetupStarted() {}
    default void onSetupProgress(String withMessage) { onSetupMessage(withMessage); }
    default void onSetupMessage(String withMessage) {}
    default void onSetupError(String infoTechnical, String userInfoHeading, String userInfoText) { onSetupUserInfo(infoTechnical, userInfoHeading, userInfoText); }
    default void onSetupUserInfo(String infoTechnical, String userInfoHeading, String userInfoText) {}
    /**
     * Overriding this without calling onHideProgressRequested stops that forward.
     */
    default void onSetupProcessDone() { onHideProgressRequested(); }
    default void onHideProgressRequested() {}
    default void onSetupCancelled() {}
    default void onSetupRefresh() {}
    default void onAutomaticLoggingChanged(boolean z) {}
    default void onTrackingAccuracyChanged(String forNewTrackingAccuracyOptionKey) {}
    default void onTrackingAccuracyUnchanged(String forNewTrackingAccuracyOptionKey) {}
}
