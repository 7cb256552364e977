/*
 * On a successful upsert, hides the progress indicator and ends the fragment.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

fun FragmentVehicleFinancialInfoAddEditViewModel.upsertSucceeded() {
    hideProgress()
    fragmentIsDone()
}
