/*
 * Wraps the view model's hideProgress call as a reusable step object.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal class HideProgressStep(
    private val model: FragmentReportExportViewModel
) {

    internal operator fun invoke() {
        return this.model.hideProgress()
    }

}
