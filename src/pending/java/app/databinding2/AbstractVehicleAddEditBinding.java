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

/**
 * Base binding for the vehicle add/edit layout. It holds every view reachable from the binding
 * plus the view model, and subclasses define setViewModel.
 */
public abstract class AbstractVehicleAddEditBinding extends ViewDataBinding {
  /**
   * Many parameters share a type (TextView, ConstraintLayout, LinearLayoutCompat, TextInputLayout,
   * TextInputEditTextValidated, ViewRadioButtonCustom). The caller's argument order is the only
   * thing pairing each view with its field, so swapping two same-typed arguments compiles and
   * binds the wrong view without any error.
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
    // Each final view field is assigned exactly once, here. Nothing else in this class can replace
    // a view after construction.
    this.distanceLabel = distanceLabel;
    this.vehicleDetailsLayout = vehicleDetailsLayout;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.nameLabel = nameLabel;
    this.typeContainer = typeContainer;
    this.detailsLayout = detailsLayout;
    this.registrationLayout = registrationLayout;
    this.registrationInput = registrationInput;
    this.makeInput = makeInput;
    this.makeLabel = makeLabel;
    this.modelInput = modelInput;
    this.yearInput = yearInput;
    this.yearLabel = yearLabel;
    this.odometerInput = odometerInput;
    this.odometerLabel = odometerLabel;
    this.fuelLabel = fuelLabel;
    this.fuelValueLabel = fuelValueLabel;
    this.fuelContainer = fuelContainer;
    this.activeSwitch = activeSwitch;
    this.activeLabel = activeLabel;
    this.typeRowContainer = typeRowContainer;
    this.typeLabel = typeLabel;
    this.optionsContainer = optionsContainer;
    this.optionsLayout = optionsLayout;
    this.primaryRadio = primaryRadio;
    this.primaryRadioLabel = primaryRadioLabel;
    this.secondaryLayout = secondaryLayout;
    this.secondaryRadio = secondaryRadio;
    this.secondaryRadioLabel = secondaryRadioLabel;
    this.tertiaryLayout = tertiaryLayout;
    this.tertiaryRadio = tertiaryRadio;
    this.tertiaryRadioLabel = tertiaryRadioLabel;
    this.footerContainer = footerContainer;
    this.footerLabel = footerLabel;
    this.footerIcon = footerIcon;
    this.hintLabel = hintLabel;
    this.errorLabel = errorLabel;
    this.helperLabel = helperLabel;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.statusLabel = statusLabel;
  }

  /**
   * This field is public, not final, and null until something assigns it. Code reading it must
   * handle null.
   */
  public FragmentVehicleAddEditViewModel viewModel;

  public final TextView distanceLabel;

  public final ConstraintLayout vehicleDetailsLayout;

  public final Button saveButton;

  public final Button cancelButton;

  public final TextView nameLabel;

  public final LinearLayoutCompat typeContainer;

  public final ConstraintLayout detailsLayout;

  public final TextInputLayout registrationLayout;

  public final TextInputEditTextValidated registrationInput;

  public final TextInputEditTextValidated makeInput;

  public final TextView makeLabel;

  public final TextInputEditTextValidated modelInput;

  public final TextInputEditTextValidated yearInput;

  public final TextView yearLabel;

  public final TextInputEditTextValidated odometerInput;

  public final TextView odometerLabel;

  public final TextView fuelLabel;

  public final TextView fuelValueLabel;

  public final LinearLayoutCompat fuelContainer;

  public final SwitchCompat activeSwitch;

  public final TextView activeLabel;

  public final LinearLayoutCompat typeRowContainer;

  public final TextView typeLabel;

  public final LinearLayoutCompat optionsContainer;

  public final ConstraintLayout optionsLayout;

  public final ViewRadioButtonCustom primaryRadio;

  public final TextView primaryRadioLabel;

  public final ConstraintLayout secondaryLayout;

  public final ViewRadioButtonCustom secondaryRadio;

  public final TextView secondaryRadioLabel;

  public final ConstraintLayout tertiaryLayout;

  public final ViewRadioButtonCustom tertiaryRadio;

  public final TextView tertiaryRadioLabel;

  public final LinearLayoutCompat footerContainer;

  public final TextView footerLabel;

  public final ImageView footerIcon;

  public final TextView hintLabel;

  public final TextView errorLabel;

  public final TextView helperLabel;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final TextInputLayout thirdInputLayout;

  public final TextInputLayout fourthInputLayout;

  public final TextView statusLabel;

  /**
   * Each subclass decides whether storing a new view model marks anything for rebinding.
   */
  public abstract void setViewModel(FragmentVehicleAddEditViewModel viewModel);
}
