/*
 * Builds the location-permission entry for the logging-dependency checklist, matched to the trip
 * trigger in use. The trigger picks either the background or the foreground location permission.
 * That permission and precise location are then checked together to set a Good or Bad status. When
 * either is missing, a styled explanation is built, showing each grant state and one button. The
 * button either requests the permission again or opens the app's permission settings. When both
 * are granted, only a plain-text summary is returned and the custom item list stays empty.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.text.SpannableStringBuilder
import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import permissions.PermissionHelper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.location.LocationPermissionHelper
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * dependencyNumber and trigger are passed straight into the returned LoggingDependency and are not
 * used to change any check.
 */
internal fun loggingDependencyLocationPermission(
    trigger: EnumVehicleTripTrigger,
    repositoryLoggingDependencies: RepositoryLoggingDependencies,
    dependencyNumber: Int
): LoggingDependency {
    val customItems = mutableListOf<LoggingDependencyCustomItem>()
    var status: EnumLoggingDependencyStatus
    var locationPermissionType: LibraryGeneralHelperPermissionType
    // Holds the permission option's label as the user sees it; the same string is put into the
    // sentences and into the phrase lists given to ProjectUtils, so the two must stay identical.
    val backgroundLocation: String
    // Bluetooth and Places triggers need location access while the app is in the background
    when (trigger) {
        // Bluetooth and Places map to LocationBackground with "Allow all the Time"; any other
        // trigger, such as None, maps to the foreground Location permission with "While using the
        // App".
        EnumVehicleTripTrigger.Bluetooth, EnumVehicleTripTrigger.Places -> {
            backgroundLocation = "Allow all the Time"
            locationPermissionType = LibraryGeneralHelperPermissionType.LocationBackground
        }
        else -> {
            backgroundLocation = "While using the App"
            locationPermissionType = LibraryGeneralHelperPermissionType.Location
        }
    }
    // Checks the permission chosen above; precise location is checked separately on the next line,
    // and both checks use the application context.
    val backgroundLocationIsGranted = PermissionHelper.isGranted(locationPermissionType, repositoryLoggingDependencies.context.applicationContext)
    val preciseLocationIsGranted = PermissionHelper.hasLocationPermission(repositoryLoggingDependencies.context.applicationContext)
    var tripLoggingWorking = false

    // Good needs both checks to pass, e.g. background location granted but precise location
    // missing still gives Bad and takes the explanation branch below.
    if (backgroundLocationIsGranted && preciseLocationIsGranted) {
        tripLoggingWorking = true
        status = EnumLoggingDependencyStatus.Good
    } else {
        status = EnumLoggingDependencyStatus.Bad
    }

    val text: String
    if (!tripLoggingWorking) {
        // Plain-text summary that states each check with the repository's granted or not-granted
        // wording; it is returned as the entry's text alongside the styled item.
        text = "Location Permission Required: $backgroundLocation.\n'$backgroundLocation' Permission: ${if (backgroundLocationIsGranted) repositoryLoggingDependencies.grantedText else repositoryLoggingDependencies.notGrantedText}.\nPrecise Location: ${if (preciseLocationIsGranted) repositoryLoggingDependencies.grantedText else repositoryLoggingDependencies.notGrantedText}"

        val willOrNeedsTo = if (status == EnumLoggingDependencyStatus.Good) "will" else "needs to"

        val attributedText = SpannableStringBuilder()

        // Picks the paragraph that explains why location is needed, by trigger: Bluetooth and None
        // describe the start, route and end lookups, while Places describes Android notifying the
        // app on arrival and departure.
        val tripTriggerExplanation = when (trigger) {
            EnumVehicleTripTrigger.Bluetooth, EnumVehicleTripTrigger.None -> {
                "When a trip is started, Drive Journal $willOrNeedsTo determine your location to complete the 'Travelled From' field. As you drive, Drive Journal $willOrNeedsTo track your location to determine the route travelled and the associated distance. When you reach your destination, and the trip ends, Drive Journal $willOrNeedsTo determine your location in order to complete the 'Travelled To' field."
            }
            EnumVehicleTripTrigger.Places -> {
                "Android will notify Drive Journal when you leave or arrive at your Places. In turn, Drive Journal  will then start or end a trip for this vehicle. For your trips to be accurately tracked and logged, this needs to happen whether the app is in use or in the background. When you drive, the app will most likely be in the background or closed."
            }
        }
        val allowAllTheTimeContextual = "$tripTriggerExplanation\n\nFor this to work, '$backgroundLocation' location permission is required and 'Precise' location must be ON."

        val mandatoryLabelStyle = LoggingDependency.createLabelStyle()
        // Every phrase in this list also occurs in allowAllTheTimeContextual, and each one is
        // passed with the label style.
        attributedText.append(ProjectUtils.buildAttributedText(repositoryLoggingDependencies.context,
                mandatoryLabelStyle,
                allowAllTheTimeContextual,
                listOf(backgroundLocation,
                        "Precise",
                        "ON",
                        "'Travelled From'",
                        "distance",
                        "'Travelled To'"),
                17))

        // Both branches put the status word in the phrase list; granted text goes into greenTexts,
        // while not-granted text goes into the sixth argument's list instead.
        if (backgroundLocationIsGranted) {
            attributedText.append(ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                    mandatoryLabelStyle,
                    "\n\n'$backgroundLocation' Permission:\n\t${repositoryLoggingDependencies.grantedText}",
                    listOf(backgroundLocation, repositoryLoggingDependencies.grantedText),
                    17,
                    emptyList(),
                    greenTexts = listOf(repositoryLoggingDependencies.grantedText)))
        } else {
            attributedText.append(ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                    mandatoryLabelStyle,
                    "\n\n'$backgroundLocation' Permission:\n\t${repositoryLoggingDependencies.notGrantedText}",
                    listOf(backgroundLocation, repositoryLoggingDependencies.notGrantedText),
                    17,
                    listOf(repositoryLoggingDependencies.notGrantedText),
                    greenTexts = emptyList()))
        }

        // Both branches pass the same lists, with "OFF" in the sixth argument and "ON" in
        // greenTexts, so only the appended word differs.
        if (preciseLocationIsGranted) {
            attributedText.append(ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                    mandatoryLabelStyle,
                    "\n'Precise' Location:\n\tON",
                    listOf("Precise", "ON", "OFF"),
                    17,
                    listOf("OFF"),
                    greenTexts = listOf("ON"),
            ))
        } else {
            attributedText.append(ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                    mandatoryLabelStyle,
                    "\n'Precise' Location:\n\tOFF",
                    listOf("Precise", "ON", "OFF"),
                    17,
                    listOf("OFF"),
                    greenTexts = listOf("ON"),
            ))
        }

        val buttons: List<EnumLoggingDependencyButtonType>

        // Asks LocationPermissionHelper whether the same permission that was checked above,
        // background or foreground, should be requested again.
        val showPermissionAlways = when (locationPermissionType) {
            LibraryGeneralHelperPermissionType.LocationBackground -> {
                LocationPermissionHelper.shouldRequestBackgroundLocationAgain(repositoryLoggingDependencies.context.applicationContext)
            }
            else -> {
                LocationPermissionHelper.shouldRequestForegroundLocationAgain(repositoryLoggingDependencies.context.applicationContext)
            }
        }

        // Request the permission directly when possible, otherwise send the user to the app settings
        var initialLocationButtonTapped = if (showPermissionAlways && (!preciseLocationIsGranted || !backgroundLocationIsGranted)) {
            when (locationPermissionType) {
                LibraryGeneralHelperPermissionType.LocationBackground -> {
                    EnumLoggingDependencyButtonType.PermissionAlways
                }
                else -> {
                    EnumLoggingDependencyButtonType.PermissionWhileUsing
                }
            }
        } else {
            EnumLoggingDependencyButtonType.SettingsAppPermissions
        }
        // Exactly one button is offered, and it is the one named in the closing sentence below.
        buttons = mutableListOf(initialLocationButtonTapped)


        // Uses the chosen button's label, so the instruction always names the button the user
        // sees.
        attributedText.append(ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                mandatoryLabelStyle,
                "\n\nTap on ${initialLocationButtonTapped.label} to resolve this.",
                emptyList(),
                17,
                emptyList(),
                greenTexts = emptyList()))

        // The whole styled explanation becomes a single custom item.
        customItems.add(LoggingDependencyCustomItem(null, attributedText, buttons))
    } else {
        // Reached only when both checks passed; this text writes "Granted" literally rather than
        // using the repository's grantedText.
        text = "Location Permission Required: $backgroundLocation.\n'$backgroundLocation' Permission: Granted.\nPrecise Location: Granted"
    }

    // The title follows tripLoggingWorking, so it reads "Insufficient Location Permission"
    // whenever the status is Bad.
    return LoggingDependency(
        EnumLoggingDependencyType.LocationPermission,
        if (tripLoggingWorking) "Location Permission" else "Insufficient Location Permission",
        dependencyNumber,
        customItems,
        trigger,
        status,
        text
    )
}
