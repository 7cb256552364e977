/*
 * Builds the navigation directions for leaving the forced subscription decision screen. One goes
 * to the entitlement graph with a subscribe model, and one goes to the report export graph with a
 * report item and an export format. A caller gets a direction object from the companion factory.
 * The navigation library then reads its action id and calls the arguments getter, which packs each
 * constructor value into a new Bundle. Each pair of factory methods builds the same object, so the
 * shorter names are aliases for the longer ones.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportFormat

/**
 * The private constructor means the outer class can't be created; it serves only as a namespace
 * for the nested direction classes and the companion factory.
 */
class EntitlementNavigationDirections private constructor() {
    data class ActionFragmentForceSubscriptionDecisionToNavigationGraphEntitlement(val navClassEntitlementSubscribe: NavigateModelToFragmentEntitlementSubscribe) : NavDirections {
        override val actionId: Int = R.id.action_fragment_force_subscription_decision_to_navigation_graph_entitlement

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared type, not the runtime value, so the same branch is
                // taken on every call. The value goes to putParcelable without a cast, so the type
                // must be Parcelable for this to compile, and the later branches are never
                // reached.
                if (Parcelable::class.java.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe::class.java)) {
                    result.putParcelable("navClassEntitlementSubscribe", this.navClassEntitlementSubscribe)
                } else if (Serializable::class.java.isAssignableFrom(NavigateModelToFragmentEntitlementSubscribe::class.java)) {
                    result.putSerializable("navClassEntitlementSubscribe",
                            this.navClassEntitlementSubscribe as Serializable)
                } else {
                    throw UnsupportedOperationException(NavigateModelToFragmentEntitlementSubscribe::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionFragmentForceSubscriptionDecisionToNavigationGraphReportExport(val reportItem: ReportItem, val reportFormat: EnumReportExportFormat) : NavDirections {
        override val actionId: Int = R.id.action_fragment_force_subscription_decision_to_navigation_graph_report_export

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ReportItem::class.java)) {
                    result.putParcelable("reportItem", this.reportItem)
                } else if (Serializable::class.java.isAssignableFrom(ReportItem::class.java)) {
                    result.putSerializable("reportItem", this.reportItem as Serializable)
                } else {
                    throw UnsupportedOperationException(ReportItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike reportItem, this value has no throwing fallback: if its type were neither
                // Parcelable nor Serializable, the reportFormat key would simply be left out of
                // the Bundle.
                if (Parcelable::class.java.isAssignableFrom(EnumReportExportFormat::class.java)) {
                    result.putParcelable("reportFormat", this.reportFormat as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EnumReportExportFormat::class.java)) {
                    result.putSerializable("reportFormat", this.reportFormat as Serializable)
                }
                return result
            }
    }

    companion object EntitlementDirectionsFactory {
        /** The factory itself, under the name the forced decision reaches it by */
        val factory: EntitlementDirectionsFactory get() = this

        /**
         * subscribeAction and exportReportAction just forward to entitlementSubscribe and
         * reportExport, so both names give equal data-class instances for the same arguments.
         */
        fun subscribeAction(navClassEntitlementSubscribe: NavigateModelToFragmentEntitlementSubscribe): NavDirections = entitlementSubscribe(navClassEntitlementSubscribe)

        fun exportReportAction(reportItem: ReportItem, reportFormat: EnumReportExportFormat): NavDirections = reportExport(reportItem, reportFormat)

        fun entitlementSubscribe(navClassEntitlementSubscribe: NavigateModelToFragmentEntitlementSubscribe):
                NavDirections = ActionFragmentForceSubscriptionDecisionToNavigationGraphEntitlement(navClassEntitlementSubscribe)

        fun reportExport(reportItem: ReportItem, reportFormat: EnumReportExportFormat):
                NavDirections = ActionFragmentForceSubscriptionDecisionToNavigationGraphReportExport(reportItem, reportFormat)
    }
}
