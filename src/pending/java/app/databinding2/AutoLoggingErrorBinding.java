package app.databinding2;

import android.view.View;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel;

/**
 * A base that holds only the view model; it keeps no view references of its own.
 */
public abstract class AutoLoggingErrorBinding extends c0.n_2 {
    public FragmentAutoLoggingErrorViewModel mViewModel;
    public AutoLoggingErrorBinding(Object component, View root, int localFields
     ) {
        super(component, root, localFields
     );
    }

    public abstract void setViewModel(FragmentAutoLoggingErrorViewModel viewModel);

}
