/*
 * Sends the trip-trigger process to its StopReset step.
 */
package za.co.elrebex.triplogbookandroid.setup

internal suspend fun SetupManager.stopResetActivityTransitionsUnRegister() {
    changeTripTriggerProcess(SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset)
}
