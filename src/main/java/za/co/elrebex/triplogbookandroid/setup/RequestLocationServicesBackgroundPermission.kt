/*
 * Shows the background location dialog for a setup step, feeding it flags from shared Ref holders
 * and wiring its two exits. Continuing clears processing and resumes the given process and
 * trigger. The button action goes to HandleLocationServicesDeniedAction with the same process and
 * the calling source.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import app.model2.SetupChangeTripTrigger
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.location.LocationPermissionHelper

suspend fun SetupManager.requestLocationServicesBackgroundPermission(
    fragment: Fragment,
    enviroCamLocationGroupPreferenceEnabledArg: Ref.BooleanRef,
    locationGroupHasBackgroundAtArg: Ref.BooleanRef,
    adjustedProviderEnabledForWhileDrivingArg: Ref.BooleanRef,
    backgroundLocationPermissionAtArg: Ref.BooleanRef,
    adjustedHasPermissionLocationServicesBackgroundArg: Ref.BooleanRef,
    deviceQOrHigherArg: Ref.BooleanRef,
    notificationsAlreadyAcknowledgedArg: Ref.BooleanRef,
    appNameLocal: Ref.ObjectRef<String?>,
    process: SetupManager.EnumCallingProcess,
    changeTripTrigger: SetupChangeTripTrigger,
    callingFrom: String?,
) {
    // Each Ref's element is read once here, so later changes to the holders do not reach the
    // dialog. The arguments map to parameters with different names; for example, the first flag
    // feeds isApplyingLocationPermissionFromRequestPermissionDialog.
    LocationPermissionHelper.showWhileDrivingBackgroundDialog(
        context = fragment.requireActivity(),
        fragment = fragment,
        isApplyingLocationPermissionFromRequestPermissionDialog = enviroCamLocationGroupPreferenceEnabledArg.element,
        isBTTriggered = locationGroupHasBackgroundAtArg.element,
        isPlaceTriggered = adjustedProviderEnabledForWhileDrivingArg.element,
        isForPlaceTrigger = backgroundLocationPermissionAtArg.element,
        isForAutomation = adjustedHasPermissionLocationServicesBackgroundArg.element,
        generateCustomisedPreciseLocationWarning = deviceQOrHigherArg.element,
        onContinue = {
            setProcessing(false)
            continueSetupProcess(process, changeTripTrigger)
        },
        dialogReappearingForForegroundPrompt = notificationsAlreadyAcknowledgedArg.element,
        buttonText = appNameLocal.element,
        buttonTextAction = HandleLocationServicesDeniedAction(
            manager = this,
            process = process,
            callingFrom = callingFrom,
        )
    )
}
