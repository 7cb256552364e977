/*
 * Builds NavDirections for the two actions leaving the reports list, each carrying one ReportItem.
 * Companion functions wrap the item in a private data class. Its arguments getter packs the item
 * into a fresh Bundle on each read, choosing putParcelable or putSerializable by checking
 * ReportItem's class at runtime. Factory only forwards to those functions under shorter names.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.ReportItem

/**
 * Navigation directions from the reports fragment.
 */
abstract class ReportDirections {

    /**
     * As a data class, two instances holding equal report items compare equal. The actionId and
     * the Bundle key must match the navigation graph's action and argument name.
     */
    private data class ActionFragmentReportsToNavigationGraphReportExport(
        val reportItem: ReportItem
    ) : NavDirections {

        override val actionId: Int = R.id.action_fragmentReports_to_navigationGraphReportExport

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()

                // Parcelable is tested first, so a ReportItem implementing both interfaces goes
                // through putParcelable.
                if (Parcelable::class.java.isAssignableFrom(ReportItem::class.java)) {
                    result.putParcelable("reportItem", this.reportItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReportItem::class.java)) {
                    result.putSerializable("reportItem", this.reportItem as Serializable)
                } else {
                    // Thrown from the getter, so it happens when navigation reads the arguments,
                    // not when the directions object is built.
                    throw UnsupportedOperationException(ReportItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                    return result
            }
    }

    /**
     * Same packing as the export action, but under the key passedInReportItem and with the
     * calculator action id.
     */
    private data class ActionFragmentReportsToNavigationGraphReportCalculator(
        val passedInReportItem: ReportItem
    ) : NavDirections {

        override val actionId: Int = R.id.action_fragmentReports_to_navigationGraphReportCalculator

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(ReportItem::class.java)) {
                    result.putParcelable("passedInReportItem", this.passedInReportItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReportItem::class.java)) {
                    result.putSerializable("passedInReportItem", this.passedInReportItem as Serializable)
                } else {
                    throw UnsupportedOperationException(ReportItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                    return result
            }
    }

    companion object {

        /**
         * Both return the NavDirections type, so callers never see the private classes.
         */
        fun actionFragmentReportsToNavigationGraphReportCalculator(passedInReportItem: ReportItem): NavDirections = ActionFragmentReportsToNavigationGraphReportCalculator(passedInReportItem)

        fun actionFragmentReportsToNavigationGraphReportExport(reportItem: ReportItem): NavDirections = ActionFragmentReportsToNavigationGraphReportExport(reportItem)

    }

    /** The report list's names for the two actions: a calculator's details, a report's export. */
    object Factory {
        /**
         * toDetails leads to the calculator action and toItem to the export action.
         */
        fun toDetails(passedInReportItem: ReportItem): NavDirections = actionFragmentReportsToNavigationGraphReportCalculator(passedInReportItem)

        fun toItem(reportItem: ReportItem): NavDirections = actionFragmentReportsToNavigationGraphReportExport(reportItem)
    }
}
