/*
 * Holds fixed references to the fifteen views of a form with cancel and confirm buttons, labels,
 * text inputs and a toggle group, plus the view model a subclass binds. The constructor receives
 * the views in an order unlike the field order and copies each into its field. Two getters then
 * expose the edit text and the toggle group under extra names.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorVehicleAddEditViewModel;

public abstract class VehicleAddEditBinding2 extends ViewDataBinding {
  public final MaterialButton buttonCancel;

  public final MaterialButton buttonConfirm;

  public final CardView cardContainer;

  public final CardView cardFooter;

  public final CustomInputLayoutEditTextWithDropdownLeft dropdownInput;

  public final TextInputEditTextValidated inputEdit;

  public final TextInputLayout inputLayout;

  public final CustomInputLayoutEditTextWithButtonRight buttonInput;

  public final ConstraintLayout layoutBottom;

  public final ConstraintLayout layoutTop;

  public final TextView labelFirst;

  public final TextView labelFourth;

  public final TextView labelSecond;

  public final TextView labelThird;

  public final MaterialButtonToggleGroup toggleGroup;

  public FragmentReportCalculatorVehicleAddEditViewModel viewModel;

  /**
   * Subclasses must pass views in this parameter order, not field order: cancel, confirm,
   * container card, edit text, top and bottom layouts, three labels, input layout, dropdown input,
   * fourth label, button input, toggle group, footer card. Same-typed neighbours such as
   * labelSecond and labelThird, or layoutTop and layoutBottom, still compile when swapped, so a
   * slip wires the wrong view without an error.
   */
  public VehicleAddEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonCancel, MaterialButton buttonConfirm, CardView cardContainer,
      TextInputEditTextValidated inputEdit, ConstraintLayout layoutTop, ConstraintLayout layoutBottom,
      TextView labelFirst, TextView labelSecond, TextView labelThird, TextInputLayout inputLayout,
      CustomInputLayoutEditTextWithDropdownLeft dropdownInput, TextView labelFourth,
      CustomInputLayoutEditTextWithButtonRight inputLayout2,
      MaterialButtonToggleGroup toggleGroup, CardView cardFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.cardContainer = cardContainer;
    this.inputEdit = inputEdit;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.inputLayout = inputLayout;
    this.dropdownInput = dropdownInput;
    this.labelFourth = labelFourth;
    // The button-input parameter is named inputLayout2 but lands in buttonInput, which is separate
    // from the inputLayout field.
    this.buttonInput = inputLayout2;
    this.toggleGroup = toggleGroup;
    this.cardFooter = cardFooter;
  }

  public abstract void setViewModel(FragmentReportCalculatorVehicleAddEditViewModel viewModel);

  // The cost price input and the ownership toggle under the names the fragment reads.
  public TextInputEditTextValidated getLayoutCostPrice() {
    // Returns the same instance as inputEdit, so both names reach one view.
    return inputEdit;
  }

  public MaterialButtonToggleGroup getLayoutToggleOwnLease() {
    return toggleGroup;
  }
}
