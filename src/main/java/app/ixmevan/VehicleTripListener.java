/*
 * Callbacks and queries for a vehicle trip screen, all defaulted so an implementer overrides only
 * what it needs. Three defaults forward to the screen's own names: onVehicleSelected to
 * onSetupVehicleChanged, onVehicleStateChanged to onEditVehicle, and onFaqItemOpened to
 * onFAQRequested. Queries default to permissive or empty answers.
 */
package app.ixmevan;

import app.model2.LocationPermissionTrackingAccuracy;
import app.model2.LocationPermissionWhyResult2;
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public interface VehicleTripListener {

    // ===== CALLBACK =====
    default void onVehicleTripStart() {}
    default void onVehicleSelected(AppSetupVehicle vehicle) { onSetupVehicleChanged(vehicle); }
    default void onVehicleUpdated(AppSetupVehicle vehicle, boolean isLastItemInList) {}
    /**
     * isEnabled is passed on as onEditVehicle's returnResultForDraraRexFragment argument.
     */
    default void onVehicleStateChanged(AppSetupVehicle vehicle, boolean isEnabled) { onEditVehicle(vehicle, isEnabled); }
    default void onVehicleRemoved(AppSetupVehicle vehicle) {}
    /**
     * Overriding onFAQRequested alone catches FAQ opens through both names.
     */
    default void onFaqItemOpened(ProjectConstants.EnumFAQItemIdentifier identifier) { onFAQRequested(identifier); }

    // ===== CALLBACK =====
    default boolean isTriggerEnabled(ProjectConstants.EnumVehicleTripTrigger triggerType) { return true; }

    // ===== SETUP MANAGER =====
    // The screen's own names for the callbacks above, and the end of a trip-trigger change.
    default void onEditVehicle(AppSetupVehicle forVehicle, boolean returnResultForDraraRexFragment) {}
    default void onFAQRequested(ProjectConstants.EnumFAQItemIdentifier whichOne) {}
    default void onSetupVehicleChanged(AppSetupVehicle vehicle) {}
    default void onTripTriggerSetupComplete(AppSetupVehicle vehicle) {}
    default void onSetupCompleted() {}
    default void onShowTrackingAccuracy(AppSetupVehicle forVehicle, boolean returnResultForDraraRexFragment) {}
    default void onShowDriveSafePro(boolean showDriveSafePro) {}
    default void onTrackingAccuracyOptionSelected(String forNewTrackingAccuracyOptionKey) {}
    default void onTrackingAccuracyOptionConfirmed(String forNewTrackingAccuracyOptionKey) {}
    /**
     * Both getters default to null, so callers must handle an implementer that does not override
     * them.
     */
    default LocationPermissionTrackingAccuracy getLocationPermissionTrackingAccuracy() { return null; }
    default LocationPermissionWhyResult2 getLocationPermissionWhy() { return null; }
    /**
     * Like isTriggerEnabled, defaults to true, so every trigger is allowed unless overridden.
     */
    default boolean canUseTripTrigger(ProjectConstants.EnumVehicleTripTrigger forTrigger) { return true; }
}
