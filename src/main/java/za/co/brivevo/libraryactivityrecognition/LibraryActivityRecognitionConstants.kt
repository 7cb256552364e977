package za.co.brivevo.libraryactivityrecognition

import android.Manifest
import android.os.Build
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity

/**
 * Constants of the activity recognition library: the library's activity types and transition
 * directions, and their mapping to and from the values of Play services.
 */
object LibraryActivityRecognitionConstants {
    /** Activities that activity recognition detects. */
    enum class EnumLibraryActivityRecognitionDetectedActivityType(val displayName: String) {
        InVehicle("In Vehicle"),
        OnBicycle("On Bicycle"),
        OnFoot("On Foot"),
        Still("Still"),
        Unknown("Unknown"),
        Tilting("Tilting"),
        Walking("Walking"),
        Running("Running");

        /** Stored and parcelled form: the constant's name, which valueOf reads back. */
        val value: String get() = name
    }

    /** Activities whose transitions can be requested; Unknown is for internal use only. */
    enum class EnumLibraryActivityRecognitionTransitionActivityType(val displayName: String) {
        InVehicle("In Vehicle"),
        Unknown("Unknown");

        /** Stored and parcelled form: the constant's name, which valueOf reads back. */
        val value: String get() = name

        /** The display name under the names that mappers and receivers read. */
        val label: String get() = displayName
        val description: String get() = displayName
    }

    /** Directions of a transition; Unknown is for internal use only. */
    enum class EnumLibraryActivityRecognitionTransitionDirection(val displayName: String) {
        Enter("Enter"),
        Exit("Exit"),
        Unknown("Unknown");

        /** Stored and parcelled form: the constant's name, which valueOf reads back. */
        val value: String get() = name

        /** The display name under the names that mappers and receivers read. */
        val label: String get() = displayName
        val description: String get() = displayName
    }

    /** Time at which a received batch of activities is stamped. */
    fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    /** The permission that activity recognition needs on this Android version. */
    fun activityRecognitionPermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACTIVITY_RECOGNITION
        else "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }

    fun toActivityType(detectedActivityType: Int): EnumLibraryActivityRecognitionDetectedActivityType {
        return when (detectedActivityType) {
            DetectedActivity.IN_VEHICLE -> EnumLibraryActivityRecognitionDetectedActivityType.InVehicle
            DetectedActivity.ON_BICYCLE -> EnumLibraryActivityRecognitionDetectedActivityType.OnBicycle
            DetectedActivity.ON_FOOT -> EnumLibraryActivityRecognitionDetectedActivityType.OnFoot
            DetectedActivity.STILL -> EnumLibraryActivityRecognitionDetectedActivityType.Still
            DetectedActivity.TILTING -> EnumLibraryActivityRecognitionDetectedActivityType.Tilting
            DetectedActivity.WALKING -> EnumLibraryActivityRecognitionDetectedActivityType.Walking
            DetectedActivity.RUNNING -> EnumLibraryActivityRecognitionDetectedActivityType.Running
            else -> EnumLibraryActivityRecognitionDetectedActivityType.Unknown
        }
    }

    fun toTransitionActivityType(detectedActivityType: Int): EnumLibraryActivityRecognitionTransitionActivityType {
        return if (detectedActivityType == DetectedActivity.IN_VEHICLE) EnumLibraryActivityRecognitionTransitionActivityType.InVehicle
        else EnumLibraryActivityRecognitionTransitionActivityType.Unknown
    }

    fun toTransitionDirection(transitionType: Int): EnumLibraryActivityRecognitionTransitionDirection {
        return when (transitionType) {
            ActivityTransition.ACTIVITY_TRANSITION_ENTER -> EnumLibraryActivityRecognitionTransitionDirection.Enter
            ActivityTransition.ACTIVITY_TRANSITION_EXIT -> EnumLibraryActivityRecognitionTransitionDirection.Exit
            else -> EnumLibraryActivityRecognitionTransitionDirection.Unknown
        }
    }

    /** The Play services activity type to request; Unknown can't be requested. */
    fun mapActivityType(activityType: EnumLibraryActivityRecognitionTransitionActivityType): Int {
        return when (activityType) {
            EnumLibraryActivityRecognitionTransitionActivityType.InVehicle -> DetectedActivity.IN_VEHICLE
            EnumLibraryActivityRecognitionTransitionActivityType.Unknown -> throw IllegalArgumentException("Cannot request activity transition updates for an 'Unknown' activity type.")
        }
    }

    /** The Play services transition type to request; Unknown can't be requested. */
    fun mapTransitionType(direction: EnumLibraryActivityRecognitionTransitionDirection): Int {
        return when (direction) {
            EnumLibraryActivityRecognitionTransitionDirection.Enter -> ActivityTransition.ACTIVITY_TRANSITION_ENTER
            EnumLibraryActivityRecognitionTransitionDirection.Exit -> ActivityTransition.ACTIVITY_TRANSITION_EXIT
            EnumLibraryActivityRecognitionTransitionDirection.Unknown -> throw IllegalArgumentException("Cannot request activity transition updates for an 'Unknown' direction.")
        }
    }
}
