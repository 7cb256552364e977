/*
 * Abstract data-binding base for the add/edit vehicle form, holding its inputs, labels, radio
 * options, switch and buttons as final fields. The constructor stores most arguments under field
 * names that differ from the parameter names. As a result, the position of an argument, not its
 * name, decides which field it lands in. The getters at the end return the validated inputs and
 * one heading under the names the fragment reads. The view model arrives through an abstract
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.customviews.ViewRadioButtonCustom;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleAddEditViewModel;

public abstract class AbstractVehicleAddEditBinding extends ViewDataBinding {
  /**
   * The caller must pass views in this exact parameter order. A swap compiles whenever both types
   * agree and silently ties the wrong view to a field.
   */
  public AbstractVehicleAddEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView distanceLabel, ConstraintLayout vehicleDetailsLayout, Button saveButton,
      Button cancelButton, TextView nameLabel, LinearLayoutCompat typeContainer,
      ConstraintLayout detailsLayout, TextInputLayout registrationLayout,
      TextInputEditTextValidated registrationInput, TextInputEditTextValidated makeInput,
      TextView makeLabel, TextInputEditTextValidated modelInput,
      TextInputEditTextValidated yearInput, TextView yearLabel,
      TextInputEditTextValidated odometerInput, TextView odometerLabel, TextView fuelLabel,
      TextView fuelValueLabel, LinearLayoutCompat fuelContainer, SwitchCompat activeSwitch,
      TextView activeLabel, LinearLayoutCompat typeRowContainer, TextView typeLabel,
      LinearLayoutCompat optionsContainer, ConstraintLayout optionsLayout,
      ViewRadioButtonCustom primaryRadio, TextView primaryRadioLabel,
      ConstraintLayout secondaryLayout, ViewRadioButtonCustom secondaryRadio,
      TextView secondaryRadioLabel, ConstraintLayout tertiaryLayout,
      ViewRadioButtonCustom tertiaryRadio, TextView tertiaryRadioLabel,
      LinearLayoutCompat footerContainer, TextView footerLabel, ImageView footerIcon,
      TextView hintLabel, TextView errorLabel, TextView helperLabel,
      TextInputLayout firstInputLayout, TextInputLayout secondInputLayout,
      TextInputLayout thirdInputLayout, TextInputLayout fourthInputLayout, TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceLabel = distanceLabel;
    this.vehicleDetailsLayout = vehicleDetailsLayout;
    // The saveButton and cancelButton arguments become primaryButton and secondaryButton, and
    // nameLabel becomes footerText.
    this.primaryButton = saveButton;
    this.secondaryButton = cancelButton;
    this.footerText = nameLabel;
    this.typeContainer = typeContainer;
    this.detailsLayout = detailsLayout;
    this.registrationLayout = registrationLayout;
    // The validated inputs are renamed: registration to footerInput, make to middleInput, model to
    // firstInput, year to secondInput and, a few lines down, odometer to thirdInput.
    this.footerInput = registrationInput;
    this.middleInput = makeInput;
    // The make and year labels become titleText and statusText, the odometer label becomes
    // sectionLabelText, and the two fuel labels become summaryText and detailText.
    this.titleText = makeLabel;
    this.firstInput = modelInput;
    this.secondInput = yearInput;
    this.statusText = yearLabel;
    this.thirdInput = odometerInput;
    this.sectionLabelText = odometerLabel;
    this.summaryText = fuelLabel;
    this.detailText = fuelValueLabel;
    this.fuelContainer = fuelContainer;
    this.activeSwitch = activeSwitch;
    this.switchLabelText = activeLabel;
    // The typeRowContainer and typeLabel arguments become switchLayout and switchDescriptionText.
    // The latter is what getLayoutTripTriggerHeadingWithValidationError returns.
    this.switchLayout = typeRowContainer;
    this.switchDescriptionText = typeLabel;
    this.optionsContainer = optionsContainer;
    this.optionsLayout = optionsLayout;
    this.primaryRadio = primaryRadio;
    this.firstOptionText = primaryRadioLabel;
    this.secondaryLayout = secondaryLayout;
    this.secondaryRadio = secondaryRadio;
    this.secondOptionText = secondaryRadioLabel;
    this.tertiaryLayout = tertiaryLayout;
    this.tertiaryRadio = tertiaryRadio;
    this.thirdOptionText = tertiaryRadioLabel;
    this.footerContainer = footerContainer;
    // The footer label and icon become sectionHeaderText and infoIcon. The hint, error and helper
    // labels become infoTextSecondary, infoText and infoValueText.
    this.sectionHeaderText = footerLabel;
    this.infoIcon = footerIcon;
    this.infoTextSecondary = hintLabel;
    this.infoText = errorLabel;
    this.infoValueText = helperLabel;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    // The statusLabel argument is stored as noteText, not as statusText, which holds the year
    // label.
    this.noteText = statusLabel;
  }

  public FragmentVehicleAddEditViewModel viewModel;

  public final TextView distanceLabel;

  public final ConstraintLayout vehicleDetailsLayout;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView footerText;

  public final LinearLayoutCompat typeContainer;

  public final ConstraintLayout detailsLayout;

  public final TextInputLayout registrationLayout;

  public final TextInputEditTextValidated footerInput;

  public final TextInputEditTextValidated middleInput;

  public final TextView titleText;

  public final TextInputEditTextValidated firstInput;

  public final TextInputEditTextValidated secondInput;

  public final TextView statusText;

  public final TextInputEditTextValidated thirdInput;

  public final TextView sectionLabelText;

  public final TextView summaryText;

  public final TextView detailText;

  public final LinearLayoutCompat fuelContainer;

  public final SwitchCompat activeSwitch;

  public final TextView switchLabelText;

  public final LinearLayoutCompat switchLayout;

  public final TextView switchDescriptionText;

  public final LinearLayoutCompat optionsContainer;

  public final ConstraintLayout optionsLayout;

  public final ViewRadioButtonCustom primaryRadio;

  public final TextView firstOptionText;

  public final ConstraintLayout secondaryLayout;

  public final ViewRadioButtonCustom secondaryRadio;

  public final TextView secondOptionText;

  public final ConstraintLayout tertiaryLayout;

  public final ViewRadioButtonCustom tertiaryRadio;

  public final TextView thirdOptionText;

  public final LinearLayoutCompat footerContainer;

  public final TextView sectionHeaderText;

  public final ImageView infoIcon;

  public final TextView infoTextSecondary;

  public final TextView infoText;

  public final TextView infoValueText;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final TextInputLayout thirdInputLayout;

  public final TextInputLayout fourthInputLayout;

  public final TextView noteText;

  public abstract void setViewModel(FragmentVehicleAddEditViewModel viewModel);

  // The inputs and the trip trigger heading under the names the fragment reads.
  public TextInputEditTextValidated getLayoutMVehicleMake() {
    // Returns the view passed as the makeInput argument.
    return middleInput;
  }

  public TextInputEditTextValidated getLayoutMVehicleModel() {
    // Returns the view passed as the modelInput argument.
    return firstInput;
  }

  public TextInputEditTextValidated getLayoutMVehicleRegistration() {
    // Returns the view passed as the registrationInput argument.
    return footerInput;
  }

  public TextInputEditTextValidated getLayoutMVehicleCurrentODO() {
    // Returns the view passed as the odometerInput argument.
    return thirdInput;
  }

  public TextInputEditTextValidated getLayoutInputBluetoothConnectionTextValidated() {
    // Returns the view passed as the yearInput argument, which the constructor stores in
    // secondInput.
    return secondInput;
  }

  public TextView getLayoutTripTriggerHeadingWithValidationError() {
    // Returns the TextView passed as the typeLabel argument.
    return switchDescriptionText;
  }
}
