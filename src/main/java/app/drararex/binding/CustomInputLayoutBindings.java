package app.drararex.binding;

import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;

/**
 * Data-binding adapters that forward straight to the view. The target must not be null.
 */
public abstract class CustomInputLayoutBindings {
   public static final void setEditText(CustomInputLayoutEditTextWithDropdownLeft target, String value) {
      target.setEditTextText(value);
   }

   public static final void setDropDownDelegate(
      CustomInputLayoutEditTextWithDropdownLeft target, DynamicDropDownDelegate dropDownDelegate
   ) {
      target.setDynamicDropDownDelegate(dropDownDelegate);
   }
}
