/*
 * Picks one of two explanation dialogs to show before asking for foreground location permission,
 * depending on which Ref holds a value. Both continuation paths clear processing and resume the
 * given process and trigger. All calls go through the setupManager parameter rather than the
 * receiver.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import app.model2.SetupChangeTripTrigger
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.location.LocationPermissionHelper

suspend fun SetupManager.requestLocationServicesForegroundPermission(
    appNameStringId: Ref.ObjectRef<String?>,
    fragment: Fragment,
    setupManager: SetupManager,
    isInitialSetup: Ref.BooleanRef,
    isNewUser: Ref.BooleanRef,
    appName: Ref.ObjectRef<List<*>?>,
    process: SetupManager.EnumCallingProcess,
    changeTripTrigger: SetupChangeTripTrigger,
) {

    // A string id takes precedence over the bullet list. When both are null, neither dialog
    // appears and setup is not continued from here.
    if (appNameStringId.element != null) {
        LocationPermissionHelper.tellUserWhyBeforeAskingForForeground(
            fragment = fragment,
            context = setupManager.getSetupActivity().applicationContext,
            appName = appNameStringId.element as String,
            isInitialSetup = isInitialSetup.element,
            isNewUser = isNewUser.element,
            onProceed = ForegroundLocationRunAction(
                manager = setupManager,
                process = process,
                trigger = changeTripTrigger
            )
        )
    } else if (appName.element != null) {
        // The list is cast to List<String> without an element check. The two flags feed parameters
        // named differently from their Ref holders.
        LocationPermissionHelper.tellUserWhyBeforeAskingForForegroundWithBullets(
            fromFrag = fragment,
            context = setupManager.getSetupActivity().applicationContext,
            reasonWhyForBullets = appName.element as List<String>,
            isApplyingLocationPermissionFromRequestPermissionDialog = isInitialSetup.element,
            locationTrackingHappens = isNewUser.element,
            onContinue = ForegroundLocationFallbackAction(
                manager = setupManager,
                process = process,
                trigger = changeTripTrigger
            ),
        )
    }
}
