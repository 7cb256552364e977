package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle;

/**
 * Listener notified when the user chooses a vehicle.
 */
public interface VehicleListener {

    /**
     * The user has just chosen a vehicle
     *
     * @param vehicle the chosen vehicle.
     */
    void onVehicleChosen(AppSetupVehicle vehicle);
}
