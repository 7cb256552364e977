package app.databinding2;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonAddEditViewModel;

/**
 * Base for the trip reason add/edit binding: one text input inside its layout, plus the view
 * model.
 */
public abstract class TripReasonAddEditFragmentBinding extends c0.n_2 {
    public final TextInputEditTextValidated inputField;

    public final TextInputLayout inputLayout;

    /**
     * Public. Assigning it directly bypasses setViewModel.
     */
    public FragmentTripReasonAddEditViewModel viewModel;

    /**
     * inputLayout comes before inputField; callers must pass them in that order.
     */
    public TripReasonAddEditFragmentBinding(Object ignoredComponent, View root, int ignoredFieldCount, TextInputLayout inputLayout, TextInputEditTextValidated inputField) {
        super(ignoredComponent, root, ignoredFieldCount);
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

    public abstract void setViewModel(FragmentTripReasonAddEditViewModel viewModel);
}
