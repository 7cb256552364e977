/*
 * Supplies two argument-free navigation actions through the shared Companion, one to the main
 * activity and one to the launch activity. Each call builds a new ActionOnlyNavDirections that
 * carries only the action id.
 */
package za.co.elrebex.triplogbookandroid.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ActivityActionDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final NavDirections getActionOne() {
            return (NavDirections) (new ActionOnlyNavDirections(R.id.action_global_main_activity));
        }

        public Companion() {
        }

        public final NavDirections getActionTwo() {
            return (NavDirections) (new ActionOnlyNavDirections(R.id.action_global_launch_activity));
        }
    }
}
