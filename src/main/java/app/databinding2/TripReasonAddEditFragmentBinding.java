/*
 * Abstract data binding for an add-or-edit trip reason screen: one validated text input inside its
 * TextInputLayout, plus a FragmentTripReasonAddEditViewModel that a subclass assigns through
 * setViewModel. It only stores views and declares the setter, with no binding logic.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonAddEditViewModel;

public abstract class TripReasonAddEditFragmentBinding extends ViewDataBinding {
    public final TextInputEditTextValidated inputField;

    public final TextInputLayout inputLayout;

    public FragmentTripReasonAddEditViewModel viewModel;

    /**
     * Layout comes before input field here, the reverse of the field declaration order.
     */
    public TripReasonAddEditFragmentBinding(Object ignoredComponent, View root, int ignoredFieldCount, TextInputLayout inputLayout, TextInputEditTextValidated inputField) {
        super(ignoredComponent, root, ignoredFieldCount);
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

    public abstract void setViewModel(FragmentTripReasonAddEditViewModel viewModel);
}
