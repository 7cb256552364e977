/*
 * Static adapters that let data binding set and read text, listeners and dropdown delegates on two
 * custom input-layout views. Every method forwards straight to the target view, so the behaviour
 * lives in those views. The text setters and getters pair with setTextChangedListener, which hands
 * the inverse binding listener to the view's validated edit text; binding then reads the value
 * back through getText or getInputText.
 */
package app.drararex.binding;

import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import app.validation2.TextInputUtils;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;

public abstract class CustomInputLayoutBindings {
   public static final void setEditText(CustomInputLayoutEditTextWithDropdownLeft target, String value) {
      target.setEditTextText(value);
   }

   public static final void setDropDownDelegate(
      CustomInputLayoutEditTextWithDropdownLeft target, DynamicDropDownDelegate dropDownDelegate
   ) {
      target.setDynamicDropDownDelegate(dropDownDelegate);
   }

   public static final void setText(CustomInputLayoutEditTextWithButtonRight target, String value) {
      target.setEditTextText(value);
   }

   public static final String getText(CustomInputLayoutEditTextWithButtonRight target) {
      return target.getEditTextText();
   }

   /**
    * Same effect as setText under another name; getInputText likewise matches getText.
    */
   public static final void setInputText(CustomInputLayoutEditTextWithButtonRight target, String value) {
      target.setEditTextText(value);
   }

   public static final String getInputText(CustomInputLayoutEditTextWithButtonRight target) {
      return target.getEditTextText();
   }

   public static final void setTextChangedListener(CustomInputLayoutEditTextWithButtonRight target, InverseBindingListener textAttrChanged) {
      TextInputUtils.setTextChangedListener(target.getTheEditTextValidated(), textAttrChanged);
   }

   /**
    * Only the trailing button gets this listener, whereas setClickListener below attaches to the
    * field.
    */
   public static final void setOnButtonClickListener(CustomInputLayoutEditTextWithButtonRight target, View.OnClickListener listener) {
      target.getTheButton().setOnClickListener(listener);
   }

   /**
    * The whole field answers the tap, as a date or rate field does.
    */
   public static final void setClickListener(CustomInputLayoutEditTextWithButtonRight target, View.OnClickListener listener) {
      target.setFieldOnClickListener(listener);
   }
}
