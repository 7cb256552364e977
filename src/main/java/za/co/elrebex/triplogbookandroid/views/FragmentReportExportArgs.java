/*
 * Wraps the single required ReportItem argument for the report export screen and rebuilds it from
 * a navigation Bundle. There is no static fromBundle shortcut here, so callers use
 * Companion.fromBundle. That method throws IllegalArgumentException when the reportItem key is
 * missing or holds null, so an instance built that way always has a non-null item.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.ReportItem;

public final class FragmentReportExportArgs {

    public static final Companion Companion = new Companion();

    public final ReportItem reportItem;

    public FragmentReportExportArgs(ReportItem reportItem) {
        // Stores the item without a null check; that check lives only in fromBundle.
        this.reportItem = reportItem;
    }

    /*********************************************************************************************/
    /* FUNCTIONS                                                                                 */
    /*********************************************************************************************/

    /***
     * getReportItem
     * -
     *   Description: getter for passed in report item
     */
    public final ReportItem getReportItem() {
        return reportItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FragmentReportExportArgs)) {
            return false;
        }
        FragmentReportExportArgs other = (FragmentReportExportArgs) o;
        if (!Objects.equals(reportItem, other.reportItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the item; equals compares only this field, so the two stay consistent.
        return reportItem.hashCode();
    }

    @Override
    public String toString() {
        return "FragmentReportExportArgs(reportItem=" + reportItem + ")";
    }

    public static final class Companion {

        public Companion() {
        }

        public final FragmentReportExportArgs fromBundle(Bundle bundle) {
            // Lets the bundle load the ReportItem class from the app's class loader when
            // unparcelling it.
            bundle.setClassLoader(FragmentReportExportArgs.class.getClassLoader());
            if (!bundle.containsKey("reportItem")) {
                throw new IllegalArgumentException("Required argument \"reportItem\" is missing and does not have an android:defaultValue");
            }

            ReportItem reportItem;
            if (Parcelable.class.isAssignableFrom(ReportItem.class) || Serializable.class.isAssignableFrom(ReportItem.class)) {
                // bundle.get returns the stored object; a value of another type makes the cast
                // throw ClassCastException.
                reportItem = (ReportItem) bundle.get("reportItem");
                // A present key mapped to null passes containsKey, so it is rejected here instead.
                if (reportItem == null) {
                    throw new IllegalArgumentException("Argument \"reportItem\" is marked as non-null but was passed a null value.");
                }
            }
            else {
                throw new UnsupportedOperationException(ReportItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new FragmentReportExportArgs(reportItem);
        }
    }
}
