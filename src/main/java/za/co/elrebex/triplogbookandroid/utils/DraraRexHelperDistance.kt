package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import app.model2.MetersPerSecondForPreferredMetric
import java.util.Locale
import kotlin.math.roundToLong
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings

/**
 * Distances of trips in the user's distance metric ("KM" or "MI", the setting
 * settingsKeyDistanceMeasuringMetric) and in meters. The companion converts for a metric given;
 * an instance converts for the metric the user chose.
 */
class DraraRexHelperDistance(context: Context) {

    /** The user's distance metric, read once. */
    val distanceMetric: String by lazy {
        RepositorySettings(ProjectDatabase.getDatabase(context.applicationContext), context.applicationContext).getDistanceMeasuringMetric()
    }

    /** A distance in the user's metric, in meters. */
    fun convertDistance(distance: Double): Double = convertMetricToMeters(distance, distanceMetric)

    /** A distance in the user's metric, in kilometers. */
    fun distanceInKilometers(distance: Double): Double = convertMetricToMeters(distance, distanceMetric) / METERS_PER_KILOMETER

    /** Meters in the user's metric. */
    fun fromMeters(meters: Double): Double = convertMetersToMetric(meters, distanceMetric)

    companion object {
        const val METERS_PER_KILOMETER = 1000.0
        const val METERS_PER_MILE = 1609.344

        val instance: Companion
            get() = this

        private fun metersPerUnit(metric: String): Double =
            if (metric.equals("MI", ignoreCase = true)) METERS_PER_MILE else METERS_PER_KILOMETER

        fun convertMetersToMetric(meters: Double, metric: String): Double = meters / metersPerUnit(metric)

        fun convertMetricToMeters(distance: Double, metric: String): Double = distance * metersPerUnit(metric)

        fun convertFromMeters(meters: Double, metric: String): Double = convertMetersToMetric(meters, metric)

        fun convert(meters: Double, metric: String): Double = convertMetersToMetric(meters, metric)

        fun convertDistance(meters: Float, metric: String): Double = convertMetersToMetric(meters.toDouble(), metric)

        /** km/h or mph of a speed in meters per second. */
        fun metricPerHourFor(metersPerSecond: Float, metric: String): MetersPerSecondForPreferredMetric {
            val perHour = convertMetersToMetric(metersPerSecond * 3600.0, metric)
            val unit = if (metric.equals("MI", ignoreCase = true)) "mph" else "km/h"
            val withFraction = String.format(Locale.US, "%.1f", perHour)
            val whole = perHour.roundToLong()
            return MetersPerSecondForPreferredMetric(perHour, whole, "$whole $unit", withFraction, whole.toString())
        }
    }
}
