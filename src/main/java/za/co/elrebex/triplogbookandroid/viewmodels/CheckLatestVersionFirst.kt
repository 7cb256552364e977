/*
 * Reports the CheckAppLatestVersion start routine as completed to the given view model.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal fun checkLatestVersionFirst(model: FragmentTripLogsViewModel) {
    model.onStartRoutineCompleted(type = FragmentTripLogsViewModel.EnumStartRoutine.CheckAppLatestVersion)
}
