/*
 * Receives a chosen trip trigger; VehicleSetupView passes a null vehicle id after bindTrigger.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;

public interface VehicleTripTriggerListener {
	void onTriggerChosen(EnumVehicleTripTrigger vehicleTripTrigger, String vehicleId, String vehicleName, String otherVehicleName);
}
