/*
 * Callback contract reporting a logging-dependency button click, carrying the trip trigger, the
 * dependency type and which button type was pressed.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;

public interface DependencyButtonCallback {
	void onLoggingDependencyButtonClicked(EnumVehicleTripTrigger forTrigger, EnumLoggingDependencyType ofType, EnumLoggingDependencyButtonType theButtonType);
}
