/*
 * Abstract data binding for the route-attribute add and edit form. It holds one final reference
 * for each view the form exposes, plus a FragmentRouteAttributesAddEditViewModel set later through
 * setViewModel. The constructor passes only the first three arguments to ViewDataBinding and
 * stores every view as given, without lookups, null checks or tag changes, so the concrete
 * subclass must supply views already found in the inflated tree. No inflate or bind method is
 * declared here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesAddEditViewModel;

public abstract class FragmentRouteAttributesAddEditBinding extends ViewDataBinding {
  /**
   * addButton is a MaterialButton, while saveButton, cancelButton, addUnitButton,
   * removeUnitButton, confirmButton and dismissButton are all FloatingActionButtons.
   */
  public final MaterialButton addButton;

  public final ImageView imageView;

  /**
   * The name, value, unit and description inputs share the validated edit-text type; name, value
   * and description each have a TextInputLayout field, but the unit input has none.
   */
  public final TextInputEditTextValidated validatedNameInput;

  /**
   * nameLayout and valueLayout are ConstraintLayouts kept apart from the matching TextInputLayout
   * fields, so each container can be reached on its own.
   */
  public final ConstraintLayout nameLayout;

  public final TextInputLayout nameInputLayout;

  public final TextInputEditTextValidated validatedValueInput;

  public final ConstraintLayout valueLayout;

  public final TextInputLayout valueInputLayout;

  public final TextInputEditTextValidated validatedUnitInput;

  public final FloatingActionButton saveButton;

  public final FloatingActionButton cancelButton;

  /**
   * Delete and clear each come as an ImageButton plus a separate ImageView; only clear also has
   * its own ConstraintLayout, clearImageLayout.
   */
  public final ImageButton deleteImageButton;

  public final ImageView deleteImageView;

  public final FloatingActionButton addUnitButton;

  public final FloatingActionButton removeUnitButton;

  public final ImageButton clearImageButton;

  public final ImageView clearImageView;

  public final ConstraintLayout clearImageLayout;

  public final TextInputEditTextValidated validatedDescriptionInput;

  public final TextInputLayout descriptionInputLayout;

  public final FloatingActionButton confirmButton;

  public final FloatingActionButton dismissButton;

  /**
   * The custom dropdown input is paired with its own TextInputLayout in dropdownLayout.
   */
  public final CustomInputLayoutEditTextWithDropdownLeft dropdownInput;

  public final TextInputLayout dropdownLayout;

  /**
   * Five plain TextViews follow: title, subtitle, label, hint and footer.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelText;

  public final TextView hintText;

  public final TextView footerText;

  /**
   * Not final, unlike the views: it stays null until setViewModel or a direct write assigns it.
   */
  public FragmentRouteAttributesAddEditViewModel viewModel;

  /**
   * The arguments after _localFieldCount map one to one, in order, onto the view fields.
   */
  public FragmentRouteAttributesAddEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addButton, ImageView imageView,
      TextInputEditTextValidated validatedNameInput, ConstraintLayout nameLayout,
      TextInputLayout nameInputLayout, TextInputEditTextValidated validatedValueInput,
      ConstraintLayout valueLayout, TextInputLayout valueInputLayout,
      TextInputEditTextValidated validatedUnitInput, FloatingActionButton saveButton,
      FloatingActionButton cancelButton, ImageButton deleteImageButton, ImageView deleteImageView,
      FloatingActionButton addUnitButton, FloatingActionButton removeUnitButton,
      ImageButton clearImageButton, ImageView clearImageView, ConstraintLayout clearImageLayout,
      TextInputEditTextValidated validatedDescriptionInput,
      TextInputLayout descriptionInputLayout, FloatingActionButton confirmButton,
      FloatingActionButton dismissButton,
      CustomInputLayoutEditTextWithDropdownLeft dropdownInput,
      TextInputLayout dropdownLayout, TextView titleText, TextView subtitleText, TextView labelText,
      TextView hintText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.imageView = imageView;
    this.validatedNameInput = validatedNameInput;
    this.nameLayout = nameLayout;
    this.nameInputLayout = nameInputLayout;
    this.validatedValueInput = validatedValueInput;
    this.valueLayout = valueLayout;
    this.valueInputLayout = valueInputLayout;
    this.validatedUnitInput = validatedUnitInput;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.deleteImageButton = deleteImageButton;
    this.deleteImageView = deleteImageView;
    this.addUnitButton = addUnitButton;
    this.removeUnitButton = removeUnitButton;
    this.clearImageButton = clearImageButton;
    this.clearImageView = clearImageView;
    this.clearImageLayout = clearImageLayout;
    this.validatedDescriptionInput = validatedDescriptionInput;
    this.descriptionInputLayout = descriptionInputLayout;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.dropdownInput = dropdownInput;
    this.dropdownLayout = dropdownLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(FragmentRouteAttributesAddEditViewModel viewModel);
}
