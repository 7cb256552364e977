/*
 * Shows progress with a fixed still-busy message.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal fun FragmentLoggingDependenciesViewModel.showStillBusy() {
    showProgress("Still busy, one moment...")
}
