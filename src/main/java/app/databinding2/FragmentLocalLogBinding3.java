/*
 * Declares a binding base with no view fields, only a view model slot that a subclass fills
 * through setViewModel.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLocalLogViewModel;

abstract public class FragmentLocalLogBinding3 extends ViewDataBinding {

    public FragmentLocalLogViewModel viewModel;

    public FragmentLocalLogBinding3(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(FragmentLocalLogViewModel ViewModel);

}
