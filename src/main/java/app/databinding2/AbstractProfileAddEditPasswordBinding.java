/*
 * Abstract data-binding base for the add/edit password form, holding both password inputs and
 * their layouts as final fields. ProfileAddEditPasswordBinding sets the view model and binds the
 * first input two ways to the view model's password. It does not bind the second input.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditPasswordViewModel;

public abstract class AbstractProfileAddEditPasswordBinding extends ViewDataBinding {
  /**
   * The parameter order must match the slots ProfileAddEditPasswordBinding passes: first input,
   * second input, then the two layouts.
   */
  public AbstractProfileAddEditPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditTextValidated firstPasswordInput,
      TextInputEditTextValidated secondPasswordInput, TextInputLayout firstPasswordLayout,
      TextInputLayout secondPasswordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPasswordInput = firstPasswordInput;
    this.secondPasswordInput = secondPasswordInput;
    this.firstPasswordLayout = firstPasswordLayout;
    this.secondPasswordLayout = secondPasswordLayout;
  }

  public FragmentProfileAddEditPasswordViewModel viewModel;

  public final TextInputEditTextValidated firstPasswordInput;

  public final TextInputEditTextValidated secondPasswordInput;

  public final TextInputLayout firstPasswordLayout;

  public final TextInputLayout secondPasswordLayout;

  public abstract void setViewModel(FragmentProfileAddEditPasswordViewModel viewModel);

  // The inputs under the names the fragment reads.
  public TextInputEditTextValidated getLayoutMPassword() {
    return firstPasswordInput;
  }

  public TextInputEditTextValidated getLayoutMPasswordConfirm() {
    return secondPasswordInput;
  }
}
