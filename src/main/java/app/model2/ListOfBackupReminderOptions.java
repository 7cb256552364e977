/*
 * Holds a list of choices and the chosen entry, which may be null. The list is stored by reference
 * without copying, so later changes the caller makes to it also change this object's equals and
 * hashCode results.
 */
package app.model2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ListOfBackupReminderOptions {

    /**
     * Raw ArrayList, so the element type is not enforced, and equality is element by element in
     * order.
     */
    public final ArrayList theItemsToChooseFrom;


    public final String theSelectedItem;

    public ListOfBackupReminderOptions(ArrayList theItemsToChooseFrom, String theSelectedItem) {
        Intrinsics.checkNotNullParameter(theItemsToChooseFrom, "theItemsToChooseFrom");
        this.theItemsToChooseFrom = theItemsToChooseFrom;
        this.theSelectedItem = theSelectedItem;
    }

    public final ArrayList getTheItemsToChooseFrom() {
        return this.theItemsToChooseFrom;
    }

    public final String getTheSelectedItem() {
        return this.theSelectedItem;
    }

    public String toString() {
        // Log output uses the label ListOfBackupReminderOptionsToChooseFrom rather than the class
        // name, which matters when searching logs.
        return "ListOfBackupReminderOptionsToChooseFrom(theItemsToChooseFrom=" + this.theItemsToChooseFrom + ", theSelectedItem=" + this.theSelectedItem + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListOfBackupReminderOptions)) {
            return false;
        }
        ListOfBackupReminderOptions listOfBackupReminderOptions = (ListOfBackupReminderOptions) obj;
        return Intrinsics.areEqual(this.theItemsToChooseFrom, listOfBackupReminderOptions.theItemsToChooseFrom) && Intrinsics.areEqual(this.theSelectedItem, listOfBackupReminderOptions.theSelectedItem);
    }

    public int hashCode() {
        int hashCode = this.theItemsToChooseFrom.hashCode() * 31;
        String theSelectedItem = this.theSelectedItem;
        return hashCode + (theSelectedItem == null ? 0 : theSelectedItem.hashCode());
    }
}
