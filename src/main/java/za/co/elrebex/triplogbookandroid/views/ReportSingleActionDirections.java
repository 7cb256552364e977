package za.co.elrebex.triplogbookandroid.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import za.co.elrebex.triplogbookandroid.R;

/**
 * A single action back to the main destination, with no arguments attached.
 */
public abstract class ReportSingleActionDirections {
    public static final Companion Companion = new Companion();

    /**
     * From the Route Attributes list to the route add/edit screen; the route to edit, if any, is
     * handed over through CommunicationFragmentRouteAttributesAddEdit.
     */
    public static NavDirections actionGlobalReportFragmentRouteAttributesAddEdit() {
        return new ActionOnlyNavDirections(R.id.action_global_report_fragment_route_attributes_add_edit);
    }

    public static final class Companion {
        public final NavDirections getAction() {
            return (NavDirections) (new ActionOnlyNavDirections(R.id.action_report_single_to_main));
        }

        public Companion() {
        }
    }
}
