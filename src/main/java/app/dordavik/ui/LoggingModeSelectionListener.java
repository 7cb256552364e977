/*
 * Receives a logging-mode key and feature when a LoggingModeView is clicked.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingModeFeatureType;

public interface LoggingModeSelectionListener {
	void onLoggingModeSelected(String loggingModeKey, EnumLoggingModeFeatureType featureType);
}
