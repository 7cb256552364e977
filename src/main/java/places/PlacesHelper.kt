package places

import android.content.Context

/**
 * Keeps the request to monitor the user's places, made when a vehicle is saved with the Places
 * trip trigger before place monitoring has started.
 */
object PlacesHelper {

    private const val preferencesName = "Trip Logbook"

    private const val keyPlacesMonitoringRequested = "placesMonitoringRequested"

    fun setPlacesMonitoringRequested(requested: Boolean, context: Context) {
        context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(keyPlacesMonitoringRequested, requested)
            .apply()
    }
}
