package app.ixmevan;

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Vehicle list and trip callbacks; onVehicleUpdated says whether the vehicle is the last list
 * item, and isTriggerEnabled is asked per trigger type.
 */
public interface VehicleTripListener {

    // ===== CALLBACK =====
    void onVehicleTripStart();
    void onVehicleSelected(AppSetupVehicle vehicle);
    void onVehicleUpdated(AppSetupVehicle vehicle, boolean isLastItemInList);
    void onVehicleStateChanged(AppSetupVehicle vehicle, boolean isEnabled);
    void onVehicleRemoved(AppSetupVehicle vehicle);
    void onFaqItemOpened(ProjectConstants.EnumFAQItemIdentifier identifier);

    // ===== CALLBACK =====
    boolean isTriggerEnabled(ProjectConstants.EnumVehicleTripTrigger triggerType);
}
