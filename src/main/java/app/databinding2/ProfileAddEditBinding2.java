/*
 * Declares a binding for a profile add or edit screen. It holds a Material TextInputLayout, a
 * validated edit text and the view model it binds.
 */
package app.databinding2;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditViewModel;

public abstract class ProfileAddEditBinding2 extends ViewDataBinding {

    public final TextInputLayout inputLayout;
    public final TextInputEditTextValidated inputField;
    public FragmentProfileAddEditViewModel viewModel;

    public ProfileAddEditBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout inputLayout, TextInputEditTextValidated inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

    /**
     * Implementations decide whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(FragmentProfileAddEditViewModel viewModel);

    // The input under the name the fragment reads.
    public TextInputEditTextValidated getLayoutMFirstName() {
        return inputField;
    }
}
