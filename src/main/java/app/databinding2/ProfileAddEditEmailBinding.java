/*
 * Abstract base for the email edit layout: it holds two validated email inputs and their enclosing
 * text-input layouts, all fixed at construction. It also holds a view model that a subclass binds
 * through setViewModel.
 */
package app.databinding2;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditEmailViewModel;

public abstract class ProfileAddEditEmailBinding extends ViewDataBinding {

    public final TextInputEditTextValidated emailInput;
    public final TextInputEditTextValidated confirmEmailInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout confirmEmailLayout;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    public FragmentProfileAddEditEmailViewModel viewModel;

    /**
     * A subclass passes the views in the order emailInput, confirmEmailInput, emailLayout,
     * confirmEmailLayout. Each pair shares a type, so swapped arguments would still compile and
     * bind the wrong views.
     */
    public ProfileAddEditEmailBinding(final Object _bindingComponent, View _root, final int localFieldCount
        , TextInputEditTextValidated emailInput
        , TextInputEditTextValidated confirmEmailInput
        , TextInputLayout emailLayout
        , TextInputLayout confirmEmailLayout
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.emailInput = emailInput;
        this.confirmEmailInput = confirmEmailInput;
        this.emailLayout = emailLayout;
        this.confirmEmailLayout = confirmEmailLayout;
    }
    public abstract void setViewModel(FragmentProfileAddEditEmailViewModel ViewModel);

    // The inputs under the names the fragment reads.
    public TextInputEditTextValidated getLayoutMEmailAddress() {
        return emailInput;
    }

    public TextInputEditTextValidated getLayoutMEmailAddressConfirm() {
        return confirmEmailInput;
    }
}
