/*
 * Turns a vehicle's last received trip start and stop trigger times into a
 * TripStartStopTriggerInfo that reports whether the selected trigger type is working, a sentence
 * describing it, and styled lines showing when each event last arrived. The start and stop
 * timestamps are each reduced to a seven-day pass flag, a date-plus-ago line and a pair of tag
 * strings that decide which part of the line is highlighted or emphasised. The selected trigger
 * then picks the wording and labels, and for Places a count fetched from
 * repositoryLoggingDependencies must also be six or less. With no trigger info at all, the result
 * carries false flags and null text.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.text.SpannableStringBuilder
import app.device.DeviceHelper
import app.model2.LoggingDependency
import app.model2.TripStartStopTriggerInfo
import app.model2.VehicleTriggerInfo
import kotlinx.coroutines.CoroutineScope
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

class LoggingDependencyTripStartStopTriggerInfoSingle(
    private val vehicleTripTriggerInfo: VehicleTriggerInfo?,
    private val selectedTripTrigger: ProjectConstants.EnumVehicleTripTrigger,
    private val selectedVehicleTripLoggingName: String,
    private val repositoryLoggingDependencies: RepositoryLoggingDependencies,
) {
    /**
     * Suspends only in the Places branch, where it awaits the count from
     * repositoryLoggingDependencies on the given scope; as an operator it is called directly on
     * the instance with the scope as its argument.
     */
    suspend operator fun invoke(scope: CoroutineScope): TripStartStopTriggerInfo =
        vehicleTripTriggerInfo?.let { triggerInfo ->
            val builder = SpannableStringBuilder()
            // Stays empty for triggers other than Bluetooth and Places, so their message has no
            // event name between the wording and extraName.
            var triggerName = ""

            // a trigger counts as recent when it was received within the last 7 days;
            // the "ago" text goes to the old or the recent tag accordingly
            var startPass = false
            // These three defaults cover a start time that was never received: the line reads
            // "Never", the highlighted tag is "Never" and the emphasised tag is empty.
            var startStrShort = "Never"
            var startTriggerAgoOld = "Never"
            var startTriggerAgoRecent = ""
            // The received-in time in UTC milliseconds is the start event; when it is null the
            // Never defaults above are kept.
            triggerInfo.vehicleTripTriggerReceivedInDateUTCLong?.let { startTrigger ->
                val startDays = DeviceHelper.daysBetween(
                    DeviceHelper.dateFromMillis(startTrigger),
                    DeviceHelper.nowUtcDate()
                )
                // Exactly seven days still passes; a trigger received 3 days ago gives startPass
                // true, one received 10 days ago gives false.
                startPass = startDays <= 7
                val startStr =
                    DeviceHelper.formatMillisLocal(
                        startTrigger,
                        EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime
                    )
                val startTriggerAgoDB =
                    "(${DeviceHelper.timeAgoFromMillis(startTrigger, false)})"
                // The ago text is kept in brackets as one string so that the same string can be
                // found again as a tag inside startStrShort.
                startStrShort = "$startStr $startTriggerAgoDB"
                // Only one of the two ago tags holds the bracketed text at a time and the other is
                // empty, so buildStyledText gets it in either the highlighted or the emphasised
                // list but not both.
                if (startDays > 7) {
                    startTriggerAgoOld = startTriggerAgoDB
                } else {
                    startTriggerAgoOld = ""
                    startTriggerAgoRecent = startTriggerAgoDB
                }
            }

            var endPass = false
            var stopStrShort = "Never"
            var stopTriggerAgoOld = "Never"
            var stopTriggerAgoRecent = ""
            // Mirrors the start handling for the received-out timestamp, with the same seven-day
            // rule and the same Never defaults.
            triggerInfo.vehicleTripTriggerReceivedOutDateUTCLong?.let { stopTrigger ->
                val stopDays = DeviceHelper.daysBetween(
                    DeviceHelper.dateFromMillis(stopTrigger),
                    DeviceHelper.nowUtcDate()
                )
                endPass = stopDays <= 7
                val stopStr =
                    DeviceHelper.formatMillisLocal(
                        stopTrigger,
                        EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime
                    )
                val stopTriggerAgoDB =
                    "(${DeviceHelper.timeAgoFromMillis(stopTrigger, false)})"
                stopStrShort = "$stopStr $stopTriggerAgoDB"
                if (stopDays > 7) {
                    stopTriggerAgoOld = stopTriggerAgoDB
                } else {
                    stopTriggerAgoOld = ""
                    stopTriggerAgoRecent = stopTriggerAgoDB
                }
            }

            // The message starts with the not-received wording. Each branch replaces it with the
            // receiving wording when its events are recent.
            var failureType =
                "Trip Logbook has not received"
            var extraName =
                ", or the last time Trip Logbook received these events was more than a week ago.\n\nThe last time these events were received:"
            // Only the Places branch sets this; every other trigger passes false as the last field
            // of the result.
            var stopTriggerWithin6Days = false

            // Only Bluetooth and Places write to builder and triggerName; any other value leaves
            // builder empty.
            when (selectedTripTrigger) {
                ProjectConstants.EnumVehicleTripTrigger.Bluetooth -> {
                    triggerName =
                        "Bluetooth Connect or Disconnect events for the $selectedVehicleTripLoggingName"

                    // Bluetooth needs only both events within seven days to switch to the
                    // receiving wording.
                    if (startPass && endPass) {
                        failureType = "Trip Logbook is receiving"
                        extraName = ". The last time these events were received:"
                    }

                    // The connect line comes first and the disconnect text opens with a newline so
                    // it starts on its own line; each label is listed as a tag alongside the two
                    // ago strings.
                    builder
                        .append(
                            ProjectUtils.buildStyledText(
                                context = repositoryLoggingDependencies.context,
                                style = LoggingDependency.createLabelStyle(),
                                resultString =
                                "Bluetooth Connect:\n\t$startStrShort",
                                tagsToLookFor =
                                listOf(
                                    "Bluetooth Connect",
                                    startTriggerAgoOld,
                                    startTriggerAgoRecent,
                                ),
                                textSize = 17,
                                shouldBeHighlighted =
                                listOf(startTriggerAgoOld),
                                shouldBeEmphasised =
                                listOf(startTriggerAgoRecent),
                            ),
                        ).append(
                            ProjectUtils.buildStyledText(
                                context = repositoryLoggingDependencies.context,
                                style = LoggingDependency.createLabelStyle(),
                                resultString =
                                "\nBluetooth Disconnect:\n\t$stopStrShort",
                                tagsToLookFor =
                                listOf(
                                    "Bluetooth Disconnect",
                                    stopTriggerAgoOld,
                                    stopTriggerAgoRecent,
                                ),
                                textSize = 17,
                                shouldBeHighlighted =
                                listOf(stopTriggerAgoOld),
                                shouldBeEmphasised =
                                listOf(stopTriggerAgoRecent),
                            ),
                        )
                }
                ProjectConstants.EnumVehicleTripTrigger.Places -> {
                    // Same two-line layout as Bluetooth, with arriving at a Place as the start
                    // event and leaving one as the stop event.
                    builder
                        .append(
                            ProjectUtils.buildStyledText(
                                context = repositoryLoggingDependencies.context,
                                style = LoggingDependency.createLabelStyle(),
                                resultString =
                                "Arrive at one of your Places:\n\t${startStrShort}",
                                tagsToLookFor =
                                listOf(
                                    "Arrive at one of your Places",
                                    startTriggerAgoOld,
                                    startTriggerAgoRecent,
                                ),
                                textSize = 17,
                                shouldBeHighlighted =
                                listOf(startTriggerAgoOld),
                                shouldBeEmphasised =
                                listOf(startTriggerAgoRecent),
                            ),
                        ).append(
                            ProjectUtils.buildStyledText(
                                context = repositoryLoggingDependencies.context,
                                style = LoggingDependency.createLabelStyle(),
                                resultString =
                                "\nLeave one of your Places:\n\t" + stopStrShort,
                                tagsToLookFor =
                                listOf(
                                    "Leave one of your Places",
                                    stopTriggerAgoOld,
                                    stopTriggerAgoRecent,
                                ),
                                textSize = 17,
                                shouldBeHighlighted =
                                listOf(stopTriggerAgoOld),
                                shouldBeEmphasised =
                                listOf(stopTriggerAgoRecent),
                            ),
                        )

                    triggerName = "Place Entry or Exit events"

                    // True when the awaited count is at most six: a count of 4 gives true, a count
                    // of 7 gives false.
                    stopTriggerWithin6Days =
                        repositoryLoggingDependencies
                            .callCountPlaces(scope)
                            .await()
                            .let { placeTripCount ->
                                6 >= placeTripCount
                            }

                    // Places also requires the count check, so recent events alone keep the
                    // not-received wording when the count is above six.
                    if (startPass && endPass && stopTriggerWithin6Days) {
                        failureType = "Trip Logbook is receiving"
                        extraName = ". The last time these events were received:"
                    }
                }
                // A vehicle without an automatic trip trigger receives no events to describe.
                else -> {}
            }

            // The first flag is true only when both events are recent and, for Places, the count
            // check is true. So this flag always agrees with the receiving wording.
            // extraName brings its own leading punctuation and gets no space before it, giving
            // e.g. "Trip Logbook has not received Place Entry or Exit events, or the last time
            // ...".
            TripStartStopTriggerInfo(
                startPass && endPass && (stopTriggerWithin6Days || selectedTripTrigger != ProjectConstants.EnumVehicleTripTrigger.Places),
                "$failureType $triggerName$extraName",
                builder,
                stopTriggerWithin6Days,
            )
        } ?: TripStartStopTriggerInfo(
            false,
            null,
            null,
            false,
        )

}
