/*
 * Same body as checkLatestVersionFirst: it marks the CheckAppLatestVersion start routine
 * completed.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal fun checkLatestVersionSecond(model: FragmentTripLogsViewModel) {
    model.onStartRoutineCompleted(type = FragmentTripLogsViewModel.EnumStartRoutine.CheckAppLatestVersion)
}
