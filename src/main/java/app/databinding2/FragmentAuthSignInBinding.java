/*
 * Declares the views and the view model field that a sign-in binding exposes, filled once from
 * views its subclass picks out of the layout. setViewModel() and all binding work are left to the
 * subclass. The two getters return the email and password inputs under other names.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthSignInViewModel;

abstract public class FragmentAuthSignInBinding extends ViewDataBinding {

    public final TextView titleText;

    public final MaterialButton signInButton;

    public final TextInputEditTextValidated emailInput;

    public final TextInputEditTextValidated passwordInput;

    public final TextView forgotPasswordText;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    /**
     * Set by the subclass's setViewModel() and read by its listeners and executeBindings(); it can
     * be null.
     */
    public FragmentAuthSignInViewModel viewModel;

    public FragmentAuthSignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , MaterialButton signInButton
        , TextInputEditTextValidated emailInput
        , TextInputEditTextValidated passwordInput
        , TextView forgotPasswordText
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
    ) {
        // _localFieldCount is the number of observable slots the subclass registers; the views are
        // stored as given, without null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.signInButton = signInButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.forgotPasswordText = forgotPasswordText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
    }

    public abstract void setViewModel(FragmentAuthSignInViewModel viewModel);

    // The inputs under the names the fragment reads.
    public TextInputEditTextValidated getLayoutMEmail() {
        return emailInput;
    }

    /**
     * Returns the same view as the passwordInput field.
     */
    public TextInputEditTextValidated getLayoutMPassword() {
        return passwordInput;
    }
}
