/*
 * On a failed upsert, logs the error message and shows an "Update Failed" dialog.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

fun FragmentVehicleFinancialInfoAddEditViewModel.upsertFailed(e: Exception) {
    repository.logInfo(e.localizedMessage ?: "$e")
    showErrorDialog("Update Failed")
}
