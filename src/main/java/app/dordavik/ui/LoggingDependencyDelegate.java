/*
 * Receives a dependency-row button click with the trip trigger and dependency type the row was
 * bound to, as sent by LoggingDependencyView.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;

public interface LoggingDependencyDelegate {
	void onDependencyButtonClicked(EnumVehicleTripTrigger forTrigger, EnumLoggingDependencyType ofType, EnumLoggingDependencyButtonType theButtonType);
}
