/*
 * Resumes the trip-trigger process at its activity-recognition registration step.
 */
package za.co.elrebex.triplogbookandroid.setup

internal suspend fun SetupManager.registerActivityRecognition() {
    changeTripTriggerProcess(SetupConstants.EnumChangeTripTriggerProcessSteps.RegistrationActivityRecognition)
}
