/*
 * Base binding with no view references, only a view model slot set through the abstract
 * setViewModel; the constructor just forwards to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;

public abstract class FragmentQuickStartVideosBinding extends ViewDataBinding {

    public FragmentQuickStartVideosViewModel viewModel;

    public abstract void setViewModel(FragmentQuickStartVideosViewModel viewModel);

    public FragmentQuickStartVideosBinding(Object o, View view, int localFieldCount) {
        super(o, view, localFieldCount);
    }
}
