/*
 * Abstract binding base that holds the view model for an auto-logging error layout and passes the
 * observed-slot count to ViewDataBinding. It exposes no view fields, and subclasses supply
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel;

public abstract class AutoLoggingErrorBinding extends ViewDataBinding {
    public FragmentAutoLoggingErrorViewModel mViewModel;
    public AutoLoggingErrorBinding(Object component, View root, int localFields
     ) {
        super(component, root, localFields
     );
    }

    public FragmentAutoLoggingErrorViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(FragmentAutoLoggingErrorViewModel viewModel);

}
