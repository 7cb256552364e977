/*
 * Receives the chosen logging-mode feature together with the key of its logging mode.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingModeFeatureType;

public interface LoggingFeatureListener {
	void onLoggingModeFeatureSelected(String loggingModeKey, EnumLoggingModeFeatureType feature);
}
