/*
 * Immutable request data for presenting a choice: the items, a heading, the currently selected
 * item and an identifier string. The list, heading and identifier are null-checked in the
 * constructor. Only selectedItem may be null, and it has no getter, so callers read the public
 * field.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ShowPickerView {
    /**
     * Raw List kept by reference; changing it afterwards changes equality and the hash.
     */
    public final List listOfItems;

    public final String withHeading;

    public final String selectedItem;

    public final String itemIdentifier;

    public ShowPickerView(List listOfItems, String withHeading, String selectedItem, String itemIdentifier) {
        Intrinsics.checkNotNullParameter(listOfItems, "listOfItems");
        Intrinsics.checkNotNullParameter(withHeading, "withHeading");
        Intrinsics.checkNotNullParameter(itemIdentifier, "itemIdentifier");
        this.listOfItems = listOfItems;
        this.withHeading = withHeading;
        this.selectedItem = selectedItem;
        this.itemIdentifier = itemIdentifier;
    }

    public final String getItemIdentifier() {
        return this.itemIdentifier;
    }

    public final List getListOfItems() {
        return this.listOfItems;
    }

    public final String getWithHeading() {
        return this.withHeading;
    }

    public String toString() {
        return "ShowPickerView(listOfItems=" + this.listOfItems + ", withHeading=" + this.withHeading + ", selectedItem=" + this.selectedItem + ", itemIdentifier=" + this.itemIdentifier + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowPickerView)) {
            return false;
        }
        ShowPickerView showPickerView = (ShowPickerView) obj;
        // All four fields take part, so two requests that differ only in identifier are unequal.
        return Intrinsics.areEqual(this.listOfItems, showPickerView.listOfItems) && Intrinsics.areEqual(this.withHeading, showPickerView.withHeading) && Intrinsics.areEqual(this.selectedItem, showPickerView.selectedItem) && Intrinsics.areEqual(this.itemIdentifier, showPickerView.itemIdentifier);
    }

    public int hashCode() {
        // Only selectedItem needs a null guard, which is why it alone maps to 0; the other fields
        // rely on the constructor's checks.
        int hashCode = ((this.listOfItems.hashCode() * 31) + this.withHeading.hashCode()) * 31;
        String selectedItem = this.selectedItem;
        return ((hashCode + (selectedItem == null ? 0 : selectedItem.hashCode())) * 31) + this.itemIdentifier.hashCode();
    }
}
