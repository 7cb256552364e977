/*
 * Supplies argument-free navigation actions from two screens. The static methods lead from the
 * profile screen, and the Companion's three getters lead from the vehicle detail screen. Every
 * call returns a new ActionOnlyNavDirections holding just the action id.
 */
package za.co.elrebex.triplogbookandroid.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ThreeActionDirections {
    public static final Companion Companion = new Companion(null);

    // The profile's three edit screens: name, email address and password.
    public static NavDirections updateProfile() {
        return new ActionOnlyNavDirections(R.id.action_fragmentProfile_to_fragmentProfileAddEdit);
    }

    public static NavDirections changeEmail() {
        return new ActionOnlyNavDirections(R.id.action_fragmentProfile_to_fragmentProfileAddEditEmail);
    }

    public static NavDirections changePassword() {
        return new ActionOnlyNavDirections(R.id.action_fragmentProfile_to_fragmentProfileAddEditPassword);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The numbered getters map in order to odometer edit, fuel fill edit and rpdu.
         */
        public final NavDirections getFirstDirections() {
            return new ActionOnlyNavDirections(R.id.action_vehicle_detail_fragment_to_vehicle_odometer_edit_fragment);
        }

        public final NavDirections getSecondDirections() {
            return new ActionOnlyNavDirections(R.id.action_vehicle_detail_fragment_to_vehicle_fuel_fill_edit_fragment);
        }

        public final NavDirections getThirdDirections() {
            return new ActionOnlyNavDirections(R.id.action_vehicle_detail_fragment_to_vehicle_rpdu_fragment);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
