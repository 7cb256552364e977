/*
 * Supplies a single argument-free direction along R.id.actionFragmentTwoToFragmentOne, built
 * through a shared stateless factory.
 */
package za.co.elrebex.triplogbookandroid.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import za.co.elrebex.triplogbookandroid.R;

public abstract class SimpleActions {
    public static final class SimpleActionsFactory {

        public SimpleActionsFactory() {}

        /**
         * Returns a new ActionOnlyNavDirections on each call, with the fixed action id and an
         * empty arguments bundle.
         */
        public final NavDirections createAction() {
            return new ActionOnlyNavDirections(R.id.actionFragmentTwoToFragmentOne);
        }
    }
    public static final SimpleActionsFactory factory = new SimpleActionsFactory();

}
