/*
 * Receives a chosen trip trigger with a vehicle id, vehicle name and another vehicle name.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;

public interface TripTriggerListener {
	void onTriggerSelected(EnumVehicleTripTrigger trigger, String vehicleId, String vehicleName, String otherVehicleName);
}
