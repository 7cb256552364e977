/*
 * Shows the view model's progress indicator with the fixed text "Exporting..." as a reusable step.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal class ShowExportingProgressStep(
    private val model: FragmentReportExportViewModel
) {

    internal operator fun invoke() {
        this.model.showProgress(
            text = "Exporting..."
        )
    }

}
