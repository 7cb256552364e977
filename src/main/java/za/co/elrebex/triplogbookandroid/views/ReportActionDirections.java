/*
 * Supplies, through the shared Companion, two argument-free navigation actions from the report
 * screen, one to the report calculator and one to report export. Each call builds a new
 * ActionOnlyNavDirections that carries only the action id.
 */
package za.co.elrebex.triplogbookandroid.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ReportActionDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final NavDirections getActionOne() {
            return (NavDirections) (new ActionOnlyNavDirections(R.id.action_report_to_report_calculator));
        }

        public Companion() {
        }

        public final NavDirections getActionTwo() {
            return (NavDirections) (new ActionOnlyNavDirections(R.id.action_report_to_report_export));
        }
    }
}
