/*
 * Records one region-transition trigger with its time, its source and optional place, fence,
 * transition, location, activity and device details, plus three mutable flags that track
 * processing. The class is also its own Comparator and orders events newest first by their
 * millisecond timestamp. equals and hashCode use only that timestamp, so two events in the same
 * millisecond act as one event in sets and maps whatever their other fields hold. The flags are
 * var and play no part in equality, so changing them does not move an event within a hashed
 * collection.
 */
package app.model2

import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransition
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransitionProcessSource

class TriggerEvent(
    //Timestamp of event using UTC time
    val triggerEventDateTimeUTCLong: Long,
    //UTC value in milliseconds
    val triggerEventDateTimeUTCLongToMilliseconds: Long,
    val triggerEventSource: EnumRegionTransitionProcessSource,
    val triggerEventPlace: Place?,
    val triggerEventFenceModel: FenceModel?,
    val triggerEventTransition: EnumRegionTransition?,
    val triggerEventLocation: LibraryLocationExtractedLocationInfo?,
    val triggerEventActivityInfo: LibraryActivityRecognitionDetectedActivity?,
    val triggerEventDeviceIdentifier: String?,
    val triggerEventDevicePoweredWithIgnition: Boolean,
    var triggerBusyProcessing: Boolean = false,
    var triggerEventProcessed: Boolean, var triggerEventShouldBeRemoved: Boolean
) : Comparator<TriggerEvent?> {

    //Custom compare method
    //Use Long comparison and return
    //custom integer value
    fun compareTriggerTimes(t1: TriggerEvent?, t2: TriggerEvent?): Int {
        // If either argument is null, the result is 0, so a null compares equal to every event.
        if (t1 != null && t2 != null) {
            // Descending order. With t1 at 1000 ms and t2 at 2000 ms this returns 1, so t1 sorts
            // after t2 and the later event comes first.
            if (t2.triggerEventDateTimeUTCLongToMilliseconds >
                t1.triggerEventDateTimeUTCLongToMilliseconds
            ) {
                return 1
            } else if (t2.triggerEventDateTimeUTCLongToMilliseconds <
                t1.triggerEventDateTimeUTCLongToMilliseconds
            ) {
                return -1
            }
        }
        return 0
    }

    /**
     * compare reads only its arguments, so any instance works as a comparator regardless of its
     * own fields.
     */
    override fun compare(t1: TriggerEvent?, t2: TriggerEvent?): Int {
        return compareTriggerTimes(t1 = t1, t2 = t2)
    }

    //Equals implementation
    //Only check for object equality when the internal
    //identifier is equal
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // Check class type
        return if (other.javaClass == TriggerEvent::class.java) {
            val anyTriggerEvent: TriggerEvent = other as TriggerEvent
            // Only the millisecond timestamp decides equality. Place, fence, source and the flags
            // are ignored.
            this.triggerEventDateTimeUTCLongToMilliseconds ==
                    anyTriggerEvent.triggerEventDateTimeUTCLongToMilliseconds

        } else {
            //Return by default if Any? type is not TriggerEvent
            false
        }
    }

    //Hashcode implementation
    //Must return the same hashcode when objects are equal
    override fun hashCode(): Int {
        //Return using internal identifier only
        return triggerEventDateTimeUTCLongToMilliseconds.hashCode()
    }

    //Implementation of ToString method
    override fun toString(): String {
        return "TriggerEvent(" +
                "triggerEventDateTimeUTCLong=$triggerEventDateTimeUTCLong, " +
                "triggerEventDateTimeUTCLongToMilliseconds=$triggerEventDateTimeUTCLongToMilliseconds, " +
                "triggerEventSource=$triggerEventSource, " +
                "triggerEventPlace=$triggerEventPlace, " +
                "triggerEventFenceModel=$triggerEventFenceModel, " +
                "triggerEventTransition=$triggerEventTransition, " +
                "triggerEventLocation=$triggerEventLocation, " +
                "triggerEventActivityInfo=$triggerEventActivityInfo, " +
                "triggerEventDeviceIdentifier=$triggerEventDeviceIdentifier, " +
                "triggerEventDevicePoweredWithIgnition=$triggerEventDevicePoweredWithIgnition, " +
                "triggerBusyProcessing=$triggerBusyProcessing, " +
                "triggerEventProcessed=$triggerEventProcessed, " +
                "triggerEventShouldBeRemoved=$triggerEventShouldBeRemoved" +
                ")"
    }
}
