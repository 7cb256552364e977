package za.co.brivevo.librarylocation

import android.location.LocationManager
import com.google.android.gms.location.Priority

/** Constants of the location library, with the accuracy descriptions and the compass point of a bearing. */
class LibraryLocationConstants {
    /** The location API that a location came from; [value] is stored with the location. */
    enum class EnumLibraryLocationAPIForLocation(val value: String) {
        FusedLocationProvider("Fused Location Provider"),
        GeoFenceApi("Geofencing API")
    }

    /** A geofence transition as reported to the receiver; [transitionName] is the stored form that the trip trigger reads. */
    enum class EnumLibraryLocationFenceTransition {
        IN,
        OUT,
        DWELL;

        val transitionName: String get() = name
    }

    /** Accuracy asked of the fused location provider, with its Play services priority. */
    enum class EnumLibraryLocationFusedLocationAccuracy(private val priority: Int) {
        PrecisionMostAccurateUseGPS(Priority.PRIORITY_HIGH_ACCURACY),
        BalancedPowerAccuracy(Priority.PRIORITY_BALANCED_POWER_ACCURACY),
        LowPower(Priority.PRIORITY_LOW_POWER),
        Passive(Priority.PRIORITY_PASSIVE);

        fun getPriorityValue(): Int = priority
    }

    /** Where a device must be, relative to a new geofence, for it to trigger at once. */
    enum class EnumLibraryLocationGeoFenceInitialTriggerRegistration {
        None,
        Inside,
        Outside,
        Dwell,
        InsideAndOutSide,
        InsideAndOutSideAndDwell,
        InsideAndDwell,
        OutsideAndDwell
    }

    /** The transitions a geofence is registered for. */
    enum class EnumLibraryLocationGeoFenceTriggerTransitionRegistration {
        Enter,
        Exit,
        Dwell,
        EnterAndExit,
        EnterAndExitAndDwell,
        EnterAndDwell,
        ExitAndDwell
    }

    /** How battery saver limits location, as PowerManager reports it; NotApplicable for any other mode, or where the system has none. */
    enum class EnumLibraryLocationPowerSaveMode {
        NotApplicable,
        BatterySaverIsOff,
        GPSDisabledWhenScreenOff,
        AllDisabledWhenScreenOff,
        ForegroundOnly,
        ThrottleRequestsWhenScreenOff
    }

    /** Location provider preferred for immediate location updates. */
    enum class EnumLibraryLocationServicesPreferredProvider(private val provider: String) {
        GPS(LocationManager.GPS_PROVIDER),
        Network(LocationManager.NETWORK_PROVIDER),
        Mock("mock");

        fun providerName(): String = provider
    }

    /** A point of the compass, for the direction of travel. */
    enum class EnumLibraryLocationCompassPoint(val displayName: String) {
        N("North"),
        NE("North East"),
        E("East"),
        SE("South East"),
        S("South"),
        SW("South West"),
        W("West"),
        NW("North West")
    }

    companion object {
        /** Text for an accuracy, as it goes into log lines. */
        fun getAccuracyDescription(accuracy: EnumLibraryLocationFusedLocationAccuracy): String {
            return when (accuracy) {
                EnumLibraryLocationFusedLocationAccuracy.PrecisionMostAccurateUseGPS -> "the most accurate locations (GPS)"
                EnumLibraryLocationFusedLocationAccuracy.BalancedPowerAccuracy -> "balanced power and accuracy (about 100 m)"
                EnumLibraryLocationFusedLocationAccuracy.LowPower -> "low power (about 10 km)"
                EnumLibraryLocationFusedLocationAccuracy.Passive -> "passive (only locations other apps request)"
            }
        }

        /** The nearest of the eight compass points to a bearing in degrees; any bearing is first brought into 0..360. */
        fun compassPointFromDegrees(degrees: Float): EnumLibraryLocationCompassPoint {
            val normalised = ((degrees % 360f) + 360f) % 360f
            val points = EnumLibraryLocationCompassPoint.values()
            return points[((normalised + 22.5f) / 45f).toInt() % points.size]
        }
    }
}
