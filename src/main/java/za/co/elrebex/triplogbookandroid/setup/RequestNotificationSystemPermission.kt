package za.co.elrebex.triplogbookandroid.setup

/**
 * Asks for nothing directly; it only hands off to the step runner.
 */
suspend fun requestNotificationSystemPermission(
    setupManager: SetupManager
) {
    // Continue the change-trip-trigger process at the notification permission step
    setupManager.runChangeTripTriggerStep(SetupConstants.EnumChangeTripTriggerProcessSteps.PermissionNotification)
}
