/*
 * Declares the base binding for a screen that resets a password with a one-time code. It holds
 * final references to a submit button, a title, four validated text inputs, an error text and four
 * input layouts. It also holds a view model slot that subclasses fill through the abstract
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthResetPasswordOTPViewModel;

public abstract class FragmentAuthResetPasswordOTPBinding extends ViewDataBinding {

    public final Button buttonSubmit;

    public final TextView labelTitle;

    public final TextInputEditTextValidated inputEmail;

    public final TextInputEditTextValidated inputOtp;

    public final TextInputEditTextValidated inputPassword;

    public final TextInputEditTextValidated inputConfirmPassword;

    public final TextView textError;

    public final TextInputLayout textInputLayout;

    public final TextInputLayout textInputLayout2;

    public final TextInputLayout textInputLayout3;

    public final TextInputLayout textInputLayout4;

    /**
     * The constructor never sets this, so it stays null until something assigns it; setViewModel
     * is the declared way to supply it.
     */
    public FragmentAuthResetPasswordOTPViewModel viewModel;

    public abstract void setViewModel(FragmentAuthResetPasswordOTPViewModel viewModel);

    /**
     * Arguments bind by position only. The four TextInputEditTextValidated values must come in the
     * order email, OTP, password, confirm, because a swap would still compile and point a field at
     * the wrong view. None is checked for null.
     */
    public FragmentAuthResetPasswordOTPBinding(Object o, View view, int localFieldCount, Button button, TextView textView, TextInputEditTextValidated textInputEditTextValidated, TextInputEditTextValidated textInputEditTextValidated2, TextInputEditTextValidated textInputEditTextValidated3, TextInputEditTextValidated textInputEditTextValidated4, TextView textView2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4) {
        super(o, view, localFieldCount);
        this.buttonSubmit = button;
        this.labelTitle = textView;
        this.inputEmail = textInputEditTextValidated;
        this.inputOtp = textInputEditTextValidated2;
        this.inputPassword = textInputEditTextValidated3;
        this.inputConfirmPassword = textInputEditTextValidated4;
        this.textError = textView2;
        this.textInputLayout = textInputLayout;
        this.textInputLayout2 = textInputLayout2;
        this.textInputLayout3 = textInputLayout3;
        this.textInputLayout4 = textInputLayout4;
    }
}
