/*
 * Callbacks a line item raises when its name, collapse state or description changes, or when an
 * identifier is selected.
 */
package za.co.elrebex.triplogbookandroid.customviews;

public interface LineItemListener {
   void onNameChanged(String name);

   void onStateChanged(ViewTCOLineItem.EnumCurrentCollapsableState state);

   void onDescriptionChanged(String description);

   void onItemSelected(String identifier);
}
