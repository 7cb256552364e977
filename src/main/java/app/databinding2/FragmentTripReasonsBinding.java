/*
 * Abstract binding base that holds a view model reference and declares its setter. The constructor
 * passes its arguments straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel;

public abstract class FragmentTripReasonsBinding extends ViewDataBinding {

    public FragmentTripReasonsViewModel viewModel;

    public FragmentTripReasonsBinding(Object obj, View root, int i) {
        super(obj, root, i);
    }

    public abstract void setViewModel(FragmentTripReasonsViewModel viewModel);
}
