package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

/**
 * A base for the backups layout that holds only the view model; subclasses supply setViewModel.
 */
public abstract class BackupsBindingBase extends ViewDataBinding {
    public FragmentBackupsViewModel mViewModel;
    public BackupsBindingBase(Object component, View root, int localFields) {
        super(component, root, localFields);
    }

    public FragmentBackupsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(FragmentBackupsViewModel viewModel);
}
