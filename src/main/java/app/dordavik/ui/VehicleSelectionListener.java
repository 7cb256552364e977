/*
 * Callback receiving the vehicle the user selected.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle;

public interface VehicleSelectionListener {
	void onVehicleSelected(AppSetupVehicle vehicle);
}
