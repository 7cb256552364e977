/*
 * Declares the typed view fields of the registration layout and the view-model slot that a
 * concrete subclass fills. The constructor hands the binding component, root and observed-field
 * count to ViewDataBinding. It then stores each view argument in a final field, so the argument
 * order must match the order in which a subclass passes the mapped views. setViewModel is left to
 * the subclass, which decides how a new view model marks views for rebinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthRegisterViewModel;

public abstract class FragmentAuthRegisterBinding extends ViewDataBinding {

  /**
   * Public and non-final so the subclass's setViewModel can store into it. It is null until a view
   * model is set.
   */
  public FragmentAuthRegisterViewModel viewModel;

  /**
   * All views are taken once, at construction, and held in final fields, so they cannot be
   * replaced afterwards. Nothing here checks the arguments, so a null view is stored as is.
   */
  public FragmentAuthRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, MaterialButton registerButton,
      TextView loginPromptText, View divider1, View divider2, View divider3, View divider4,
      View divider5, View divider6, TextView passwordHintText,
      LinearLayout passwordRequirementsContainer1, ImageView passwordRequirementIcon1,
      TextView passwordRequirementText1, LinearLayout passwordRequirementsContainer2,
      ImageView passwordRequirementIcon2, TextView passwordRequirementText2,
      TextInputEditTextValidated firstNameInput, TextInputEditTextValidated lastNameInput,
      TextInputEditTextValidated emailInput, TextInputEditTextValidated passwordInput,
      LinearLayout termsContainer, ImageView termsIcon, TextView termsText,
      LinearLayoutCompat termsCheckboxContainer, TextView termsLinkText,
      LinearLayoutCompat marketingContainer, LinearLayoutCompat marketingOptInContainer,
      TextView marketingText, LinearLayout marketingDetailsContainer, ImageView marketingIcon,
      TextView marketingDetailsText, LinearLayout socialLoginContainer, ImageView socialLoginIcon,
      TextView socialLoginText, TextView socialLoginHintText, TextInputLayout firstNameLayout,
      TextInputLayout lastNameLayout, TextInputLayout emailLayout,
      TextInputLayout passwordLayout) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass may register,
    // which sizes its table of field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.registerButton = registerButton;
    this.loginPromptText = loginPromptText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.passwordHintText = passwordHintText;
    this.passwordRequirementsContainer1 = passwordRequirementsContainer1;
    this.passwordRequirementIcon1 = passwordRequirementIcon1;
    this.passwordRequirementText1 = passwordRequirementText1;
    this.passwordRequirementsContainer2 = passwordRequirementsContainer2;
    this.passwordRequirementIcon2 = passwordRequirementIcon2;
    this.passwordRequirementText2 = passwordRequirementText2;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.termsContainer = termsContainer;
    this.termsIcon = termsIcon;
    this.termsText = termsText;
    this.termsCheckboxContainer = termsCheckboxContainer;
    this.termsLinkText = termsLinkText;
    this.marketingContainer = marketingContainer;
    this.marketingOptInContainer = marketingOptInContainer;
    this.marketingText = marketingText;
    this.marketingDetailsContainer = marketingDetailsContainer;
    this.marketingIcon = marketingIcon;
    this.marketingDetailsText = marketingDetailsText;
    this.socialLoginContainer = socialLoginContainer;
    this.socialLoginIcon = socialLoginIcon;
    this.socialLoginText = socialLoginText;
    this.socialLoginHintText = socialLoginHintText;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
  }

  /**
   * Declared abstract so code holding this base type can set the view model without knowing the
   * concrete class. The subclass decides which dirty bits to set and whether to request a rebind.
   */
  public abstract void setViewModel(
      FragmentAuthRegisterViewModel ViewModel);

  public final TextView titleText;

  public final TextView subtitleText;

  public final MaterialButton registerButton;

  public final TextView loginPromptText;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final TextView passwordHintText;

  public final LinearLayout passwordRequirementsContainer1;

  public final ImageView passwordRequirementIcon1;

  public final TextView passwordRequirementText1;

  public final LinearLayout passwordRequirementsContainer2;

  public final ImageView passwordRequirementIcon2;

  public final TextView passwordRequirementText2;

  public final TextInputEditTextValidated firstNameInput;

  public final TextInputEditTextValidated lastNameInput;

  public final TextInputEditTextValidated emailInput;

  public final TextInputEditTextValidated passwordInput;

  public final LinearLayout termsContainer;

  public final ImageView termsIcon;

  public final TextView termsText;

  public final LinearLayoutCompat termsCheckboxContainer;

  public final TextView termsLinkText;

  public final LinearLayoutCompat marketingContainer;

  public final LinearLayoutCompat marketingOptInContainer;

  public final TextView marketingText;

  public final LinearLayout marketingDetailsContainer;

  public final ImageView marketingIcon;

  public final TextView marketingDetailsText;

  public final LinearLayout socialLoginContainer;

  public final ImageView socialLoginIcon;

  public final TextView socialLoginText;

  public final TextView socialLoginHintText;

  public final TextInputLayout firstNameLayout;

  public final TextInputLayout lastNameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  // The inputs under the names the fragment reads.
  public TextInputEditTextValidated getLayoutMFirstName() {
    return emailInput;
  }

  public TextInputEditTextValidated getLayoutMEmailAddress() {
    return firstNameInput;
  }

  public TextInputEditTextValidated getLayoutMEmailAddressConfirm() {
    return lastNameInput;
  }

  public TextInputEditTextValidated getLayoutMPassword() {
    return passwordInput;
  }
}
