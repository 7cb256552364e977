/*
 * Declares the views a subclass must supply (an input field, its TextInputLayout and a
 * ViewRPDUControl) plus the view model field that the abstract setViewModel() fills.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.customviews.ViewRPDUControl;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleRPDUViewModel;

abstract public class FragmentVehicleRpduBinding extends ViewDataBinding {

    public final TextInputEditTextValidated inputField;

    public final TextInputLayout inputLayout;

    public final ViewRPDUControl control;

    public FragmentVehicleRPDUViewModel viewModel;

    public FragmentVehicleRpduBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditTextValidated inputField
        , TextInputLayout inputLayout
        , ViewRPDUControl control
    ) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots; the three
        // views are stored as given, without null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.control = control;
    }

    public abstract void setViewModel(FragmentVehicleRPDUViewModel viewModel);
}
