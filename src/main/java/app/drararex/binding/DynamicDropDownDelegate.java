/*
 * Lets a dropdown field check and dismiss its popup and receive the picked item.
 */
package app.drararex.binding;

import app.listpopup.ItemLabelProvider;

public interface DynamicDropDownDelegate {
   boolean isShowing();

   void dismiss();

   void onItemSelected(ItemLabelProvider item);
}
