/*
 * Wraps the single required ReportItem argument for the report calculator screen and rebuilds it
 * from a navigation Bundle. fromBundle is reached through the static shortcut or through the
 * shared Companion. It throws IllegalArgumentException when the passedInReportItem key is absent
 * or holds null, so an instance built that way always has a non-null item.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.ReportItem;

/**
 * FragmentReportCalculatorArgs
 * -
 *   Description: Navigation Argument parsing class
 */
public final class FragmentReportCalculatorArgs {

    public static final Companion Companion = new Companion();

    public final ReportItem passedInReportItem;

    /**
     * Does not check for null; only fromBundle enforces a non-null item.
     */
    public FragmentReportCalculatorArgs(ReportItem passedInReportItem) {
        this.passedInReportItem = passedInReportItem;
    }

    /** The companion's fromBundle, as the calculator calls it on the class */
    public static FragmentReportCalculatorArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    /*********************************************************************************************/
    /* FUNCTIONS                                                                                 */
    /*********************************************************************************************/

    /***
     * getPassedInReportItem
     * -
     *   Description: getter for passed in report item
     */
    public final ReportItem getPassedInReportItem() {
        return passedInReportItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FragmentReportCalculatorArgs)) {
            return false;
        }
        FragmentReportCalculatorArgs other = (FragmentReportCalculatorArgs) o;
        if (!Objects.equals(passedInReportItem, other.passedInReportItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates entirely to the item, which agrees with equals because that compares only this
        // field.
        return passedInReportItem.hashCode();
    }

    @Override
    public String toString() {
        return "FragmentReportCalculatorArgs(passedInReportItem=" + passedInReportItem + ")";
    }

    public static final class Companion {

        public Companion() {
        }

        public final FragmentReportCalculatorArgs fromBundle(Bundle bundle) {
            // Lets the bundle load the ReportItem class from the app's class loader when
            // unparcelling it.
            bundle.setClassLoader(FragmentReportCalculatorArgs.class.getClassLoader());
            if (!bundle.containsKey("passedInReportItem")) {
                throw new IllegalArgumentException("Required argument \"passedInReportItem\" is missing and does not have an android:defaultValue");
            }

            ReportItem passedInReportItem;

            if (Parcelable.class.isAssignableFrom(ReportItem.class) || Serializable.class.isAssignableFrom(ReportItem.class)) {
                // A value of a type other than ReportItem makes this cast throw
                // ClassCastException.
                passedInReportItem = (ReportItem) bundle.get("passedInReportItem");
                // Catches a key that is present but mapped to null, which the containsKey check
                // above lets through.
                if (passedInReportItem == null) {
                    throw new IllegalArgumentException("Argument \"passedInReportItem\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ReportItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            return new FragmentReportCalculatorArgs(
                passedInReportItem);
        }
    }
}
