/*
 * Abstract binding base that only holds a vehicles view model and forwards the observed-slot count
 * to ViewDataBinding; subclasses implement setViewModel.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel;

public abstract class VehiclesBinding extends ViewDataBinding {
    public FragmentVehiclesViewModel mViewModel;
    public VehiclesBinding(Object component, View root, int localFields
     ) {
        super(component, root, localFields
     );
    }

    public abstract void setViewModel(FragmentVehiclesViewModel viewModel);

}
