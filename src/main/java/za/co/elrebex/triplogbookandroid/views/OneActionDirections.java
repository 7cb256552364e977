/*
 * Hands out navigation actions that carry an action id and no arguments. The static method targets
 * the place add/edit action, while the Companion's getDirections returns the vehicle list to
 * vehicle detail action. Each call builds a new object.
 */
package za.co.elrebex.triplogbookandroid.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import za.co.elrebex.triplogbookandroid.R;

public abstract class OneActionDirections {
    public static final Companion Companion = new Companion(null);

    /**
     * From the Places list to the place add/edit screen; what it shows is handed over through
     * CommunicationFragmentPlaceAddEdit.
     */
    public static NavDirections actionToPlaceAddEdit() {
        return new ActionOnlyNavDirections(R.id.action_to_place_add_edit);
    }

    public static final class Companion {
        public Companion() {
        }

        public final NavDirections getDirections() {
            return new ActionOnlyNavDirections(R.id.action_v_vehicle_list_fragment_to_v_vehicle_detail_fragment);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
