/*
 * Supplies a single argument-free direction along R.id.actionFragmentThreeToFragmentOne, built
 * through a shared stateless factory.
 */
package za.co.elrebex.triplogbookandroid.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import za.co.elrebex.triplogbookandroid.R;

public abstract class SimpleActionsTwo {
    public static final class SimpleActionsTwoFactory {

        public SimpleActionsTwoFactory() {}

        /**
         * Returns a new ActionOnlyNavDirections on each call, with the fixed action id and an
         * empty arguments bundle.
         */
        public final NavDirections createAction() {
            return new ActionOnlyNavDirections(R.id.actionFragmentThreeToFragmentOne);
        }
    }
    public static final SimpleActionsTwoFactory factory = new SimpleActionsTwoFactory();

}
