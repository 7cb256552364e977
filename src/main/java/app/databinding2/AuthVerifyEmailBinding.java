/*
 * Holds the views of a layout with an email input and a code input, plus the view model bound to
 * it. It is an abstract data-binding base that leaves setViewModel to a concrete subclass. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then stores each view once. The getters expose the view model and the two validated inputs.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthVerifyEmailViewModel;

public abstract class AuthVerifyEmailBinding extends ViewDataBinding {
  public final Button actionButton;

  public final TextView titleText;

  public final TextInputEditTextValidated emailAddressInput;

  public final TextInputEditTextValidated codeInput;

  public final TextView secondaryText;

  public final TextInputLayout emailLayout;

  public final TextInputLayout otpLayout;

  /**
   * Starts null, and getViewModel returns whatever is stored here, so it reads null until
   * something assigns this field.
   */
  public FragmentAuthVerifyEmailViewModel mViewModel;

  public AuthVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView descriptionView, TextInputEditTextValidated emailInput,
      TextInputEditTextValidated otpInput, TextView supportView, TextInputLayout emailLayout,
      TextInputLayout otpLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = button;
    this.titleText = descriptionView;
    this.emailAddressInput = emailInput;
    this.codeInput = otpInput;
    this.secondaryText = supportView;
    this.emailLayout = emailLayout;
    this.otpLayout = otpLayout;
  }

  public FragmentAuthVerifyEmailViewModel getViewModel() {
    return mViewModel;
  }

  // The inputs under the names the fragment reads.
  public TextInputEditTextValidated getLayoutMEmail() {
    return emailAddressInput;
  }

  public TextInputEditTextValidated getLayoutMOTP() {
    return codeInput;
  }

  public abstract void setViewModel(FragmentAuthVerifyEmailViewModel viewModel);
}
