/*
 * Resumes the trip-trigger process at its RegistrationActivityRecognition step.
 */
package za.co.elrebex.triplogbookandroid.setup

internal suspend fun SetupManager.unregisterActivityRecognition() {
    changeTripTriggerProcess(SetupConstants.EnumChangeTripTriggerProcessSteps.RegistrationActivityRecognition)
}
