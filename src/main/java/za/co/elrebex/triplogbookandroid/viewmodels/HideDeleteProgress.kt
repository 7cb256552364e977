/*
 * Hides the model's progress indicator for a delete operation.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal class HideDeleteProgress(private val model: FragmentTripLogsViewModel) {

    operator fun invoke() {
        model.hideProgress()
    }
}
